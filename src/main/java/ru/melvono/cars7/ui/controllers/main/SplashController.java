/*
 * Shows the splash screen and leaves it only when two things have happened: a 1.5-second timer has
 * fired and the presenter has chosen the next screen. mRunnable sets mIsStopAnim and stopLoad sets
 * mIsStopLoad, and whichever runs second calls nextScreen. mIsNextScreen keeps that call from
 * happening twice. mTypeController records the presenter's choice, and mJsonData carries chat data
 * to ChatController. A local broadcast receiver, registered with the view and removed when it is
 * destroyed, passes device codes to the presenter.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.moshi.Moshi;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.databinding.ControllerSplashBinding;
import ru.melvono.cars7.di.components.DaggerSplashComponent;
import ru.melvono.cars7.di.components.SplashComponent;
import ru.melvono.cars7.di.modules.SplashModule;
import ru.melvono.cars7.di.modules.SplashPresenterModule;
import ru.melvono.cars7.mvp.presenters.SplashPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.ISplashView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.animation.CircleChangeHandler;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.ui.controllers.login.TutorialController;
import ru.melvono.cars7.ui.controllers.menu.PasswordController;

public class SplashController extends Controller implements ISplashView {

    @Inject
    SplashPresenter mPresenter;

    private SplashComponent mComponent;
    private Handler mHandler = new Handler();
    /**
     * Target screen: 0 is main or password, 1 is chat, 2 is tutorial, and 3 or any other value is
     * sign-in; the show* callbacks set it just before stopLoad.
     */
    private int mTypeController = 0;
    private boolean mIsStopLoad = false;
    private boolean mIsStopAnim = false;
    private boolean mIsNextScreen = false;
    private String mJsonData;

    /**
     * Timer side of the two-way wait: it marks the minimum display time as over and navigates only
     * if loading has already finished.
     */
    private Runnable mRunnable = () -> {
        mIsStopAnim = true;
        if (mIsStopLoad && !mIsNextScreen) {
            nextScreen();
        }
    };

    //****************************************************************************************
    //Get messages from notifications

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only message type 100 is handled, and only when it carries a non-empty PRIMARY_CODE;
            // every other type is ignored.
            int typeMessage = intent.getIntExtra("TYPE_MESSAGE", 0);
            switch (typeMessage) {
                case 100:
                    String primaryCode = intent.getStringExtra("PRIMARY_CODE");
                    if (!TextUtils.isEmpty(primaryCode)) {
                        mPresenter.confirmDevice(primaryCode);
                    }
                    break;
            }
        }
    };

    //****************************************************************************************
    // Override methods

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        ControllerSplashBinding binding = ControllerSplashBinding.inflate(inflater, container, false);
        initDagger();
        mPresenter.onStart();

        if (getActivity() != null) {
            // Paired with the unregister in onDestroyView, so the receiver lives exactly as long
            // as this view.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                    new IntentFilter("PRIMARY_RECEIVER_NAME"));
        }
        return binding.getRoot();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Removing the runnable before posting it keeps a re-attach from queuing two timers, and
        // the 1.5 seconds start over on each attach.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1500);
        mPresenter.startApp();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Cancels a timer that has not fired yet, so nothing navigates while the view is detached.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        mPresenter.onStop();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // A JSON data error sends the user to sign-in; any other error is ignored here and the
        // splash stays up.
        if (throwable instanceof JsonDataException) {
            showEnterController();
        }
    }

    /**
     * Start main screen
     */
    @Override
    public void showMainView() {
        mTypeController = 0;
        stopLoad();
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showEnterController() {
        mTypeController = 3;
        stopLoad();
    }

    @Override
    public void showTutorialController() {
        mTypeController = 2;
        stopLoad();
    }

    @Override
    public void showChatController(DataChatDto.DataChat dataChat) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<DataChatDto.DataChat> jsonAdapter = moshi.adapter(DataChatDto.DataChat.class);
        // Serialized now because nextScreen may run later from the timer and can only pass a
        // String in the Bundle.
        mJsonData = jsonAdapter.toJson(dataChat);

        mTypeController = 1;

        stopLoad();
    }

    @Override
    public SplashComponent getComponent() {
        return mComponent;
    }

    @Override
    public PackageInfo getVersion() {
        // Returns null when there is no activity or the package lookup throws.
        if (getActivity() == null) return null;
        PackageManager manager = getActivity().getPackageManager();
        try {
            return manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getVersionName() {
        if (getActivity() == null) return "";
        PackageManager manager = getActivity().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void initDagger() {
        mComponent = DaggerSplashComponent.builder()
                .splashModule(new SplashModule(this))
                .splashPresenterModule(new SplashPresenterModule())
                .build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity());
        } else {
            return null;
        }
    }

    //****************************************************************************************
    // Open controllers

    private void stopLoad() {
        // Loading side of the two-way wait, mirroring mRunnable.
        mIsStopLoad = true;
        if (mIsStopAnim && !mIsNextScreen) {
            nextScreen();
        }
    }

    private void nextScreen() {
        try {
            if (getRouter() == null) return;
            // Set before routing, so any later call does nothing, even if the routing below
            // throws.
            mIsNextScreen = true;
            switch (mTypeController) {
                case 0:
                    // Even on the main path, the presenter can divert the user to the password
                    // screen first.
                    if (mPresenter.isPass()) {
                        getRouter().setRoot(RouterTransaction
                                .with(new PasswordController(2, null))
                                .pushChangeHandler(new HorizontalChangeHandler())
                                .popChangeHandler(new HorizontalChangeHandler()));
                    } else {
                        MainController controller = new MainController();
                        // RETAIN_DETACH keeps MainController's view while it is detached instead
                        // of rebuilding it.
                        controller.setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
                        CircleChangeHandler handler = new CircleChangeHandler(250);
                        getRouter().setRoot(RouterTransaction.with(controller)
                                .pushChangeHandler(handler));
                    }
                    break;
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("ChatData", mJsonData);
                    getRouter().setRoot(RouterTransaction.with(new ChatController(bundle))
                            .pushChangeHandler(new CircleChangeHandler(400)));
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putInt("TYPE_CONTROLLER", 1);
                    getRouter().setRoot(RouterTransaction.with(new TutorialController(bundle))
                            .pushChangeHandler(new CircleChangeHandler(400)));
                    break;
                default:
                    getRouter().setRoot(RouterTransaction.with(new SignInController())
                            .pushChangeHandler(new CircleChangeHandler(400)));
            }
        } catch (Exception e) {

            // Routing failures are only logged and do not retry, because mIsNextScreen is already
            // true.
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Navigates at once with a fade, bypassing the timer and load flags that nextScreen waits on.
     */
    public void openChatController(DataChatDto.DataChat dataChat) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<DataChatDto.DataChat> jsonAdapter = moshi.adapter(DataChatDto.DataChat.class);
        String jsonData = jsonAdapter.toJson(dataChat);

        Bundle bundle = new Bundle();
        bundle.putString("ChatData", jsonData);

        getRouter().setRoot(RouterTransaction.with(new ChatController(bundle))
                .pushChangeHandler(new FadeChangeHandler()));
    }
}
