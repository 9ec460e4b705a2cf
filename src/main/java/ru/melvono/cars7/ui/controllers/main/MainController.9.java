package ru.melvono.cars7.ui.controllers.main;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.adapters.CustomGridLayoutManager;
import ru.melvono.cars7.ui.adapters.NotificationAdapter;
import ru.melvono.cars7.ui.custom_views.NotificationView;
import ru.melvono.cars7.ui.custom_views.map.LocationChangeListeningActivityLocationCallback;
import ru.melvono.cars7.utils.helpers.AnimationHelper;
import ru.melvono.cars7.utils.helpers.AnimatorMarker;
import ru.melvono.cars7.utils.helpers.KalmanLatLong;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;
import ru.melvono.cars7.utils.interfaces.LatLngInterpolator;

/**
 * Conductor controller for the map screen. It acts as map, camera, click, motion-layout and
 * car/order/radar callback all at once. mStatus starts at -1, and most click handlers branch on
 * -1, 1, 2 or 3.
 */
public class MainController extends Controller implements
        OnMapReadyCallback,
        IMainView,
        MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveStartedListener,
        MapboxMap.OnMapClickListener,
        ICarCallback,
        IOrderCallback,
        IRadarCallback,
        MotionLayout.TransitionListener {


    @Inject
    MainPresenter mPresenter;

    private ControllerMainBinding mBinding;
    MapboxMap mMap;
    private NotificationView mNotificationView;
    private KalmanLatLong mFilterLatLong;

    private boolean isReasonGesture;
    private float mBearing;
    private boolean isFirstStart = true;
    private int mStatus = -1;
    private Feature mCurrentMarker;
    private LocationEngine mLocationEngine;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the controller, so
     * the posted runnables run there.
     */
    private Handler mHandler = new Handler();
    private Runnable mShowWindowSearch;
    /**
     * Selects the position source. With 1, fixes come from the device LocationEngine through
     * setLocation. With 0, they come through updatePosition and mTimerPosition is scheduled.
     * changeTypeDevice only ever flips between these two values.
     */
    private int mTypeDevice = 1;
    private Runnable mTimerPosition;
    private LocationChangeListeningActivityLocationCallback callback;
    private boolean mOpenNotification;
    private boolean mIsOpeBtn;
    private LocationComponent mLocationComponent;
    private int mOverallYScroll;
    private SymbolManager mSymbolManager;
    Symbol mLeaseMarker;
    Location mLocation;

    public LocationComponent getLocationComponent() {
        return mLocationComponent;
    }

    final void showPanelNotification() {
        mBinding.motionLayout.transitionToState(R.id.push);
    }

    private void hidePanelNotification() {
        mBinding.motionLayout.transitionToState(R.id.notpush);
    }

    private void addNotification(String text) {
        if (mNotificationView != null) {
            hideNotification();
        }
        if (mStatus != 1 && mStatus != 2 && mStatus != 3) {
            Feature currentMarker = mCurrentMarker;
        }
    }

    @Override
    public void showNotification(List<Notification> list) {
        NotificationAdapter adapter = new NotificationAdapter(list);
        mBinding.listNotification.setAdapter(adapter);
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(getActivity());
        mBinding.listNotification.setLayoutManager(customGridLayoutManager);
        // Returning true consumes the touch, so the list ignores touches while mOpenNotification
        // is false.
        mBinding.listNotification.setOnTouchListener((v, event) -> !mOpenNotification);
        ObjectAnimator animatorHide = AnimationHelper.hideObject(mBinding.viewLoad, 150);
        animatorHide.start();
        // The outer scroll view is locked so only the notification list scrolls.
        mBinding.scrollView.setScrollingEnabled(false);
        mBinding.listNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This keeps a running total of vertical scroll, because RecyclerView reports only
                // per-event deltas.
                mOverallYScroll += dy;
            }
        });
    }

    private void onClickMyLocation() {
        // In state -1, recentring deselects any selected marker and re-posts mShowWindowSearch for
        // 5 s later.
        if (mStatus == -1) {
            if (mCurrentMarker != null) {
                hideSelectedMarker(true);
            }
        }
        if (mStatus == -1) {
            mHandler.postDelayed(mShowWindowSearch, 5000);
        }
        // Without a first fix there is nowhere to move the camera, so the click only does the
        // state -1 work above.
        if (mLocation != null) {
            putCameraToPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        }
    }

    private void onClickMenu() {
        // Both the drawer and the extra buttons are blocked while the notification panel is open.
        if (mOpenNotification) {
            return;
        }
        mBinding.drawerLayout.openDrawer(Gravity.START);

    }

    private void onClickTypeDevice() {
        String stringId;
        // The source-selection dialog is shown only in state 2.
        if (mStatus != 2) {
            return;
        }
        String message = "Маршрут автомобиля во время аренды, строятся на основании данных полученных от телеметрического оборудования автомобиля.";
        Spannable spannable = new SpannableString(message);
        spannable.setSpan(
                ResourcesCompat.getFont(getActivity(), R.font.open_sans),
                0,
                message.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (mTypeDevice == 1) {
            stringId = "Геокоординаты\nавтомобиля";
            message = "ВАЖНО! Обновление местоположения автомобиля происходит с задержкой, рекомендуем использовать данные о местоположении от вашего устройства.";

            spannable = new SpannableString(message);
            spannable.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_accent)),
                    0,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(
                    Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf"),
                    0,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    ResourcesCompat.getFont(getActivity(), R.font.open_sans),
                    6,
                    message.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message = "Для отображения вашего местоположения, будут использованы данные полученные от телеметрического оборудования автомобиля.";

        } else {
            stringId = "Геокоординаты\nустройства";
            message = "Для плавного отображения вашего движения по маршруту, будут использованы данные местоположения вашего устройства.";
        }
        // The two buttons swap places with mTypeDevice, but the handlers follow them. The
        // "Понятно" button always calls changeTypeDevice and then dismisses. The "Отмена" button
        // only dismisses.
        ViewHelper.createCenterDialog(mBinding.dialog,
                stringId,
                null,
                message,
                null,
                mTypeDevice == 0 ? R.drawable.ic_nav_phone : R.drawable.ic_nav_car,
                mTypeDevice == 0 ? "Понятно" : "Отмена",
                v -> {
                    if (mTypeDevice == 1) {
                        dismissDialog();
                    } else {
                        changeTypeDevice();
                        dismissDialog();
                    }
                },
                mTypeDevice == 0 ? "Отмена" : "Понятно",
                v -> {
                    if (mTypeDevice == 1) {
                        changeTypeDevice();
                        dismissDialog();
                    } else {
                        dismissDialog();
                    }
                }, false
        );

    }

    /**
     * Toggles the position source. On the switch to device location it starts engine updates and
     * cancels mTimerPosition. On the switch to car location it stops engine updates, hides the
     * location component and schedules mTimerPosition after 5 s. createMoveDevice runs in both
     * cases.
     */
    private void changeTypeDevice() {
        if (mTypeDevice == 0) {
            mTypeDevice = 1;
            mBinding.btnTypeDevice.setImageResource(R.drawable.nav_phone_btn);

            // The engine is asked for one update per 1000 ms at high accuracy, and updates are not
            // batched longer than 1000 ms.
            LocationEngineRequest request = new LocationEngineRequest.Builder(1000L)
                    .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                    .setMaxWaitTime(1000L).build();

            // Updates are requested only when both fine and coarse permission are granted.
            // Otherwise no fixes arrive, but the mode still reads 1.
            if (ActivityCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission(
                            getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationEngine.requestLocationUpdates(request, callback, Looper.getMainLooper());
                mLocationEngine.getLastLocation(callback);
            }
            mHandler.removeCallbacks(mTimerPosition);
        } else {
            mTypeDevice = 0;
            mBinding.btnTypeDevice.setImageResource(R.drawable.nav_icon_btn);
            if (mLocationEngine != null) {
                mLocationEngine.removeLocationUpdates(callback);
                setLocationComponentEnabled(false);
            }
            mHandler.postDelayed(mTimerPosition, 5000);
        }
        createMoveDevice();
    }

    /**
     * Expands or collapses the extra buttons, and mIsOpeBtn is flipped at the end either way. The
     * local names don't match their targets. The "Share"/"Refill" pair scales btnShare and the
     * "ByPlus"/"ByMinus" pair scales btnRefill. btnShare starts at 120 ms and btnRefill at 195 ms,
     * which staggers the pop-in.
     */
    private void onClickMore() {
        ObjectAnimator animatorHide;
        ObjectAnimator animatorShowRefill;
        ObjectAnimator animatorShowShare;
        ObjectAnimator animatorHideByPlus;
        ObjectAnimator animatorHideByMinus;
        ObjectAnimator animatorShowRadar;
        ObjectAnimator animatorHidePlus;
        AnimatorSet set;

        if (mOpenNotification) {
            return;
        }
        if (mIsOpeBtn) {
            closeBtn();
            mBinding.btnMore.setImageResource(R.drawable.more_btn);
        } else {
            animatorHide = AnimationHelper.hideObject(mBinding.btnRadar.imgBtnRadar, 150);
            animatorShowShare = ObjectAnimator.ofFloat(mBinding.btnShare, "scaleX", 0f, 1f);
            animatorShowShare.setDuration(150);
            animatorShowShare.setStartDelay(120);
            animatorShowRefill = ObjectAnimator.ofFloat(mBinding.btnShare, "scaleY", 0f, 1f);
            animatorShowRefill.setDuration(150);
            animatorShowRefill.setStartDelay(120);
            animatorHideByPlus = ObjectAnimator.ofFloat(mBinding.btnRefill, "scaleX", 0f, 1f);
            animatorHideByPlus.setStartDelay(195);
            animatorHideByPlus.setDuration(150);
            animatorHideByMinus = ObjectAnimator.ofFloat(mBinding.btnRefill, "scaleY", 0f, 1f);
            animatorHideByMinus.setDuration(150);
            animatorHideByMinus.setStartDelay(195);
            animatorShowRadar = AnimationHelper.hideObject(mBinding.btnPlus, 150);
            animatorHidePlus = AnimationHelper.hideObject(mBinding.btnPlus, 150);
            set = new AnimatorSet();
            // In state -1 the radar button gives way. In every other state btnPlus is hidden
            // instead.
            if (mStatus == -1) {
                set.playTogether(animatorHide, animatorShowShare, animatorShowRefill, animatorHideByPlus, animatorHideByMinus);
            } else {
                set.playTogether(animatorShowShare, animatorShowRefill, animatorHideByPlus, animatorHideByMinus, animatorShowRadar, animatorHidePlus);
            }
            set.start();
            mBinding.btnMore.setImageResource(R.drawable.close_btn);
        }
        mIsOpeBtn = !mIsOpeBtn;
    }

    /**
     * Reverses the expansion in the opposite order. btnRefill shrinks at once and btnShare follows
     * 75 ms later. In state -1 the radar button comes back. Otherwise btnPlus and btnMinus are
     * hidden.
     */
    private void closeBtn() {
        ObjectAnimator animatorHide;
        ObjectAnimator animatorHideMinus;
        ObjectAnimator animatorShowRefill;
        ObjectAnimator animatorShowShare;
        ObjectAnimator animatorHideByPlus;
        ObjectAnimator animatorHideByMinus;
        ObjectAnimator animatorShowRadar;
        AnimatorSet set;
        animatorHideByPlus = ObjectAnimator.ofFloat(mBinding.btnRefill, "scaleX", 1f, 0f);
        animatorHideByPlus.setDuration(150);
        animatorHideByMinus = ObjectAnimator.ofFloat(mBinding.btnRefill, "scaleY", 1f, 0f);
        animatorHideByMinus.setDuration(150);
        animatorShowShare = ObjectAnimator.ofFloat(mBinding.btnShare, "scaleX", 1f, 0f);
        animatorShowShare.setDuration(150);
        animatorShowShare.setStartDelay(75);
        animatorShowRefill = ObjectAnimator.ofFloat(mBinding.btnShare, "scaleY", 1f, 0f);
        animatorShowRefill.setDuration(150);
        animatorShowRefill.setStartDelay(75);
        animatorShowRadar = AnimationHelper.showObject(mBinding.btnRadar.imgBtnRadar, 150, 150);
        animatorHide = AnimationHelper.hideObject(mBinding.btnPlus, 150);
        animatorHideMinus = AnimationHelper.hideObject(mBinding.btnMinus, 150);
        set = new AnimatorSet();
        if (mStatus == -1) {
            set.playTogether(animatorShowRadar, animatorShowShare, animatorShowRefill, animatorHideByPlus, animatorHideByMinus);
        } else {
            set.playTogether(animatorShowShare, animatorShowRefill, animatorHideByPlus, animatorHideByMinus, animatorHide, animatorHideMinus);
        }
        set.start();
    }

    @Override
    public void updatePosition(double lat, double lng, int bearing) {
        // Car-side positions are ignored while the device location engine is the source.
        if (mTypeDevice == 1) {
            return;
        }

        if (mStatus == 3) {
            if (!isReasonGesture) {
                putCameraToPosition(null);
            }
        } else {
            float ang = mLeaseMarker.getIconRotate();
            LatLng current = mLeaseMarker.getLatLng();
            LatLng end = new LatLng(lat, lng);
            final LatLngInterpolator interpolator = new LatLngInterpolator.LinearFixed();
            // The 700 ms marker animation matches the 700 ms camera animation below, so the marker
            // and the camera arrive together.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(700);
            valueAnimator.setInterpolator(new LinearInterpolator());
            // mBearing is read on every frame rather than captured, so a bearing change during the
            // animation shows up at once.
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                float v = valueAnimator1.getAnimatedFraction();
                LatLng newPosition = interpolator.interpolate(v, current, end);
                mLeaseMarker.setIconRotate(AnimatorMarker.computeRotation(v, ang, mBearing));
                mLeaseMarker.setLatLng(newPosition);
                mSymbolManager.update(mLeaseMarker);
            });
            valueAnimator.start();
            // While the user is moving the map by gesture, the camera is not pulled back to the
            // car.
            if (!isReasonGesture) {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(end)
                        .bearing(bearing)
                        .zoom(17)
                        .tilt(0).build();
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 700, null);
            }
        }
    }

    public void setLocation(Location location) {
        // The first fix is handled once. It sends the coordinate to the presenter (guarded by
        // isFirstStart), enables the location component in states -1, 1 and 3, and centres the
        // camera. Later fixes skip this block.
        if (mLocation == null) {
            if (isFirstStart) {
                mPresenter.sendCoordinate(location.getLatitude(), location.getLongitude());
            }
            isFirstStart = false;
            mLocation = location;
            if (mStatus == -1 || mStatus == 1 || mStatus == 3) {
                setLocationComponentEnabled(true);
            }
            putCameraToPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // In state 2 with mTypeDevice 0, fixes are dropped here and mLocation is left unchanged,
        // because positions then come through updatePosition.
        if (mStatus == 2) {
            if (mTypeDevice != 0) {
                // Fixes arriving before the lease marker exists are dropped, and mLocation is not
                // advanced.
                if (mLeaseMarker == null) {
                    return;
                }
                // The fix is smoothed with the Kalman filter before it moves the marker or the
                // camera.
                Location location2 = mFilterLatLong.filterGps(location);

                float distance[] = new float[1];
                Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), location2.getLatitude(), location2.getLongitude(), distance);
                // The bearing changes only after the smoothed position is more than 3 m from the
                // last stored one. This stops a standing car's icon from spinning on GPS noise.
                // For example, a 2 m jitter keeps the old heading.
                if (distance[0] > 3) {
                    mBearing = location.getBearing();
                }
                float ang = mLeaseMarker.getIconRotate();
                LatLng current = mLeaseMarker.getLatLng();
                LatLng end = new LatLng(location2.getLatitude(), location2.getLongitude());
                final LatLngInterpolator interpolator = new LatLngInterpolator.LinearFixed();
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(700);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(valueAnimator1 -> {
                    float v = valueAnimator1.getAnimatedFraction();

                    LatLng newPosition = interpolator.interpolate(v, current, end);
                    mLeaseMarker.setIconRotate(AnimatorMarker.computeRotation(v, ang, mBearing));
                    mLeaseMarker.setLatLng(newPosition);
                    mSymbolManager.update(mLeaseMarker);
                });
                valueAnimator.start();
                if (!isReasonGesture) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(end)
                            .bearing(mBearing)
                            .zoom(17)
                            .tilt(60).build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 700, null);
                }
                // The filtered fix is stored, not the raw one, so the next 3 m check measures from
                // a smoothed point.
                mLocation = location2;
            }
        } else {
            // Outside state 2 the raw fix is stored unfiltered.
            mLocation = location;
        }


    }
}
