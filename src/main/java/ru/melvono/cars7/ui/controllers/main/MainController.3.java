package ru.melvono.cars7.ui.controllers.main;
import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.custom_views.map.LocationChangeListeningActivityLocationCallback;
import ru.melvono.cars7.utils.helpers.KalmanLatLong;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.IButtonSlideCallback;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

public class MainController extends Controller implements OnMapReadyCallback,
        IMainView,
        MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveStartedListener,
        MapboxMap.OnMapClickListener,
        ICarCallback,
        IOrderCallback,
        IRadarCallback,
        MotionLayout.TransitionListener {


    private int mStatus = -1;
    private int mTypeRadar = 0;

    //fields
    @Inject
    MainPresenter mPresenter;

    private LocationChangeListeningActivityLocationCallback callback;
    MapboxMap mMap;
    private ControllerMainBinding mBinding;
    float mDen;
    int mHeightOrder;
    private KalmanLatLong mFilterLatLong;
    private MediaPlayer mMediaPlayer;
    private int mThemeApp;

    private Handler mHandler = new Handler();
    Location mLocation;
    private int mCurrentId;

    private List<String> mIdWindowMarkers = new ArrayList<>();
    private List<String> mWindowFuels = new ArrayList<>();
    private int mCountDoor = 0;
    private int mMaxCountDoor = 4;
    private int mHeightTop;
    private int mSeconds;
    private boolean isDownTime;
    private Style mStyleMap;
    private FeatureCollection mRefillsWindow;
    private boolean mOpenNotification;
    private Feature mCurrentMarker;


    private FeatureCollection mMarkersWindow;
    private FeatureCollection mMarkers;
    private FeatureCollection mObjects;
    private SymbolLayer mLayerCar;
    private SymbolLayer mLayerObject;
    private String mLeaseId;
    private TransitionSet mSetAlpha;
    private boolean mIsRating;
    //constructor
    public MainController(Bundle args) {
        super(args);
        if (args != null) {
            // Without args, mIsRating stays false and mLeaseId stays null.
            mIsRating = args.getBoolean("RATING_DIALOG");
            mLeaseId = args.getString("LEASE_ID");
        }
    }
//RUNNABLES
    private Runnable mShowDialogZone = () -> showDialogZone();

    private Runnable mChangeStatusDoor = new Runnable() {
        @Override
        public void run() {
            // Every run checks the door, and the last flag is true only on the final check. With
            // mMaxCountDoor 4 and a count starting at 0, this runs five times (counts 0 to 4) and
            // only the fifth passes true.
            mPresenter.checkStatusDoor(1, mLeaseId, mCountDoor >= mMaxCountDoor);
            // The next check is scheduled only while the count is below the maximum, so the run at
            // count 4 is the last one.
            if (mCountDoor < mMaxCountDoor) startChangeStatusDoor();
            mCountDoor++;
        }
    };
    private Runnable mChangeStatusDoorMove = () -> mBinding.sheetMove.checkStatusDoor();


    private Runnable mTimerPrice = new Runnable() {
        @Override
        public void run() {
            mPresenter.getPrice(mLeaseId);
            // Repeats every 15 s until the callback is removed from mHandler.
            mHandler.postDelayed(mTimerPrice, 15000);
        }
    };

    private Runnable mTimerPosition = new Runnable() {
        @Override
        public void run() {
            mPresenter.getPosition(mCurrentId);
            // Polls the position of mCurrentId every 5 s until the callback is removed from
            // mHandler.
            mHandler.postDelayed(mTimerPosition, 5000);
        }
    };

    private Runnable mTimerMoveMap = () -> moveMap();

    private Runnable mTimerDevice = new Runnable() {
        @Override
        public void run() {
            // Devices are fetched only while mStatus is -1, but the timer keeps rescheduling, so
            // fetching resumes when the status returns to -1.
            if (mStatus == -1) mPresenter.getDevices();
            mHandler.postDelayed(mTimerDevice, 15000);
        }
    };

    private Runnable mTimerMillage = new Runnable() {
        @Override
        public void run() {
            mPresenter.getMileage(mLeaseId);
            // Repeats every 15 s until the callback is removed from mHandler.
            mHandler.postDelayed(mTimerMillage, 15000);
        }
    };

    private Runnable clearMarkers = new Runnable() {
        @Override
        public void run() {
            // Images can only be removed from a fully loaded style. Otherwise the ids are kept,
            // and a later run can remove them.
            if (mStyleMap == null) return;
            if (!mStyleMap.isFullyLoaded()) return;
            for (String s : mIdWindowMarkers) {
                // Image names are "bitmap" plus the marker id, so they must match the names used
                // when the images were added.
                mStyleMap.removeImage("bitmap" + s);
            }
            mIdWindowMarkers.clear();
            mMarkersWindow = null;
        }
    };

    private Runnable clearMarkerFuels = new Runnable() {
        @Override
        public void run() {
            for (String s : mWindowFuels) {
                mStyleMap.removeImage("bitmap" + s);
            }
            mWindowFuels.clear();
            mRefillsWindow = null;
        }
    };

    private Runnable toStartLocation = () -> {
        if (getResources() == null) return;
        if (mCurrentMarker != null) {
            // Marker coordinates are stored as string properties. parseDouble throws if either one
            // is missing or not numeric.
            final LatLng lng = new LatLng(Double.parseDouble(
                    mCurrentMarker.getStringProperty("latitude")),
                    Double.parseDouble(mCurrentMarker.getStringProperty("longitude")));
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            if (mLocation != null)
                builder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            builder.include(lng);
            if (mMap != null) {

                if (mLocation != null) {
                    // Padding is 40 dp left and right and 100 dp at the top, with the car sheet
                    // height at the bottom, so the user and the car both stay visible above the
                    // sheet.
                    mMap.animateCamera(CameraUpdateFactory
                            .newLatLngBounds(builder.build(), (int) (40 * mDen), (int) (100 * mDen), (int) (40 * mDen),
                                    (int) getResources().getDimension(R.dimen.height_sheet_car)), 400, null);
                } else {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngPadding(lng,
                            (int) (40 * mDen), (int) (100 * mDen), (int) (40 * mDen),
                            (int) getResources().getDimension(R.dimen.height_sheet_car)));
                }
            }
        }
    };

    private Runnable showCars = () -> {
        if (mMap == null) return;

        List<SymbolLayer> list = new ArrayList<>();
        list.add(mLayerCar);
        list.add(mLayerObject);
        MapHelper.animLayerAlpha(0, 1, 300, 0, list, null);

        // Windows are shown only when the camera zoom is above 15.2.
        if (mMap.getCameraPosition().zoom > 15.2) showWindow();

    };

    private Runnable mShowDistanceWindow = new Runnable() {
        @Override
        public void run() {
            if (mCurrentMarker == null) return;
            final LatLng lng = new LatLng(Double.parseDouble(
                    mCurrentMarker.getStringProperty("latitude")),
                    Double.parseDouble(mCurrentMarker.getStringProperty("longitude")));
            if (mLocation == null) { //если геолокация отсутсвует, то просто перейдем к местоположению авто
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 15.0), 400, null);
            } else {
                //границы, включающие пользователя и авто
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                builder.include(lng);

                // The bottom padding keeps the marker above the sheet. A nonzero mCurrentId uses
                // the car sheet height plus 20 dp, otherwise the object sheet height.
                int paddingAnim = (mCurrentId != 0) ? (int) getResources().getDimension(R.dimen.height_sheet_car)
                        + (int) (20 * mDen)
                        : (int) getResources().getDimension(R.dimen.height_sheet_object);

                mMap.animateCamera(CameraUpdateFactory
                        .newLatLngBounds(builder.build(), (int) (110 * mDen), (int) (110 * mDen),
                                (int) (110 * mDen), paddingAnim), 400, new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        showWindowDistance(lng);
                    }

                    @Override
                    public void onFinish() {
                        showWindowDistance(lng);
                    }
                });

            }
        }
    };


    //show window search when no markers are visible
    private Runnable mCheckWindowSearch = new Runnable() {
        @Override
        public void run() {
            // Counts as empty until a car or object feature lies inside the visible map region.
            boolean isExistsMarkers = false;
            if (mMap != null && (mMarkers != null && mMarkers.features() != null ||
                    mObjects != null && mObjects.features() != null)) {
                VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
                for (final Feature current : Objects.requireNonNull(mMarkers.features())) {
                    final LatLng lng = new LatLng(Double.parseDouble(current.getStringProperty("latitude")),
                            Double.parseDouble(current.getStringProperty("longitude")));
                    if (visibleRegion.latLngBounds.contains(lng)) {
                        isExistsMarkers = true;
                        break;
                    }
                }
                if (!isExistsMarkers) {
                    for (final Feature current : Objects.requireNonNull(mObjects.features())) {
                        final LatLng lng = new LatLng(Double.parseDouble(current.getStringProperty("latitude")),
                                Double.parseDouble(current.getStringProperty("longitude")));
                        if (visibleRegion.latLngBounds.contains(lng)) {
                            isExistsMarkers = true;
                            break;
                        }
                    }
                }

            }

            // With nothing visible, the search hint is shown after 2 s. Otherwise the check runs
            // again in 15 s.
            if (!isExistsMarkers) {
                mHandler.postDelayed(mShowWindowSearch, 2000);
            } else {
                mHandler.postDelayed(mCheckWindowSearch, 15000);
            }
        }
    };

    private Runnable mHideWindowSearch = new Runnable() {
        @Override
        public void run() {
            // A hint that is already transparent is not animated again.
            if (mBinding.btnSearch.txtSearch.getAlpha() != 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnSearch.txtSearch, "alpha", 1f, 0f);
                animator.setDuration(150);
                animator.start();
            }
        }
    };


    private Runnable mShowWindowSearch = () -> {
        if (getActivity() == null) return;
        // The hint appears only when no marker is selected, mStatus is -1 and no notification is
        // open.
        if (mCurrentMarker == null
                && mStatus == -1 && !mOpenNotification) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnSearch.txtSearch, "alpha", 0f, 1f);
            animator.setDuration(150);
            animator.start();
            // After showing the hint, it is hidden after 3 s and the visibility check restarts in
            // 15 s.
            mHandler.postDelayed(mCheckWindowSearch, 15000);
            mHandler.postDelayed(mHideWindowSearch, 3000);
        }
    };


    private Runnable mShowWindowRadar = new Runnable() {
        @Override
        public void run() {
            Radar radar = mPresenter.getRadar();
            // Type 0 shows the booked text, any other type the search text.
            mBinding.btnRadar.txtRadar.setText(getActivity().getString(radar.getType() == 0 ?
                    R.string.text_booked_radar :
                    R.string.text_search_radar));
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnRadar.txtRadar, "alpha", 0f, 1f);
            animator.setDuration(150);
            animator.start();

            mHandler.postDelayed(mHideWindowRadar, 5000);
        }
    };

    private Runnable mHideWindowRadar = () -> {
        if (mBinding.btnRadar.txtRadar.getAlpha() != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnRadar.txtRadar, "alpha", 1f, 0f);
            animator.setDuration(150);
            animator.start();
        }
    };

    private Runnable mShowDialogRadar = () -> {
        Radar radar = mPresenter.getRadar();
        mPresenter.updateRadar(radar.getRadar());
        // Status 5 selects 16. Otherwise type 0 selects 15 and any other type selects 14. The
        // switch below opens a different dialog for each.
        if (radar.getStatus() == 5) mTypeRadar = 16;
        else mTypeRadar = radar.getType() == 0 ? 15 : 14;
        stopAnimateRadar();

        // The radar is marked as no longer existing and saved before its dialog is shown.
        radar.setIsExistsRadar(false);
        mPresenter.saveRadar(radar);
        // Only for 14 does the radar's device become the current id, which is the id
        // mTimerPosition polls.
        if (mTypeRadar == 14) mCurrentId = radar.getDeviceId();

        switch (mTypeRadar) {
            case 14: {
                showDialogNotificationCar(radar.getTrademark(), radar.getDate(), radar.getAddress());
                break;
            }
            case 15: {
                showDialogBookedCar(radar.getTrademark(), radar.getNumber(), radar.getAddress(), radar.getDate());
                break;
            }
            case 16: {
                showDialogCancelBookedCar(radar.getDate(), radar.getTrademark());
                break;
            }
        }
    };

    //Таймер на получение статуса завода авто
    private Runnable mCheckWarm = new Runnable() {
        @Override
        public void run() {
            mPresenter.checkEngine(mLeaseId);
            // Checks the engine every 3 s until the callback is removed from mHandler.
            mHandler.postDelayed(mCheckWarm, 3000);
        }
    };

    //Таймер после поднятия ордера
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) return;
            // At zero a countdown switches to counting up. The count never goes below 0. In status
            // 1 the title also turns red at that moment.
            if (mSeconds == 0) {
                isDownTime = false;
                if (mStatus == 1) setRedTitleTime();
            }
            if (isDownTime) mSeconds--;
            else mSeconds++;

            //format date
            int hour = (mSeconds / 60) / 60;
            // The hours are split out of the total. For example, 3725 s gives hour 1, minute 2 (62
            // - 60) and second 5 (3725 - 3600 - 120).
            int minute = (mSeconds / 60) - hour * 60;
            int second = mSeconds - hour * 60 * 60 - minute * 60;
            String date;

            if (mStatus == 1) {
                // Status 1 shows total minutes without wrapping at 60, so 3725 s shows as 62
                // minutes and 5 seconds.
                int min = (mSeconds / 60);
                date = String.format(Locale.getDefault(),
                        getActivity().getString(R.string.date_wait), min, second);
            } else {
                date = String.format(Locale.getDefault(),
                        getActivity().getString(R.string.date), hour, minute, second);
            }

            mBinding.timeWait.setText(date);
            // Reposts itself every second. It stops only when it is removed from mHandler or when
            // the activity is gone.
            mHandler.postDelayed(mTimer, 1000);
        }
    };


    private IButtonSlideCallback mCallbackTop = new IButtonSlideCallback() {
        @Override
        public void onClick() {
            stopShimmer();
            // In status 1 the top slide button starts inspection. Otherwise it opens the door and
            // starts polling the door status.
            if (mStatus == 1) { //handler click on startInspection
                startProgress();
                mPresenter.startInspection(mLeaseId);
            } else { //handler click on door
                startProgress();
                // The counter is reset before polling starts so that each door opening gets the
                // full set of status checks.
                mCountDoor = 0;
                mPresenter.openDoor(mLeaseId);
                startChangeStatusDoor();
            }
        }
    };

    private IButtonSlideCallback mCallbackBottom = new IButtonSlideCallback() {
        @Override
        public void onClick() {
            stopShimmer();
            // In status 1 the bottom slide button cancels the lease. Otherwise it checks the car.
            if (mStatus == 1) {

                startProgress();
                mPresenter.onClickCancelLease(mLeaseId);
            } else {
                startProgress();
                mPresenter.checkCar(mLeaseId);
            }
        }
    };

    //////////////////-init view-/////////////
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mBinding = ControllerMainBinding.inflate(inflater, container, false);
        // Injection must come before the presenter is used on the next line.
        initDagger();
        mPresenter.onStart();
        // The map starts as null, so the map runnables do nothing until the map is assigned again.
        mMap = null;
        mBinding.map.onCreate(null);
        if (getActivity() != null) {
            mDen = ViewHelper.getDensity(getActivity());
            // The order height is 280 dp scaled by density. It stays 0 when there is no activity.
            mHeightOrder = (int) (280 * mDen);
        }
        mThemeApp = mPresenter.getTheme();

        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.push);

        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mMessageReceiver, new IntentFilter("PRIMARY_RECEIVER_NAME"));

        mSetAlpha = new TransitionSet();
        mSetAlpha.addTransition(new Fade()).setDuration(200)
                .setInterpolator(new FastOutSlowInInterpolator());

        mFilterLatLong = new KalmanLatLong(7);
        callback = new LocationChangeListeningActivityLocationCallback(this);

        // Posted so it runs after layout, when the measured height is known. Until then mHeightTop
        // is 0.
        mBinding.containerScroll.topView.post(() -> mHeightTop = mBinding.containerScroll.topView.getMeasuredHeight());

        mBinding.btnMenu.setOnClickListener(view -> onClickMenu());
        mBinding.btnLocation.setOnClickListener(view -> onClickMyLocation());
        mBinding.btnTypeDevice.setOnClickListener(view -> onClickTypeDevice());
        mBinding.btnMore.setOnClickListener(view -> onClickMore());
        mBinding.btnRadar.imgBtnRadar.setOnClickListener(view -> onClickRadar());
        mBinding.btnShare.setOnClickListener(view -> onClickShare());
        mBinding.btnRefill.setOnClickListener(view -> onClickRefill());
        mBinding.btnCompass.setOnClickListener(view -> onClickCompass());
        mBinding.btnPlus.setOnClickListener(view -> onClickPlus());
        mBinding.btnMinus.setOnClickListener(view -> onClickMinus());
        mBinding.btnSearch.imgBtnSearch.setOnClickListener(view -> onClickSearch());
        mBinding.btnClose.setOnClickListener(view -> {
            // Close only acts while a notification is open, moving the motion layout to the push
            // state.
            if (mOpenNotification)
                mBinding.motionLayout.transitionToState(R.id.push);
        });


        mBinding.containerScroll.btnWarm.setOnClickListener(view -> onClickWarm());
        mBinding.containerScroll.btnLight.setOnClickListener(view -> onClickLight());
        mBinding.containerScroll.btnChangeTariff.setOnClickListener(view -> onClickChangeTariff());
        mBinding.containerScroll.btnCopyAddress.setOnClickListener(view -> onClickCopyAddress());

        mBinding.bottomPanelOrder.topBtn.setCallback(mCallbackTop);
        mBinding.bottomPanelOrder.bottomBtn.setCallback(mCallbackBottom);

        mBinding.listTariff.setCallback(this);

        return mBinding.getRoot();
    }

  
}
