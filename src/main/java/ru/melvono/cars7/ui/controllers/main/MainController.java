package ru.melvono.cars7.ui.controllers.main;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Handler;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.custom_views.NotificationView;
import ru.melvono.cars7.ui.custom_views.map.LocationChangeListeningActivityLocationCallback;
import ru.melvono.cars7.utils.helpers.KalmanLatLong;
import ru.melvono.cars7.utils.interfaces.IButtonSlideCallback;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

/**
 * Main map screen. It receives map readiness, camera and click events, car, order and radar
 * callbacks, motion transitions, and pushes delivered through mMessageReceiver.
 */
public class MainController extends Controller implements OnMapReadyCallback, IMainView,
         MapboxMap.OnCameraMoveListener, MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnMapClickListener, ICarCallback, IOrderCallback, IRadarCallback, MotionLayout.TransitionListener {


    /**
     * Equals the reason code Mapbox passes to onCameraMoveStarted when the user moves the map by
     * gesture.
     */
    private static final int REASON_GESTURE = 1;
    /**
     * Request code that must match the one checked in the permission result.
     */
    private static final int FINE_LOCATION_REQUEST_PERMISSIONS_CODE = 1001;

    private LocationEngine mLocationEngine;
    private LocationComponent mLocationComponent;
    private KalmanLatLong mFilterLatLong;
    private LocationChangeListeningActivityLocationCallback callback;


    private GeoJsonSource mSource;

    private Style mStyleMap;

    private MediaPlayer mMediaPlayer;

    private boolean isFirstStart = true;

    private SymbolManager mSymbolDistanceManager;



    @Inject
    MainPresenter mPresenter;
    private ControllerMainBinding mBinding;
    private MainComponent mComponent;
    MapboxMap mMap;

    private FillLayer mFillLayer;
    private GeoJsonSource mSourceRouteBlue;
    private GeoJsonSource mSourceRouteGray;
    private LineLayer mLineLayer;
    private FeatureCollection mObjects; // COORDINATE FOR MAIN MARKER
    private GeoJsonSource mSourceObject;
    private SymbolLayer mLayerObject;
    private Feature mCurrentMarker; // CURRENT ITEM TAP
    private Feature mCurrentMarkerRefill;

    private SymbolManager mSymbolManager;

    // FOR HANDLE MAIN ANIMATION
    private TransitionSet mSetAlpha;


    Location mLocation; // CURRENT POSITION USER

    private SymbolLayer mLayerCar;
    private int mCurrentId;


    private Feature mNearestMarker;

    private int mStatus = -1;

    private int mHeightTop;
    private NotificationView mNotificationView;
    int mHeightOrder;
    private boolean mIsRating;
    private String mLeaseId = null;
    private double mOldZoom;
    private LatLng mOldPosition;
    private FillLayer mServiceFillLayer;
    private LineLayer mServiceLineLayer;
    private FeatureCollection mMarkers; // MARKERS FOR NORMAL WINDOW
    private FeatureCollection mMarkersWindow; // MARKERS FOR SELECT WINDOW
    private boolean mStartLoad;
    private SymbolLayer mLayerWindowCar;
    private SymbolLayer mLayerShowWindowCar;
    private boolean mIsShowWindows;
    private int mCountDoor = 0;
    private int mMaxCountDoor = 4;
    private boolean mIsUp;
    private boolean mIsGetRoute;
    private SymbolLayer mLayerWindowRefill;
    private SymbolLayer mLayerShowWindowRefill;
    private FeatureCollection mRefillsMarker;
    private FeatureCollection mRefillsWindow;
    private GeoJsonSource mSourceRefill;
    private GeoJsonSource mSourceShowWindowRefill;
    private GeoJsonSource mSourceWindowRefill;
    private SymbolLayer mLayerCity;
    private Symbol mDistanceWindow;
    private boolean mIsClickMarker;
    private int mTypeRadar = 0;

    private boolean mOpenRadar;
    Symbol mLeaseMarker;

    private Runnable mShowDialogZone;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the controller,
     * and every Runnable posted through it runs on that thread.
     */
    private Handler mHandler = new Handler();

    private List<String> mIdWindowMarkers = new ArrayList<>(); // FOR HANDLE CLICK TO WINDOW MARKERS
    private List<String> mWindowFuels = new ArrayList<>();
    private ObjectAnimator mAnimatorRadar;
    private GeoJsonSource mSourceLimitation;

    private Runnable mChangeStatusDoor;
    private Runnable mChangeStatusDoorMove;
    private Runnable mTimerPrice;
    private Runnable mTimerPosition;
    private Runnable mTimerMoveMap;
    private Runnable mTimerDevice;
    private Runnable mTimerMillage;
    private Runnable clearMarkers;
    private Runnable clearMarkerFuels;
    private Runnable toStartLocation;
    private Runnable showCars;
    private Runnable mShowDistanceWindow;
    private Runnable mHideWindowSearch;
    private Runnable mShowWindowSearch;
    private Runnable mShowWindowRadar;
    private Runnable mHideWindowRadar;
    private Runnable mCheckWindowSearch;
    private Runnable mShowDialogRadar;
    private Runnable mCheckWarm;
    private GeoJsonSource mSourceParking;
    private GeoJsonSource mSourceFillParking;
    private GeoJsonSource mSourceFillLimitation;


    private boolean isResetCar;
    private boolean isReasonGesture;

    private int mOverallYScroll;

    private Symbol mSelectCar;
    private boolean mOpenNotification;
    private Symbol mLocationMarker;
    private SymbolLayer mLayerRefill;
    private int mThemeApp;
    private boolean isDownTime;
    private boolean mIsOpenOrder;


    private int mSeconds;
    private Symbol mLocationWindow;
    private boolean mIsShowMove;
    private boolean isShowCompensation = true;
    private boolean mIsShowRadar;
    private boolean mIsShowRefill;
    private boolean mIsShowCities;
    private boolean mIsResume;
    float mDen;
    private boolean mIsShowCar;
    private boolean mIsHide;
    private boolean mIsOpeBtn;
    private boolean mIsShowNotification;
    private boolean mIsShowCompass;
    private boolean mIsShowSheetObject;
    private String mObjectId;
    private int mTypeDevice = 1;
    private boolean mIsStartFinish = false;
    private int mCountShimmer = 0;
    private boolean isPush = false;
    private boolean mIsShowGasWindow;
    private boolean mIsShowSheetCar;
    private boolean mIsShowSheetOrder;
    private IButtonSlideCallback mCallbackTop;
    private IButtonSlideCallback mCallbackBottom;
    private String mTariffId;
    private Runnable mTimer;
    private float mBearing;


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every extra is read once up front. A missing string extra is null, and a missing
            // type falls to the default branch and does nothing.
            int type = intent.getIntExtra("TYPE_MESSAGE", 0);
            String markName = intent.getStringExtra("TRADEMARK");
            String address = intent.getStringExtra("ADDRESS");
            String time = intent.getStringExtra("DARE_RADAR");
            String number = intent.getStringExtra("NUMBER");

            switch (type) {
                case 104: {
                    String message = intent.getStringExtra("TEXT_MESSAGE");
                    // The message is shown first, and then the notification list is reloaded.
                    addNotification(message);
                    mPresenter.getNotifications();
                    break;
                }
                case 105:
                    stopProgress();
                    break;
                case 106:
                    changeStatusDoor(1);
                    break;
                case 108:
                    changeStatusDoor(0);
                    break;
                case 111: {
                    // The radar is marked as absent and saved before its animation stops and the
                    // dialog is shown.
                    Radar radar = mPresenter.getRadar();
                    radar.setIsExistsRadar(false);
                    mPresenter.saveRadar(radar);
                    stopAnimateRadar();
                    showDialogNotCash();
                    break;
                }
                case 112:
                    mPresenter.checkMessage();
                    // The sound plays only while the controller is attached to an activity. A new
                    // player is created for each message.
                    if (getActivity() != null) {
                        MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.sound_message);
                        player.start();
                    }
                    break;
                case 113:
                    showDialogAlarm();
                    break;
                case 114:
                    // This push is ignored while the controller is not resumed. Returning here has
                    // the same effect as break.
                    if (!mIsResume) return;
                    // DEVICE_ID must be present and numeric, or parseInt throws. The id is stored
                    // even when no dialog follows because the trademark is missing.
                    mCurrentId = Integer.parseInt(intent.getStringExtra("DEVICE_ID"));
                    if (markName != null) {
                        // Records which radar push (14 or 15) was handled before the radar is
                        // cleared and the matching dialog is shown.
                        mTypeRadar = 14;
                        clearRadar();
                        showDialogNotificationCar(markName, time, address);
                    }
                    break;
                case 115:
                    if (!mIsResume) return;
                    if (markName != null) {
                        mTypeRadar = 15;
                        clearRadar();
                        showDialogBookedCar(markName, number, address, time);
                    }
                    break;
                case 116:
                case 117:
                case 118:
                case 119:
                case 120:
                case 121:
                    // Pending door-status callbacks are cancelled before the result dialog is
                    // shown, so they cannot run after a final door result for any of these six
                    // types.
                    mHandler.removeCallbacks(mChangeStatusDoor);
                    mHandler.removeCallbacks(mChangeStatusDoorMove);
                    dialogResultCloseDoor(type);
                    break;
                default:
                    break;
            }
        }
    };

    private GeoJsonSource mSourceWindow;
    private GeoJsonSource mSourceShowWindow;

    /**
     * Alternates shimmer between the two order buttons: top at count 0 and 2, bottom at 1 and 3,
     * and neither at 4, which acts as a rest step before the cycle restarts.
     */
    private Runnable mShimmerBtn = new Runnable() {
        @Override
        public void run() {
            // Both shimmers are stopped first so that at most one button shimmers at a time, and
            // none during the rest step.
            mBinding.bottomPanelOrder.topBtn.mShimer.stopShimmer();
            mBinding.bottomPanelOrder.bottomBtn.mShimer.stopShimmer();
                if (mCountShimmer == 0 || mCountShimmer == 2) {
                    mBinding.bottomPanelOrder.topBtn.mShimer.startShimmer();
                } else
                if (mCountShimmer == 1 || mCountShimmer == 3) {
                    mBinding.bottomPanelOrder.bottomBtn.mShimer.startShimmer();
                }

            // The counter is set to -1 here so the increment below brings it back to 0, keeping it
            // within 0..4.
            if(mCountShimmer == 4) {
                mCountShimmer = -1;
            }
            mCountShimmer++;

            // Reschedules itself on every run, so the cycle continues until this Runnable is
            // removed from mHandler. After count 4 the counter wraps to 0 and the next run waits
            // 1500 ms instead of 1100 ms. One full cycle is 4 × 1100 + 1500 = 5900 ms.
            mHandler.postDelayed(this, mCountShimmer == 0 ? 1500 : 1100);
        }
    };
}
