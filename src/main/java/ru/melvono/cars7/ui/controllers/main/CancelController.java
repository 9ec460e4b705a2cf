/*
 * Shows the lease-cancellation screen: a list of fixed cause labels, the amount from the arguments
 * with a status line under it, and a sliding comment sheet for any other cause. onCreateView
 * inflates the binding, builds the Dagger component, injects and starts the presenter, then wires
 * the sheet and the list before returning the root view. The adapter and the sheet both receive
 * this controller, and cancelLease, showDamage and hideSheetComment are public so they can be
 * called from outside. The ICancelView methods toggle the activity's progress indicator, show a
 * snackbar or reset the router to MainController. The isOpen flag, kept by showSheetComment and
 * hideSheetComment, decides what the toolbar close button does.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.snackbar.Snackbar;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.data.storage.req.Cancel;
import ru.melvono.cars7.databinding.ControllerCancelBinding;
import ru.melvono.cars7.di.components.CancelComponent;
import ru.melvono.cars7.di.components.DaggerCancelComponent;
import ru.melvono.cars7.di.modules.CancelModule;
import ru.melvono.cars7.mvp.presenters.CancelPresenter;
import ru.melvono.cars7.mvp.views.ICancelView;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.CancelAdapter;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.TextHelper;

public
class CancelController extends Controller implements ICancelView {

    /**
     * Replaced on every onCreateView and null before the first one.
     */
    private ControllerCancelBinding mBinding;
    /**
     * Set during initDagger through CancelController_MembersInjector, so it is null until
     * initDagger has run.
     */
    @Inject
    CancelPresenter mPresenter;

    /**
     * These six labels go to CancelAdapter in initView, while the comment sheet gets its causes
     * from mPresenter.getCauses() instead.
     */
    private String[] causes =
            { "Случайно забронировал", "Изменились планы", "Не успеваю за 20 минут",
              "Автомобиль грязный", "Автомобиль поврежден", "Автомобиль не отвечает" };

    private CancelComponent mComponent;
    private TransitionSet mSet;

    /**
     * Stays null when the controller is built without arguments, and is then passed as null to the
     * presenter and to DamageController.
     */
    private String mLeaseId = null;
    /**
     * A nonzero value selects the red debt styling in initView, but only when mAmount is also
     * nonzero.
     */
    private int mResult;
    private double mAmount;

    /**
     * True only while the comment sheet is visible.
     */
    private boolean isOpen;

    public
    CancelController(@Nullable Bundle args) {
        super(args);
        // With null args the defaults remain: null lease id, result 0 and amount 0.0, which gives
        // the neutral status styling. A Bundle also returns null, 0 and 0.0 for missing keys.
        if (args != null) {
            mLeaseId = args.getString("LEASE_ID");
            mResult = args.getInt("RESULT");
            mAmount = args.getDouble("AMOUNT");
        }
    }

    @Override
    protected
    View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerCancelBinding.inflate(inflater, container, false);

        // Without an activity the toolbar keeps no close icon or listener.
        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(),
                                                                         R.drawable.ic_close_gray));
            mBinding.toolbar.setNavigationOnClickListener(view -> {
                // While the sheet is open the close button only hides the keyboard and the sheet.
                // A second press then leaves the screen.
                if (isOpen) {
                    mBinding.bottomSheetComment.hideKeyboard();
                    hideSheetComment();
                } else {
                    // setRoot replaces the whole back stack with a fresh MainController, so Back
                    // cannot return to this screen.
                    getRouter().setRoot(RouterTransaction
                                                .with(new MainController())
                                                .pushChangeHandler(new HorizontalChangeHandler())
                                                .popChangeHandler(new HorizontalChangeHandler()));
                }
            });
        }

        // initDagger has to run before onStart and getCauses, because mPresenter is null until it
        // is injected.
        initDagger();
        mPresenter.onStart();

        mBinding.bottomSheetComment.setCancelController(this);
        mBinding.bottomSheetComment.setCauses(mPresenter.getCauses());
        mBinding.bottomSheetComment.setType(0);
        mBinding.bottomSheetComment.setController(this);
        // The sheet starts hidden, and showSheetComment slides it in.
        mBinding.bottomSheetComment.setVisibility(View.INVISIBLE);

        // One 250 ms Slide set is reused for both showing and hiding the sheet.
        mSet = new TransitionSet();
        mSet.addTransition(new Slide()).setDuration(250);

        initView();

        mBinding.otherCause.setOnClickListener(v -> onClickOtherCause());

        return mBinding.getRoot();
    }

    @Override
    public
    boolean handleBack() {
        // Always returns true so the router does not pop. Back goes to a fresh MainController
        // whether or not the comment sheet is open.
        getRouter().setRoot(RouterTransaction
                                    .with(new MainController())
                                    .pushChangeHandler(new HorizontalChangeHandler())
                                    .popChangeHandler(new HorizontalChangeHandler()));
        return true;
    }

    private
    void showSheetComment() {
        isOpen = true;
        // The delayed transition has to start before the visibility change so that the change is
        // animated with mSet.
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
        mBinding.bottomSheetComment.setVisibility(View.VISIBLE);
    }

    public
    void hideSheetComment() {
        isOpen = false;
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
        mBinding.bottomSheetComment.setVisibility(View.INVISIBLE);
    }

    @Override
    protected
    void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // Pairs with mPresenter.onStart in onCreateView, and each new view injects a fresh
        // presenter.
        mPresenter.onStop();
    }

    private
    void initView() {
        CancelAdapter adapter = new CancelAdapter(causes, mLeaseId, this);
        mBinding.listCause.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mBinding.listCause.setLayoutManager(manager);

        // The price text is the formatted amount plus one extra character. The first span covers
        // the formatted part [0, len) in semibold, and the second covers only the last character
        // [len, len+1) in the asset font. For a 6-character formatted value the spans are 0–6 and
        // 6–7.
        String str = TextHelper.getStringFormat(mAmount, 2, true);
        Spannable spannable = new SpannableString(str + "е");
        spannable.setSpan(new CustomTypefaceSpan("",
                                                 ResourcesCompat.getFont(getActivity(),
                                                                         R.font.open_sans_semibold),
                                                 false), 0,
                          str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CustomTypefaceSpan("",
                                                 Typeface
                                                         .createFromAsset(getActivity().getAssets(),
                                                                          "RUBSN.otf"), false),
                          str.length(), str.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.txtPrice.setText(spannable);

        // With a zero amount the status is the hint text and the price is black, whatever mResult
        // is. With a nonzero amount, mResult != 0 turns both red with the debt label, and mResult
        // == 0 looks the same as the zero case.
        if (mAmount == 0) {
            mBinding.txtStatus.setText("Подробнее в моих поездках");
            mBinding.txtStatus.setTextColor(ContextCompat.getColor(getActivity(),
                                                                   R.color.color_hint));
            mBinding.txtPrice.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));

        } else {
            mBinding.txtStatus
                    .setText(mResult != 0 ? "Задолженность" : "Подробнее в моих поездках");
            mBinding.txtStatus.setTextColor(mResult == 0 ? ContextCompat
                    .getColor(getActivity(), R.color.color_hint) : ContextCompat
                                                    .getColor(getActivity(), R.color.color_red));
            mBinding.txtPrice.setTextColor(mResult == 0 ? ContextCompat
                    .getColor(getActivity(), android.R.color.black) : ContextCompat
                                                   .getColor(getActivity(), R.color.color_red));
        }
    }

    private
    void onClickOtherCause() {
        showSheetComment();
    }

    @Override
    public
    void showError(@NonNull Throwable throwable) {
        // Progress is dismissed first, so a failed request never leaves the indicator spinning.
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }

        // NetworkAvailableError and ApiError each get their own message, and every other throwable
        // gets a generic retry message.
        if (throwable instanceof NetworkAvailableError) {
            showMessage("Отсутствует интернет подключение");
        } else if (throwable instanceof ApiError) {
            showMessage("Сервер не отвечает");
        } else {
            showMessage("Произошла ошибка! Попробуйте снова");
        }
    }

    @Override
    public
    void showMessage(@NonNull String msg) {
        if (getActivity() != null) {
            // The cast requires the host activity to be MainActivity, because the snackbar is
            // attached to its coordinator layout.
            Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(), msg,
                          Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public
    void initDagger() {
        // Each call builds a new component with CancelModule bound to this view and replaces
        // mComponent.
        mComponent = DaggerCancelComponent.builder().cancelModule(new CancelModule(this)).build();
        mComponent.inject(this);
    }

    @Nullable
    @Override
    public
    IMainActivityView getMainView() {
        // Returns null when the host is not MainActivity, which is why every caller checks for
        // null.
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }

        return null;
    }

    @Override
    public
    CancelComponent getComponent() {
        return mComponent;
    }

    @Override
    public
    void openMainScreen() {
        // Dismisses progress before resetting the root, as showError does.
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }

        getRouter().setRoot(RouterTransaction
                                    .with(new MainController())
                                    .pushChangeHandler(new HorizontalChangeHandler())
                                    .popChangeHandler(new HorizontalChangeHandler()));
    }

    @Override
    public
    void startProgress() {
        if (getMainView() != null) {
            getMainView().showProgress();
        }
    }

    public
    void cancelLease(String commit) {
        // The user's comment text is wrapped in a Cancel request for lease mLeaseId.
        Cancel cancel = new Cancel(commit);
        mPresenter.cancelLease(mLeaseId, cancel);
    }

    public
    void showDamage() {
        // Passes the lease id under the same "LEASE_ID" key that this controller reads.
        Bundle bundle = new Bundle();
        bundle.putString("LEASE_ID", mLeaseId);

        // pushController keeps this screen underneath, so popping DamageController returns here
        // rather than to MainController.
        getRouter().pushController(RouterTransaction
                                           .with(new DamageController(bundle))
                                           .pushChangeHandler(new HorizontalChangeHandler())
                                           .popChangeHandler(new HorizontalChangeHandler()));
    }
}
