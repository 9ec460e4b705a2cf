package ru.melvono.cars7.ui.controllers.main;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.di.components.DaggerMainComponent;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.di.modules.MainModule;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;
import ru.melvono.cars7.ui.custom_views.map.LocationChangeListeningActivityLocationCallback;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity;

public class MainController extends Controller implements OnMapReadyCallback, IMainView, MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnMapClickListener, ICarCallback, IOrderCallback,
        IRadarCallback, MotionLayout.TransitionListener {
    private LocationChangeListeningActivityLocationCallback callback;
    private ControllerMainBinding mBinding;
    private MainComponent mComponent;
    private Feature mCurrentMarker;
    float mDen;
    private boolean mIsHide;
    private boolean mIsOpeBtn;
    private boolean mIsResume;
    private boolean mIsShowSheetOrder;
    private SymbolLayer mLayerCar;
    private SymbolLayer mLayerObject;
    private SymbolLayer mLayerRefill;
    Location mLocation;
    private LocationEngine mLocationEngine;
    MapboxMap mMap;
    private FeatureCollection mMarkers;
    private FeatureCollection mObjects;
    private boolean mOpenNotification;
    private boolean mOpenRadar;
    @Inject
    MainPresenter mPresenter;
    private FeatureCollection mRefillsMarker;
    private GeoJsonSource mSource;
    private GeoJsonSource mSourceFillLimitation;
    private GeoJsonSource mSourceFillParking;
    private GeoJsonSource mSourceLimitation;
    private GeoJsonSource mSourceObject;
    private GeoJsonSource mSourceParking;
    private GeoJsonSource mSourceRefill;
    private GeoJsonSource mSourceShowWindow;
    private GeoJsonSource mSourceShowWindowRefill;
    private GeoJsonSource mSourceWindow;
    private GeoJsonSource mSourceWindowRefill;
    private boolean mStartLoad;
    private Style mStyleMap;
    private int mThemeApp;
    private int mStatus = -1;
    private Handler mHandler = new Handler();
    private int mTypeDevice = 1;
    private boolean mIsStartFinish = false;
    private int mCountShimmer = 0;
    private Runnable mChangeStatusDoor;
    private Runnable mChangeStatusDoorMove;
    private Runnable mTimerPrice;
    private Runnable mTimerPosition;
    private Runnable mTimerDevice;
    private Runnable mTimerMillage;
    private Runnable mShowWindowSearch;
    private boolean mIsRating;

    @SuppressLint("MissingPermission")
    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        mIsResume = true;
        mBinding.map.onResume();
        // mIsHide is set only in onSaveViewState, so this reload runs only when returning after
        // the view state was saved and the map already exists.
        if(mIsHide && mMap != null){
            mIsHide = false;
            if(mStatus == -1){
                if(mLayerCar != null){
                    mLayerCar.setProperties(iconOpacity(0.0f));
                }
                if(mLayerObject != null){
                    mLayerObject.setProperties(iconOpacity(0.0f));
                }
                // Car, object and refill markers are hidden until fresh data arrives, so markers
                // from before the saved state are not shown while tariffs reload.
                if (mSourceRefill != null) mLayerRefill.setProperties(iconOpacity(0.0f));
                startProgress();
                mStartLoad = true;
                // The device timer first runs 15000 ms after reattach. The same 15 s delay applies
                // to the mileage, price and position timers below.
                mHandler.postDelayed(mTimerDevice, 15000);
                mPresenter.getTariffs();
            }
        }

        // Statuses 2 and 3 restart the mileage and price timers. The position timer restarts only
        // when mTypeDevice is 0. Status 1 restarts only the price timer. Any other status,
        // including the initial -1, closes the button instead.
        if(mStatus == 2 || mStatus == 3) {
            if(mStatus == 2) {
                mBinding.sheetMove.initDagger(mComponent);
                mBinding.sheetMove.startTimer();
            }
            if(mStatus == 3){
                // The shimmer counter goes back to 0 so the shimmer starts again from its first
                // step after reattach.
                mCountShimmer = 0;
                stopShimmer();
                mHandler.post(mShimmerBtn);
                startTimer();
            }
            mHandler.postDelayed(mTimerMillage, 15000);
            mHandler.postDelayed(mTimerPrice, 15000);
            if(mTypeDevice == 0) mHandler.postDelayed(mTimerPosition, 15000);
        } else if(mStatus == 1){
            mHandler.postDelayed(mTimerPrice, 15000);
            stopShimmer();
            mHandler.post(mShimmerBtn);
            startTimer();
        } else {
            closeBtn();
        }
        mIsOpeBtn = false;
        mBinding.btnMore.setImageResource(R.drawable.more_btn);
        mBinding.drawerMenu.txtPersonal.setBackgroundResource(R.drawable.bg_button_green_menu);
        mBinding.drawerMenu.txtCorporate.setBackgroundResource(R.drawable.bg_button_gray_menu);

        mBinding.motionLayout.setTransitionListener(this);
        if(mStatus == 1){
            if(mIsShowSheetOrder){
                mIsShowSheetOrder = true;
                mBinding.motionLayout.transitionToState(R.id.startSheetCar);
            }
        }
    }

    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        // Leaving for a pushed controller also ends a change; returning here early keeps the
        // startup requests from firing on the way out.
        if(changeType == ControllerChangeType.PUSH_EXIT) return;
        // A null mMap means the map has not been delivered yet, so these startup requests run only
        // until onMapReady sets it.
        if(mMap == null){
            if(getActivity() != null) ((MainActivity)getActivity()).getCoordinatorLayout().setBackgroundColor(getResources().getColor(android.R.color.white));
            mPresenter.getNotifications();
            mBinding.map.getMapAsync(this);
            mPresenter.startApp();
            mPresenter.getBonus();
            mPresenter.getUserInfo();
            if(mLocation != null) putCameraToPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            // The rating prompt is cleared after one use per controller instance. It is also
            // skipped when the presenter reports that the rating dialog was already answered.
            if(mIsRating){
                if(!mPresenter.isRatingDialog()){
                    mIsRating = false;
                    requestReviewFlow(getActivity());
                }
            }
            mPresenter.checkMessage();
        }
    }

    private void requestReviewFlow(Activity activity){
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            // Only when Play cannot give a review flow does the in-app rating dialog appear, 400
            // ms later.
            if (task.isSuccessful()) {
                manager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
            } else {
                mHandler.postDelayed(() -> {
                    mBinding.ratingDialog.setClickPositive(v -> {
                        dismissRatingDialog();
                        mHandler.postDelayed(() -> {
                            mPresenter.setRatingDialog();
                            // The 150 ms delay lets the dialog dismiss before the store opens.
                            Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                + getActivity().getPackageName())));
                            }
                        }, 150);
                    });
                    mBinding.ratingDialog.setClickNegative(v -> {
                        dismissRatingDialog();
                        // Declining records the dialog as answered, like rating does. Skip only
                        // dismisses it, so the prompt can come back.
                        mPresenter.setRatingDialog();
                    });
                    mBinding.ratingDialog.setClickSkip(v -> dismissRatingDialog());
                    mBinding.ratingDialog.setVisibility(View.VISIBLE);
                    mBinding.ratingDialog.show();
                    showPanelNotification();
                }, 400);
            }
        });
    }

    @Override
    protected void onDetach(@NonNull View view) {
        // The window is hidden before super.onDetach, while the view is still attached.
        hideWindow();
        super.onDetach(view);
        mBinding.drawerLayout.closeDrawer(Gravity.START);
        // Trip timers stop only when the presenter reports an exit from the lease; otherwise they
        // keep running while detached.
        if(mPresenter.isExitLease()){
            mBinding.sheetMove.stopTimer();
            stopTimer();
        }
        mIsResume = false;
        if(mCurrentMarker != null) {
            hideSelectedMarker(true);
            hideBigTariff(false);
        }
        if(mBinding.dialog.isShow()){
            mBinding.dialog.hide();
            // hide() runs first, and the view turns INVISIBLE 150 ms later so the hide is not cut
            // short.
            mHandler.postDelayed(() -> {
                mBinding.dialog.setVisibility(View.INVISIBLE);
            }, 150);
        }
        // This pairs with map.onResume in onAttach.
        mBinding.map.onPause();
        stopShimmer();
    }

    @Override
    protected void onSaveViewState(@NonNull View view, @NonNull Bundle outState) {
        super.onSaveViewState(view, outState);
        mBinding.map.onSaveInstanceState(outState);
        // This marks that the next onAttach must reload markers and tariffs.
        mIsHide = true;
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        if(getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mMessageReceiver);
        // The location component is enabled only inside the style callback, so it is turned off
        // only once that style is fully loaded.
        if(mLocationEngine != null && mStyleMap != null && mStyleMap.isFullyLoaded()){
            mLocationEngine.removeLocationUpdates(callback);
            setLocationComponentEnabled(false);
        }
        // These timers are removed here so none of them runs against a destroyed view.
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.removeCallbacks(mTimerPosition);
        mHandler.removeCallbacks(mTimerMillage);
        mHandler.removeCallbacks(mTimerPrice);
        mBinding.map.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.map.onDestroy();
        // The presenter stops only when the controller is destroyed, not when its view is.
        mPresenter.onStop();
    }

    @Override
    public boolean handleBack() {
        // Back closes the topmost element in this order: drawer, cancellable dialog,
        // notifications, tariff list, selected marker, radar. The router handles back only when
        // none of them is open.
        if (mBinding.drawerLayout.isDrawerOpen(Gravity.START)) {
            mBinding.drawerLayout.closeDrawer(Gravity.START);
            return true;
        } else if(mBinding.dialog.isShow() && mBinding.dialog.isCancel()){
            dismissDialog();
            return true;
        } else if(mOpenNotification){
            mBinding.motionLayout.transitionToState(R.id.push);
            return true;
        } else if(mBinding.listTariff.isShow()){
            mBinding.listTariff.hide(false);
            return true;
        } else if(mCurrentMarker != null) {
            hideSelectedMarker(true);
            // After a marker is deselected, the search window comes back 5000 ms later.
            mHandler.postDelayed(mShowWindowSearch, 5000);
            return true;
        } else if(mOpenRadar) {
            closeRadar();
            return true;
        }
        return super.handleBack();
    }

    @Override
    public void initDagger() {
        // The module receives this controller. Injection fills mPresenter, so this must run before
        // any presenter call.
        mComponent = DaggerMainComponent.builder().mainModule(new MainModule(this)).build();
        mComponent.inject(this);
    }

    @Override
    public MainComponent getComponent() {
        return mComponent;
    }

    @Override
    public IMainActivityView getMainView(){
        // This returns null when the controller is not attached to a MainActivity, so callers
        // check for null first.
        if(getActivity() instanceof MainActivity){
            return (MainActivity)getActivity();
        }
        return null;
    }

    public void initHeader(){
        if(getActivity() == null) return;
        User user = mPresenter.getUser();
        String urlAvatar = mPresenter.getAvatar();
        AppCompatTextView mName = mBinding.navigationView.getHeaderView(0).findViewById(R.id.drawer_user_name);
        AppCompatTextView mRating = mBinding.navigationView.getHeaderView(0).findViewById(R.id.text_rating);
        AppCompatImageView mAvatar = mBinding.navigationView.getHeaderView(0).findViewById(R.id.user_avatar);
        mName.setText(user.getMFirstName());
        mRating.setText(String.valueOf(user.getMRating()).replace(",", "."));
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            mBinding.drawerMenu.textVersion.setText(String.format(Locale.getDefault(),"v%s", pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only leaves the version label unset.
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(urlAvatar)){
            Bitmap bitmap = ViewHelper.createPhoto(urlAvatar);
            mAvatar.setImageBitmap(bitmap);
            mAvatar.setPadding(Util.dpToPx(8), Util.dpToPx(8), Util.dpToPx(8), Util.dpToPx(8));
            mBinding.btnMenu.setImageBitmap(bitmap);
            mBinding.btnMenu.setBackgroundResource(R.drawable.border);
        } else {
            // Only gender "0" gets the male icon; any other value gets the female icon.
            if(user.getMGender().equals("0")) mAvatar.setImageResource(R.drawable.ic_male);
            else mAvatar.setImageResource(R.drawable.ic_female);
        }

        // Theme 1 without an avatar replaces the menu button, starts snowflakes and moves the
        // compass down to 130 × mDen px.
        if(mThemeApp == 1 && TextUtils.isEmpty(urlAvatar)){
            mBinding.btnMenu.setImageResource(R.drawable.ic_santa);
            mBinding.snowflake.setVisibility(View.VISIBLE);
            mBinding.snowflake.start();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.btnCompass.getLayoutParams();
            params.topMargin = (int)(130 * mDen);
            mBinding.btnCompass.setLayoutParams(params);
        }

        mBinding.navigationView.getHeaderView(0).setOnClickListener(v -> {
            getRouter().pushController(RouterTransaction.with(new ProfileController())
                    .popChangeHandler(new HorizontalChangeHandler())
                    .pushChangeHandler(new HorizontalChangeHandler()));
            mBinding.drawerLayout.closeDrawer(Gravity.START);
        });

        mBinding.drawerMenu.navCharity.setOnClickListener(v -> onClickMenuCharity());
        mBinding.drawerMenu.navPayment.setOnClickListener(v -> onClickMenuPayment());
        mBinding.drawerMenu.navFreeTrips.setOnClickListener(v -> onClickMenuFreeTrips());
        mBinding.drawerMenu.navMyTrips.setOnClickListener(v -> onClickMenuMyTrips());
        mBinding.drawerMenu.navShortReview.setOnClickListener(v -> onClickMenuShortReview());
        mBinding.drawerMenu.navSupport.setOnClickListener(v -> onClickMenuSupport());
        mBinding.drawerMenu.textInfo.setOnClickListener(v -> onClickInfo());
        mBinding.drawerMenu.txtCorporate.setOnClickListener(v -> onClickCorporate());
    }

    @Override
    public void showCountMessage(int count) {
        if(count > 0) {
            mBinding.countMessage.setText(String.valueOf(count));
            mBinding.drawerMenu.menuCountMessage.setText(String.valueOf(count));
            // Counts above 99 show "99+" with a 23 × mDen badge. The badge is made visible here,
            // so the pulse below is skipped on this path.
            if(count > 99){
                mBinding.countMessage.setText("99+");
                mBinding.drawerMenu.menuCountMessage.setText("99+");
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.containerBot.getLayoutParams();
                lp.height = (int)(23 * mDen);
                lp.width = (int)(23 * mDen);
                mBinding.containerBot.setVisibility(View.VISIBLE);
            }
            // The pulse plays only when the badge goes from hidden to shown. Scale goes to 1.1
            // over 200 ms and back over 200 ms, 400 ms in all.
            if(mBinding.containerBot.getVisibility() == View.GONE) {
                mBinding.containerBot.setVisibility(View.VISIBLE);
                mBinding.drawerMenu.menuBot.setVisibility(View.VISIBLE);
                ObjectAnimator anim = ObjectAnimator.ofFloat(mBinding.containerBot, View.SCALE_X, 1.1f);
                anim.setDuration(200);
                anim.setRepeatMode(ValueAnimator.REVERSE);
                anim.setRepeatCount(1);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBinding.containerBot, View.SCALE_Y, 1.1f);
                anim2.setDuration(200);
                anim2.setRepeatMode(ValueAnimator.REVERSE);
                anim2.setRepeatCount(1);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(anim, anim2);
                animatorSet.start();
            }
        } else {
            mBinding.containerBot.setVisibility(View.GONE);
            mBinding.drawerMenu.menuBot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable e) {
        stopProgress();
        if (e instanceof NetworkAvailableError) {
            showMessage("Отсутствует интернет подключение");
        } else if (!(e instanceof ApiError)) {
            showMessage("Произошла ошибка! Попробуйте снова");
        }
    }

    @Override
    public void showMessage(String message) {
        // Without an activity there is no coordinator layout, so the message is dropped.
        if(getActivity() != null)
            Snackbar.make(((MainActivity)getActivity()).getCoordinatorLayout(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void startProgress() {
        if(getMainView() != null)
            getMainView().showProgress();
    }

    @Override
    public void stopProgress() {
        // Once mIsStartFinish is set, progress stays on screen.
        if(mIsStartFinish) return;
        if(getMainView() != null)
            getMainView().dismissProgress();
    }

    @Override
    public void showEnterController() {
        // The door-status callbacks are removed before the sign-in screen replaces the whole back
        // stack.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        // Source references belong to the previous style. They are cleared so the style callback
        // and later loads do not reuse them.
        mSource = null;
        mSourceObject = null;
        mSourceWindow = null;
        mSourceShowWindow = null;
        mSourceWindowRefill = null;
        mSourceShowWindowRefill = null;
        mSourceRefill = null;
        mSourceFillParking = null;
        mSourceFillLimitation = null;
        mSourceParking = null;
        mSourceLimitation = null;
        mMap = mapboxMap;
        mMap.getUiSettings().setCompassEnabled(false);
        // Zoom is capped at 18, and the logo sits 10 dp from the left and 75 dp from the bottom.
        mMap.setMaxZoomPreference(18);
        mMap.getUiSettings().setAttributionEnabled(false);
        mMap.getUiSettings().setLogoMargins(Util.dpToPx(10),0, 0, Util.dpToPx(75));
        mMap.addOnCameraMoveListener(this);
        mMap.addOnCameraMoveStartedListener(this);
        if (getActivity() != null) {
            mMap.setStyle(new Style.Builder().fromUri("mapbox://styles/appcars7/ck8vdzumx1xky1iubbbab38fv"), style -> {
                // The placeholder background is hidden only after the style has loaded.
                mBinding.bgMap.setVisibility(View.INVISIBLE);
                mStyleMap = style;
                // The location component needs a loaded style, so it is enabled inside this
                // callback.
                enableLocationComponent(style);
                addImageToMap();
                mMap.addOnMapClickListener(this);
                addMarkerCities();
                // Marker sources and cached collections are emptied so the next data load rebuilds
                // every marker.
                if(mSource != null) mSource.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                if(mSourceObject != null) mSourceObject.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                if(mSourceRefill != null) mSourceRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                mMarkers = null;
                mObjects = null;
                mRefillsMarker = null;
                mPresenter.getPolygonCities();
                // A radar in status 2 when the map loads leads to the lease being deleted before
                // the order and radar are reset.
                if(mPresenter.getRadar().getStatus() == 2){
                    mPresenter.deleteLease();
                }
                resetOrder();
                initRadar();
            });
        }
    }
}
