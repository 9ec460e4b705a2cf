/*
 * Shows the trip history with scroll paging. onCreateView builds the Dagger component, starts the
 * presenter and, on the first view only, creates the adapter and asks for page 1. loadPage appends
 * a null loading row and requests mPage. The presenter answers through initView or stopLoad, which
 * remove that row, then move to the next page or end the paging, and clear mIsLoading. mPage,
 * mIsLoading and mIsEnd are shared by the scroll listener and these callbacks and survive
 * recreated views.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.TripDto;
import ru.melvono.cars7.databinding.ControllerMenuMyTripsBinding;
import ru.melvono.cars7.di.components.DaggerMenuMyTripsComponent;
import ru.melvono.cars7.di.components.MenuMyTripsComponent;
import ru.melvono.cars7.di.modules.MenuMyTripsModule;
import ru.melvono.cars7.mvp.presenters.MenuMyTripsPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IMenuMyTripsView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.TripAdapter;
import ru.melvono.cars7.ui.controllers.login.ChatController;

/**
 * The user's trip history, loaded page by page (10 trips a page, pages from 1) as the list is
 * scrolled to its end. A tap on a trip opens its details.
 */
public class MenuMyTripsController extends Controller implements IMenuMyTripsView {
    /**
     * Used as the full-page size: a reply with fewer trips marks the end.
     */
    private static final int PAGE_SIZE = 10;

    private MenuMyTripsComponent mComponent;
    private ControllerMenuMyTripsBinding mBinding;
    private TripAdapter mAdapter;
    /**
     * The next page to request. It grows only after a full page arrives.
     */
    private int mPage = 1;
    /**
     * Guards against duplicate requests while a page is in flight.
     */
    private boolean mIsLoading;
    /**
     * Once true, scrolling never asks for more, and the empty text may show.
     */
    private boolean mIsEnd;

    @Inject
    MenuMyTripsPresenter mPresenter;

    public MenuMyTripsController() {
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerMenuMyTripsBinding.inflate(inflater, container, false);
        // The toolbar is set up only when an activity is attached, since the drawable needs a
        // context.
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_gray));
            mBinding.toolbar.setNavigationOnClickListener(v -> getRouter().popCurrentController());
        }
        // Each view creation builds a new component and injects mPresenter again, so the presenter
        // is started again with it.
        initDagger();
        mPresenter.onStart();

        // The list survives a recreated view (e.g. back from a trip), so it is loaded only once.
        if (mAdapter == null) {
            mAdapter = new TripAdapter(new ArrayList<>(), getActivity(), this);
            loadPage();
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // A new layout manager is made for each view because a LayoutManager can belong to only
        // one RecyclerView.
        mBinding.listTrips.setLayoutManager(manager);
        mBinding.listTrips.setAdapter(mAdapter);
        mBinding.listTrips.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!mIsLoading && !mIsEnd
                        && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    // Set here as well as in loadPage, because the posted call runs later and more
                    // scroll events may arrive before it.
                    mIsLoading = true;
                    // Posted: the adapter may not change inside a scroll callback.
                    recyclerView.post(() -> loadPage());
                }
            }
        });
        // On the first view mIsEnd is false, so the text stays hidden while page 1 loads.
        showEmpty();
        return mBinding.getRoot();
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // The presenter stops with the view while the adapter and paging state stay for the next
        // view.
        mPresenter.onStop();
    }

    /**
     * Adds the loading row and asks for the next page.
     */
    private void loadPage() {
        mIsLoading = true;
        // A null item is the marker for the loading row; removeLoadRow looks for it at the end of
        // the list.
        mAdapter.addItem(null);
        mPresenter.getTrips(mPage);
    }

    private void removeLoadRow() {
        List<TripDto> trips = mAdapter.getAllItem();
        // Only a trailing null is removed, so a reply with no loading row pending leaves the trips
        // untouched.
        if (trips.size() > 0 && trips.get(trips.size() - 1) == null) {
            mAdapter.removeLastItem();
        }
    }

    private void showEmpty() {
        // The loading row counts as an item, so the empty text stays hidden while a page is
        // loading.
        mBinding.txtNotTrips.setVisibility(mIsEnd && mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /*=============================================
     * Dagger Component
     *============================================*/

    @Override
    public MenuMyTripsComponent getComponent() {
        return mComponent;
    }

    @Override
    public void initDagger() {
        // The module receives this controller as its view, which is how the presenter reaches
        // initView and stopLoad.
        mComponent = DaggerMenuMyTripsComponent.builder()
                .menuMyTripsModule(new MenuMyTripsModule(this))
                .build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        // Null when the host activity is not MainActivity.
        if (getActivity() instanceof MainActivity)
            return ((MainActivity) getActivity());
        return null;
    }

    /*=============================================
     * IMenuMyTripsView
     *============================================*/

    /**
     * A page shorter than PAGE_SIZE is the last one.
     */
    @Override
    public void initView(List<TripDto> data) {
        removeLoadRow();
        // A null reply adds nothing and still ends the paging. For example, 10 trips move mPage
        // from 1 to 2, while 7 trips set mIsEnd.
        if (data != null) mAdapter.addAllItem(data);
        if (data == null || data.size() < PAGE_SIZE) {
            mIsEnd = true;
        } else {
            mPage++;
        }
        mIsLoading = false;
        if (mBinding != null) showEmpty();
    }

    /**
     * An error or a refused page ends the paging.
     */
    @Override
    public void stopLoad() {
        // The loading row is removed before the paging ends, so showEmpty counts only real trips.
        removeLoadRow();
        mIsLoading = false;
        mIsEnd = true;
        if (mBinding != null) showEmpty();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showError(Throwable e) {
    }

    public void showTrip(TripDto trip) {
        // The trip goes to TripController's constructor with an empty Bundle. The horizontal slide
        // is used both for the push and for the pop.
        getRouter().pushController(RouterTransaction.with(new TripController(new Bundle(), trip))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }

    public void openChatController(DataChatDto.DataChat chat) {
        // The chat reaches ChatController as Moshi JSON under "ChatData". setRoot replaces the
        // whole back stack.
        String jsonEmployees = new Moshi.Builder().build().adapter(DataChatDto.DataChat.class).toJson(chat);
        Bundle bundle = new Bundle();
        bundle.putString("ChatData", jsonEmployees);
        getRouter().setRoot(RouterTransaction.with(new ChatController(bundle))
                .pushChangeHandler(new FadeChangeHandler()));
    }
}
