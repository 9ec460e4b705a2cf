/*
 * Hosts the app's Conductor router on the activity layout and starts it at the splash screen when
 * no controller was restored. It also acts as the view that shows and hides a shared progress
 * dialog fragment. A local broadcast receiver is registered in onCreate and unregistered in
 * onDestroy. One message type clears the stored account and shows a lock dialog whose button
 * resets the router to sign-in; another sends a received token to the server with the stored
 * token. Dagger fills the REST service and preferences fields at the end of onCreate, and the font
 * scale is pinned to 1 in attachBaseContext.
 */
package ru.melvono.cars7.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestCallTransformer;
import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.data.storage.dto.RegDeviceDto;
import ru.melvono.cars7.databinding.ActivityMainBinding;
import ru.melvono.cars7.di.components.DaggerModelComponent;
import ru.melvono.cars7.di.modules.ModelModule;
import ru.melvono.cars7.di.modules.NetworkModule;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.ui.controllers.main.SplashController;
import ru.melvono.cars7.ui.dialog.BigDialog;
import ru.melvono.cars7.ui.dialog.ProgressDialog;
import ru.melvono.cars7.utils.helpers.ViewHelper;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends AppCompatActivity implements IMainActivityView {

    @Inject
    RestService mRestService;

    @Inject
    PreferencesManager mPreferencesManager;

    private Router router;

    private BigDialog mDialog;

    private ActivityMainBinding mBinding;

    private boolean mIsResume = false;

    /**
     * Listens for the local action PRIMARY_RECEIVER_NAME. The type comes from the TYPE_MESSAGE int
     * extra and defaults to 0, which matches neither branch, so intents without it do nothing.
     */
    private BroadcastReceiver mLockUser = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int typeMessage = intent.getIntExtra("TYPE_MESSAGE", 0);
            if (typeMessage == 110) {
                // The account is removed before the dialog appears, so it is gone even if the
                // dialog button is never tapped.
                new PreferencesManager(MainActivity.this).removeAccount();
                showLockDialog();
            } else if (typeMessage == 101) {
                try {
                    String token = intent.getStringExtra("TOKEN_NAME");
                    // TextUtils.isEmpty is true for both null and "", so a missing TOKEN_NAME
                    // extra sends nothing.
                    if (!TextUtils.isEmpty(token)) {
                        // The request runs on the io scheduler and is observed on the main thread;
                        // neither the returned RegDeviceDto nor an error changes any state here.
                        mRestService.deviceConfirm(mPreferencesManager.getToken(), token)
                                .compose(new RestCallTransformer<>())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<RegDeviceDto>() {
                                    @Override
                                    public void onCompleted() {
                                        this.unsubscribe();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(RegDeviceDto regDeviceDto) {

                                    }
                                });
                    }
                } catch (Exception ignore) {
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Later methods reach the controller container, the shared dialog view and the coordinator
        // layout through this binding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // attachRouter restores the controller back stack from savedInstanceState, so after
        // recreation a root already exists and the splash screen is not pushed a second time.
        router = Conductor.attachRouter(this, mBinding.controllerContainer, savedInstanceState);

        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(new SplashController()));
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(mLockUser, new IntentFilter("PRIMARY_RECEIVER_NAME"));

        // Injection fills mRestService and mPreferencesManager, which the receiver's token branch
        // reads.
        DaggerModelComponent.builder().modelModule(new ModelModule())
                .networkModule(new NetworkModule())
                .build().inject(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Copies the incoming configuration and forces fontScale to 1, so the system font size
        // setting does not resize text. The override has to be applied here, before the activity's
        // resources are created.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = (float) 1;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    @Override
    public void onBackPressed() {
        // handleBack returns false when the router has nothing left to pop; only then does the
        // activity finish.
        if (!router.handleBack()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLockUser);
    }

    public void showLockDialog() {
        ViewHelper.createCenterDialog(mBinding.dialog, getString(R.string.title_lock_user), null,
                getString(R.string.text_lock_user), null, R.drawable.ic_dialog_lock_user,
                getString(R.string.dialog_lock), view -> {
                    dismissDialog();

                    // Replaces the whole back stack with the sign-in screen using a horizontal
                    // slide. The 150 ms wait is the same delay dismissDialog uses before making
                    // the dialog invisible.
                    new Handler().postDelayed(() -> router.setRoot(RouterTransaction.with(new SignInController()).pushChangeHandler(new HorizontalChangeHandler())), 150);
                }, null, null, true);
    }

    private void dismissDialog() {
        // Acts only while the dialog is showing: hide() runs first, and the view becomes INVISIBLE
        // 150 ms later.
        if (mBinding.dialog.isShow()) {
            mBinding.dialog.hide();
            new Handler().postDelayed(() -> mBinding.dialog.setVisibility(View.INVISIBLE), 150);
        }
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return mBinding.coordinatorContainer;
    }

    @Override
    public void showProgress() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any earlier progress_dialog fragment is removed in the same transaction that adds the
        // new one, so repeated calls leave a single dialog under that tag.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("progress_dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        ProgressDialog progressDialog = new ProgressDialog();
        progressDialog.setCancelable(false);
        // commitAllowingStateLoss lets this run after the state has been saved instead of
        // throwing, at the cost of the transaction possibly not being restored.
        ft.add(progressDialog, "progress_dialog")
                .addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    public void dismissProgress() {
        try {
            // Uses the same tag as showProgress. When no fragment exists, nothing happens, and any
            // exception from the cast or from dismiss is swallowed.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("progress_dialog");
            if (fragment != null)
                ((ProgressDialog) fragment).dismiss();
        } catch (Exception ignore) {
        }
    }
}
