/*
 * Runs the main map screen: it hosts a Mapbox map and draws cars, objects, refill points, cities,
 * zone polygons and a route from data that MainPresenter hands back through IMainView. The lease
 * state lives in mStatus: -1 browsing, 0 after a tariff is chosen, 1 after startReservation, 2
 * after an open-door result, and 3 after a closed-door result while at 2. Map taps, camera moves,
 * location fixes, local push broadcasts and MotionLayout transition callbacks all arrive here and
 * decide which marker is selected and which bottom sheet opens. One Handler runs the polling
 * Runnables for devices, price, mileage, position, doors and engine, and several of them re-post
 * themselves until removed. onCreateView must run first to inflate the binding and inject the
 * presenter, and drawing waits for the setStyle callback in onMapReady, which sets mStyleMap.
 */
package ru.melvono.cars7.ui.controllers.main;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.utils.BitmapUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.data.storage.database.City;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.PolygonDto;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.di.components.DaggerMainComponent;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.di.modules.MainModule;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.CustomGridLayoutManager;
import ru.melvono.cars7.ui.adapters.NotificationAdapter;
import ru.melvono.cars7.ui.controllers.login.CardController;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.ui.controllers.login.TutorialController;
import ru.melvono.cars7.ui.controllers.menu.CharityController;
import ru.melvono.cars7.ui.controllers.menu.CorporateController;
import ru.melvono.cars7.ui.controllers.menu.MenuFreeTripsController;
import ru.melvono.cars7.ui.controllers.menu.MenuInsuranceController;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;
import ru.melvono.cars7.ui.controllers.menu.SupportController;
import ru.melvono.cars7.ui.custom_views.NotificationView;
import ru.melvono.cars7.ui.custom_views.map.LocationChangeListeningActivityLocationCallback;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.AnimationHelper;
import ru.melvono.cars7.utils.helpers.AnimatorMarker;
import ru.melvono.cars7.utils.helpers.CarHelper;
import ru.melvono.cars7.utils.helpers.FullScreenHelper;
import ru.melvono.cars7.utils.helpers.KalmanLatLong;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.helpers.MarkerViewHelper;
import ru.melvono.cars7.utils.helpers.TextHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.IButtonSlideCallback;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;
import ru.melvono.cars7.utils.interfaces.LatLngInterpolator;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineCap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineJoin;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;

/**
 * Main map screen. It receives map readiness, camera and click events, car, order and radar
 * callbacks, motion transitions, and pushes delivered through mMessageReceiver.
 *
 * Main map screen. It loads the icons the map layers use, switches between city markers and car or
 * object markers by zoom, fades the service area layers with the camera, and times the camera's
 * return to the start location.
 *
 * Conductor controller showing the map with cars, objects and refills. It listens to camera moves
 * and clicks, and drives the transitions between pin, car and window markers.
 *
 * Map screen controller: draws cars, objects and refill points as Mapbox symbol layers, and turns
 * map taps into selecting or clearing one marker at a time.
 *
 * Map screen controller. It draws limitation, parking and zone overlays and the route, and it
 * places the camera according to mStatus.
 *
 * Conductor controller for the map screen. It acts as map, camera, click, motion-layout and
 * car/order/radar callback all at once. mStatus starts at -1, and most click handlers branch on
 * -1, 1, 2 or 3.
 *
 * Main map screen. It handles map camera and click events, menu navigation, radar and refill
 * toggles, and the payment and fine dialogs driven by MainPresenter.
 *
 * A Conductor controller for the main map screen. It receives map, camera, click and MotionLayout
 * callbacks, and the presenter calls it back through IMainView to show status dialogs.
 *
 * Conductor controller for the main map screen. It receives map camera and click events and shows
 * the lease dialogs requested by MainPresenter through IMainView.
 *
 * Conductor controller for the main map screen. It is its own map, camera, click and motion-layout
 * listener and also the IMainView for MainPresenter. mStatus drives which sheet and which price
 * target are active.
 */
@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal", "WeakerAccess"})
public class MainController extends Controller implements OnMapReadyCallback, IMainView,
         MapboxMap.OnCameraMoveListener, MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnMapClickListener, ICarCallback, IOrderCallback, IRadarCallback, MotionLayout.TransitionListener {


    private static final int REASON_GESTURE = 1;
    private static final int FINE_LOCATION_REQUEST_PERMISSIONS_CODE = 1001;

    // Created by initLocationEngine once the location component is active, so it stays null when
    // location permission was never granted. changeTypeDevice and onDestroyView use it to start or
    // stop updates.
    private LocationEngine mLocationEngine;
    // Mapbox location puck, fetched and activated in enableLocationComponent.
    // setLocationComponentEnabled does nothing while this is still null.
    private LocationComponent mLocationComponent;
    // Smoothing filter built in onCreateView. setLocation uses it only while mStatus is 2 and the
    // phone is the position source.
    private KalmanLatLong mFilterLatLong;
    // Built with this controller in onCreateView. It is the listener passed to the location engine
    // for both requestLocationUpdates and getLastLocation, so the same instance has to be passed
    // to removeLocationUpdates to stop them.
    private LocationChangeListeningActivityLocationCallback callback;


    // Source with id source_car behind layer_car. onMapReady sets it back to null because a newly
    // loaded style holds none of the old sources; showDevice then creates it again together with
    // the two car window sources.
    private GeoJsonSource mSource;

    // The loaded style, assigned in the setStyle callback. All images, sources and layers are
    // added through it, so no drawing method may run before that callback; several check
    // isFullyLoaded first.
    private Style mStyleMap;

    // Created in onCreateView, then released and cleared in onDestroyView. The message sound in
    // the receiver uses its own short-lived player instead of this one.
    private MediaPlayer mMediaPlayer;

    // Shared by setLocation and resetOrder. Whichever of them reaches its check first clears the
    // flag, so the other one's first-start step (sending the first coordinate or checking the
    // version) is then skipped.
    private boolean isFirstStart = true;

    // Annotation manager for the temporary selection overlay: the car copy, the walking-time
    // bubble, the user dot and its label. hideSelectedMarker and startReservation empty it with
    // deleteAll, which leaves the lease marker in mSymbolManager untouched.
    private SymbolManager mSymbolDistanceManager;



    // Injected by initDagger from the component built in onCreateView. Every presenter call in
    // this class assumes onCreateView has already run.
    @Inject
    MainPresenter mPresenter;
    private ControllerMainBinding mBinding;
    // Also handed to the radar and move sheets through their initDagger, so they are built from
    // the same module that holds this controller.
    private MainComponent mComponent;
    // Null until onMapReady. onCreateView clears it so that onChangeEnded, which only requests the
    // map while this is null, asks for it again for each new view.
    MapboxMap mMap;

    // Shaded area around the zones, built by setZones. onCameraMove keeps its opacity at 0.3 from
    // zoom 9.5 upward and fades it out below that.
    private FillLayer mFillLayer;
    // Route line sources. closeLease empties them after a delay and sets the fields to null, and
    // showRoute then looks them up again by id in the current style.
    private GeoJsonSource mSourceRouteBlue;
    private GeoJsonSource mSourceRouteGray;
    private LineLayer mLineLayer;
    // Filled by showObjects. Its features carry the same keys as car features, with the object's
    // remote id in id_car.
    private FeatureCollection mObjects; // COORDINATE FOR MAIN MARKER
    // Source behind layer_object. onMapReady resets it to null for the same reason as mSource.
    private GeoJsonSource mSourceObject;
    private SymbolLayer mLayerObject;
    // Marker feature the user selected. Null means nothing is selected, and camera moves, the
    // search hint, back handling and map taps all branch on that.
    private Feature mCurrentMarker; // CURRENT ITEM TAP
    // Refill point tapped last. While it is set, the next tap that hits no refill point returns
    // the camera to mOldPosition and mOldZoom and clears it.
    private Feature mCurrentMarkerRefill;

    // Annotation manager that holds mLeaseMarker, the marker of the leased car; it is created in
    // addImageToMap.
    private SymbolManager mSymbolManager;

    // FOR HANDLE MAIN ANIMATION
    private TransitionSet mSetAlpha;


    // Last known user position. setLocation stores the raw fix, except while mStatus is 2 with the
    // phone as source, where the filtered fix is stored.
    Location mLocation; // CURRENT POSITION USER

    private SymbolLayer mLayerCar;
    // Remote id of the selected or leased device. clickOnMarker sets it to 0 when an object is
    // picked, and later code reads that 0 to tell an object from a car.
    private int mCurrentId;


    // Candidate for the nearest-car search. getNearestMarker seeds it with the first feature it
    // has and then replaces it with the closest one within 25 km.
    private Feature mNearestMarker;

    // Lease state. -1 is browsing; setStartStatus sets 0, startReservation 1, an open-door result
    // 2, and a closed-door result while at 2 sets 3. resetOrder copies it from the stored lease,
    // which can also bring 4, 5, 9 or 10; those values send the user to other screens.
    private int mStatus = -1;

    // Full height of the top part of the order sheet, measured after the first layout pass.
    // onTransitionChange scales it by transition progress.
    private int mHeightTop;
    private NotificationView mNotificationView;
    // 280 dp in pixels, the height kept free for the order sheet. Lease framing adds it to the
    // bottom camera padding.
    int mHeightOrder;
    // Read from RATING_DIALOG in the constructor arguments. onChangeEnded starts the review flow
    // when it is true and the presenter has not yet recorded the rating dialog.
    private boolean mIsRating;
    // Remote id of the current lease, taken from the constructor arguments, from
    // showDialogReservation or from the stored lease. It is passed to each lease request and to
    // saveLog.
    private String mLeaseId = null;
    // Camera zoom and target saved before a marker or refill point is selected, so that
    // deselecting can animate back to the same view.
    private double mOldZoom;
    private LatLng mOldPosition;
    // Layers of the service area drawn by setZones. onCameraMove sets their opacity and line width
    // from the zoom.
    private FillLayer mServiceFillLayer;
    private LineLayer mServiceLineLayer;
    private FeatureCollection mMarkers; // MARKERS FOR NORMAL WINDOW
    // Created by showWindow on its first call; addWindow keeps appending to it afterwards, and
    // clearMarkers sets it back to null.
    private FeatureCollection mMarkersWindow; // MARKERS FOR SELECT WINDOW
    // Set in onAttach after a restored view. The next showDevices call makes the car, object and
    // refill layers opaque again and clears it.
    private boolean mStartLoad;
    // layer_window holds the resting info bubbles at a 60-pixel upward offset. layer_show_window
    // starts at size 0 and is the one that grows when new bubbles appear.
    private SymbolLayer mLayerWindowCar;
    private SymbolLayer mLayerShowWindowCar;
    // Together with mIsShowCar, the zoom state that checkZoom steps through: pins, car images, or
    // car images with info bubbles.
    private boolean mIsShowWindows;
    // Door-status checks done since the last open-door request. mChangeStatusDoor stops re-posting
    // once this reaches mMaxCountDoor.
    private int mCountDoor = 0;
    private int mMaxCountDoor = 4;
    // Set to true once the order sheet transition passes progress 0.99 and to false below 0.01;
    // onTransitionCompleted reads it when the transition ends.
    private boolean mIsUp;
    // Keeps the route request to one per reservation. showDialogReservation and closeLease clear
    // it.
    private boolean mIsGetRoute;
    private SymbolLayer mLayerWindowRefill;
    private SymbolLayer mLayerShowWindowRefill;
    // Refill points from showRefills, and the collection of their info bubbles that showWindowFuel
    // builds and extends the same way as mMarkersWindow.
    private FeatureCollection mRefillsMarker;
    private FeatureCollection mRefillsWindow;
    // Refill sources. mSourceRefill also stands for "refill layers exist", because showRefills
    // creates it in the same step as mLayerRefill.
    private GeoJsonSource mSourceRefill;
    private GeoJsonSource mSourceShowWindowRefill;
    private GeoJsonSource mSourceWindowRefill;
    private SymbolLayer mLayerCity;
    // Walking-time bubble above the selected marker, created by showWindowDistance.
    private Symbol mDistanceWindow;
    // Set when a symbol of the distance manager is tapped. The next onMapClick then returns early
    // once and clears it.
    private boolean mIsClickMarker;
    // Which radar result is shown: 14, 15 or 16, taken from pushes or from the stored radar.
    // closeFindCar branches on it after the dialog closes.
    private int mTypeRadar = 0;

    // True while the MotionLayout rests at endSheetRadar. Map taps, marker selection and the zoom
    // buttons are ignored during that time.
    private boolean mOpenRadar;
    // Symbol of the leased car in mSymbolManager. createMoveDevice, changeStatusDoor and
    // closeLease delete it through the manager before clearing or replacing it.
    Symbol mLeaseMarker;


    // Shared by all timers and delayed steps in this class. It is built with the no-argument
    // constructor, so it posts to the looper of the thread that creates the controller. Posting a
    // Runnable that is already queued schedules it twice, which is why callers remove a timer
    // before posting it again.
    private Handler mHandler = new Handler();

    private List<String> mIdWindowMarkers = new ArrayList<>(); // FOR HANDLE CLICK TO WINDOW MARKERS
    private List<String> mWindowFuels = new ArrayList<>();
    private ObjectAnimator mAnimatorRadar;
    private GeoJsonSource mSourceLimitation;

    private GeoJsonSource mSourceParking;
    private GeoJsonSource mSourceFillParking;
    private GeoJsonSource mSourceFillLimitation;


    private boolean isResetCar;
    // True after the camera started moving because of a user gesture. While it is true, the lease
    // screens stop following the car; putCameraToPosition clears it.
    private boolean isReasonGesture;

    // Total vertical scroll of the notification list. It is used to scroll the list back to the
    // top when the push state completes.
    private int mOverallYScroll;

    // Copy of the selected car icon drawn over the faded car layer, so the selected car stays
    // visible while the other markers fade out.
    private Symbol mSelectCar;
    // True only while the MotionLayout rests at the pushes state. Most buttons do nothing while it
    // is set.
    private boolean mOpenNotification;
    private Symbol mLocationMarker;
    private SymbolLayer mLayerRefill;
    // Theme code from the presenter. Value 1 turns on the winter menu icon and the snowflakes in
    // initHeader.
    private int mThemeApp;
    // Direction of mTimer: true counts mSeconds down towards zero, false counts up.
    private boolean isDownTime;
    // Set when the order sheet has opened. While it is set, reaching the push state does not
    // switch the MotionLayout back to push_trans.
    private boolean mIsOpenOrder;


    // Seconds shown by mTimer, set by startTimer and checkTime and then stepped by one each
    // second.
    private int mSeconds;
    private Symbol mLocationWindow;
    // Asks for the move sheet to open once the MotionLayout reaches notpush or hideSheetOrder; it
    // is cleared when used.
    private boolean mIsShowMove;
    private boolean isShowCompensation = true;
    // The same kind of request for the radar sheet, used when notpush completes.
    private boolean mIsShowRadar;
    // Toggle state of the refill button. Turning it on waits for showRefills; turning it off
    // clears the refill source at once.
    private boolean mIsShowRefill;
    // True while the city markers replace the car and object layers at low zoom.
    private boolean mIsShowCities;
    // True between onAttach and onDetach. Pushes 114 and 115 are dropped while it is false.
    private boolean mIsResume;
    // Display density in pixels per dp. Every dp value here is multiplied by it, e.g. 40 dp
    // becomes 120 px at density 3.
    float mDen;
    private boolean mIsShowCar;
    // Set when Conductor saves the view state. onAttach then hides the markers and reloads them.
    private boolean mIsHide;
    // Whether the extra buttons behind the more button are expanded.
    private boolean mIsOpeBtn;
    // Asks for a move to the push state once the next sheet transition completes. Several dialogs,
    // dismissSheetCar and closeLease set it.
    private boolean mIsShowNotification;
    // Whether the compass button is visible, so that the fade transition runs only when this
    // changes.
    private boolean mIsShowCompass;
    private boolean mIsShowSheetObject;
    // Remote id of the selected object; it is empty when a car is selected.
    private String mObjectId;
    // Position source while driving. Value 1 takes fixes from the phone through setLocation. Value
    // 0 polls the car position every 5 s through mTimerPosition, and the phone fixes no longer
    // move the marker.
    private int mTypeDevice = 1;
    // Set while a finish-lease request is running. stopProgress keeps the progress indicator up
    // until startPhotoCar or showDialogLimitation clears it.
    private boolean mIsStartFinish = false;
    // Step of the shimmer cycle, from 0 to 4; see mShimmerBtn.
    private int mCountShimmer = 0;
    // Lets changeStatusDoor handle only one result per door request. startChangeStatusDoor and
    // startChangeStatusDoorMove reset it.
    private boolean isPush = false;
    // Whether the refill bubbles were shown because the zoom reached 17 or more.
    private boolean mIsShowGasWindow;
    // Sheets that open when the notpush state completes. createSheetCar sets them for the
    // selection.
    private boolean mIsShowSheetCar;
    private boolean mIsShowSheetOrder;
    // Tariff id accepted in the pre-order dialog. successSign and checkContract(boolean) use it
    // later to make the reservation.
    private String mTariffId;
    // Last heading used to turn the leased car marker. setLocation changes it only after a move of
    // more than 3 m.
    private float mBearing;


    // Handles local broadcasts with action PRIMARY_RECEIVER_NAME; it is registered in onCreateView
    // and unregistered in onDestroyView. TYPE_MESSAGE picks the action, and the other extras are
    // read up front although only some codes use them.
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing TYPE_MESSAGE gives 0, which reaches the default branch and does nothing.
            int type = intent.getIntExtra("TYPE_MESSAGE", 0);
            String markName = intent.getStringExtra("TRADEMARK");
            String address = intent.getStringExtra("ADDRESS");
            // This extra carries the date that the radar dialogs parse as an ISO date-time.
            String time = intent.getStringExtra("DARE_RADAR");
            String number = intent.getStringExtra("NUMBER");

            switch (type) {
                // New notification: it is added and the presenter is asked to reload the list.
                case 104: {
                    String message = intent.getStringExtra("TEXT_MESSAGE");
                    addNotification(message);
                    mPresenter.getNotifications();
                    break;
                }
                case 105:
                    stopProgress();
                    break;
                // 106 and 108 report the door result: 1 takes an accepted lease to status 2, and 0
                // takes status 2 to 3 (see changeStatusDoor).
                case 106:
                    changeStatusDoor(1);
                    break;
                case 108:
                    changeStatusDoor(0);
                    break;
                // Radar ended for lack of funds. The stored radar is marked as absent before the
                // dialog opens, so initRadar does not pick it up again.
                case 111: {
                    Radar radar = mPresenter.getRadar();
                    radar.setIsExistsRadar(false);
                    mPresenter.saveRadar(radar);
                    stopAnimateRadar();
                    showDialogNotCash();
                    break;
                }
                // New chat message: the unread count is refreshed and a sound plays through a
                // player that releases itself when playback completes.
                case 112:
                    mPresenter.checkMessage();
                    if (getActivity() != null) {
                        MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.sound_message);
                        player.setOnCompletionListener(MediaPlayer::release);
                        player.start();
                    }
                    break;
                case 113:
                    showDialogAlarm();
                    break;
                // Car found by radar. The push is dropped while detached, because the dialog needs
                // the view. DEVICE_ID must be a decimal string, since Integer.parseInt throws
                // otherwise, and it becomes the car that closeFindCar selects.
                case 114:
                    if (!mIsResume) return;
                    mCurrentId = Integer.parseInt(intent.getStringExtra("DEVICE_ID"));
                    if (markName != null) {
                        mTypeRadar = 14;
                        // clearRadar stops the spinner and marks the radar as done before the
                        // dialog is shown.
                        clearRadar();
                        showDialogNotificationCar(markName, time, address);
                    }
                    break;
                // Car booked by radar. Because mTypeRadar becomes 15, closeFindCar checks the
                // lease after the dialog closes.
                case 115:
                    if (!mIsResume) return;
                    if (markName != null) {
                        mTypeRadar = 15;
                        clearRadar();
                        showDialogBookedCar(markName, number, address, time);
                    }
                    break;
                // Door, hood, trunk, gear, ignition or lights warning. Pending door polls are
                // removed before the warning dialog opens.
                case 116:
                case 117:
                case 118:
                case 119:
                case 120:
                case 121:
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

    // Alternates shimmer between the two slide buttons. Trace: steps 0 and 2 light the top button
    // and steps 1 and 3 the bottom one, 1100 ms apart. At step 4 both stay off, the counter wraps
    // to 0 and the next run comes 1500 ms later. It keeps re-posting itself until stopShimmer
    // removes it.
    private Runnable mShimmerBtn = new Runnable() {
        @Override
        public void run() {
            mBinding.bottomPanelOrder.topBtn.mShimer.stopShimmer();
            mBinding.bottomPanelOrder.bottomBtn.mShimer.stopShimmer();
                if (mCountShimmer == 0 || mCountShimmer == 2) {
                    mBinding.bottomPanelOrder.topBtn.mShimer.startShimmer();
                } else
                if (mCountShimmer == 1 || mCountShimmer == 3) {
                    mBinding.bottomPanelOrder.bottomBtn.mShimer.startShimmer();
                }

            if(mCountShimmer == 4) {
                mCountShimmer = -1;
            }
            mCountShimmer++;

            mHandler.postDelayed(this, mCountShimmer == 0 ? 1500 : 1100);
        }
    };

    // Posted 5 s after the first user gesture on the map in status -1; setStartStatus removes it.
    private Runnable mShowDialogZone = () -> showDialogZone();

    // Door polling after an open-door request. With mMaxCountDoor at 4, the runs at counts 0 to 3
    // pass false and re-post after 3 s; the run at count 4 passes true and stops, so five checks
    // are made in all.
    private Runnable mChangeStatusDoor = new Runnable() {
        @Override
        public void run() {
            // The third argument tells the presenter that this is the last check.
            mPresenter.checkStatusDoor(1, mLeaseId, mCountDoor >= mMaxCountDoor);
            if (mCountDoor < mMaxCountDoor) {
                startChangeStatusDoor();
            }
            mCountDoor++;
        }
    };
    // While driving, door polling goes through the move sheet; startChangeStatusDoorMove posts
    // this after 2 s.
    private Runnable mChangeStatusDoorMove = () -> mBinding.sheetMove.checkStatusDoor();

    // Polls the lease price every 15 s; the presenter answers through setPrice.
    private Runnable mTimerPrice = new Runnable() {
        @Override
        public void run() {
            mPresenter.getPrice(mLeaseId);
            mHandler.postDelayed(mTimerPrice, 15000L);
        }
    };

    // Polls the car position every 5 s. Results come back through updatePosition, which only acts
    // while mTypeDevice is 0.
    private Runnable mTimerPosition = new Runnable() {
        @Override
        public void run() {
            mPresenter.getPosition(mCurrentId);
            mHandler.postDelayed(mTimerPosition, 5000L);
        }
    };

    // Re-centres the camera 5 s after the user last dragged the map during a lease. In states 1 to
    // 3 putCameraToPosition does not read the null target it receives.
    private Runnable mTimerMoveMap = () -> moveMap();

    // Re-posts every 15 s for as long as it stays queued, but fetches devices only while mStatus
    // is -1, so during a lease it idles instead of stopping.
    private Runnable mTimerDevice = new Runnable() {
        @Override
        public void run() {
            if (mStatus == -1) {
                mPresenter.getDevices();
            }
            mHandler.postDelayed(mTimerDevice, 15000L);
        }
    };

    // Polls the mileage every 15 s; the presenter answers through setMileage.
    private Runnable mTimerMillage = new Runnable() {
        @Override
        public void run() {
            mPresenter.getMileage(mLeaseId);
            mHandler.postDelayed(mTimerMillage, 15000L);
        }
    };

    // Removes the bubble images that addWindow added to the style and forgets their ids, so the
    // next showWindow draws fresh bitmaps into a new mMarkersWindow. hideWindow posts it 250 ms
    // after starting its hide animation.
    private Runnable clearMarkers = new Runnable() {
        @Override
        public void run() {
            // The style may be replaced or not yet loaded when this runs late; in that case
            // nothing is removed.
            if (mStyleMap == null || !mStyleMap.isFullyLoaded()) {
                return;
            }
            for (String it : mIdWindowMarkers) {
                mStyleMap.removeImage("bitmap" + it);
            }
            mIdWindowMarkers.clear();
            mMarkersWindow = null;
        }
    };

    // The same clean-up for refill bubbles, posted by hideWindowFuel; the ids here are latitude
    // strings.
    private Runnable clearMarkerFuels = new Runnable() {
        @Override
        public void run() {
            for (String it : mWindowFuels) {
                mStyleMap.removeImage("bitmap" + it);
            }
            mWindowFuels.clear();
            mRefillsWindow = null;
        }
    };

    // Posted 4 s after a tap on the selection overlay. It frames the user and the selected marker
    // and keeps the car sheet height free at the bottom. Without a fix it only pans to the marker.
    private Runnable toStartLocation = () -> {
        if (getResources() == null) {
            return;
        }
        if (mCurrentMarker != null) {

            // Marker coordinates are read back from the latitude and longitude string properties
            // that every marker feature carries.
            LatLng endPoint = new LatLng(Double.parseDouble(mCurrentMarker.getStringProperty("latitude")),
                    Double.parseDouble(mCurrentMarker.getStringProperty("longitude")));

            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (mLocation != null) {
                builder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            }
            builder.include(endPoint);

            if (mMap != null) {
                if (mLocation != null) {
                    LatLngBounds latLngBounds = builder.build();
                    // Padding is 40, 100 and 40 dp on the left, top and right; the bottom padding
                    // is the car sheet height.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, (int) (40 * mDen),(int) (100 * mDen), (int) (40 * mDen), (int) getResources().getDimension(R.dimen.height_sheet_car)), 400, null);
                } else {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngPadding(endPoint, (int) (40 * mDen), (int) (100 * mDen), (int) (40 * mDen), (int) getResources().getDimension(R.dimen.height_sheet_car)));
                }
            }
        }
    };

    // Fades the car and object layers back in after a deselection; dismissSheetCar posts it 300 ms
    // after the sheet starts closing. Above zoom 15.2 it also brings the info bubbles back.
    private Runnable showCars = () -> {
        if (mMap == null) {
            return;
        }
        List<SymbolLayer> layers = new ArrayList<>();
        layers.add(mLayerCar);
        layers.add(mLayerObject);
        MapHelper.animLayerAlpha(0f, 1f, 300, 0, layers, null);

        if (mMap.getCameraPosition().zoom > 15.2d) {
            showWindow();
        }
    };

    // Second half of selecting a marker, posted 350 ms after clickOnMarker. With a fix it frames
    // the user and the marker and then draws the distance overlay. onCancel draws it too, so an
    // interrupted camera move still shows it. Without a fix it zooms to the marker at 15 and draws
    // no overlay.
    private Runnable mShowDistanceWindow = new Runnable() {
        @Override
        public void run() {
            if (mCurrentMarker == null) {
                return;
            }

            final LatLng endPoint = new LatLng(Double.parseDouble(mCurrentMarker.getStringProperty("latitude")),
                    Double.parseDouble(mCurrentMarker.getStringProperty("longitude")));

            if (mLocation == null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(endPoint, 15), 400, null);
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                builder.include(endPoint);

                int heightSheet;
                // Cars leave room for the car sheet plus 20 dp; objects, whose id is 0, use the
                // shorter object sheet.
                if (mCurrentId != 0) {
                    heightSheet = (int) getResources().getDimension(R.dimen.height_sheet_car) + (int) (20 * mDen);
                } else {
                    heightSheet = (int) getResources().getDimension(R.dimen.height_sheet_object);
                }

                // 110 dp margin on three sides, e.g. 275 px at density 2.5.
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) (110 * mDen), (int) (110 * mDen), (int) (110 * mDen), heightSheet), 400, new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        showWindowDistance(endPoint);
                    }

                    @Override
                    public void onFinish() {
                        showWindowDistance(endPoint);
                    }
                });
            }
        }
    };

    // Looks for any car or object inside the visible region; each loop stops at the first hit.
    private Runnable mCheckWindowSearch = new Runnable() {
        @Override
        public void run() {
            boolean isVisibleMarker = false;

            if (mMap != null) {
                if ((mMarkers != null && mMarkers.features() != null) || (mObjects != null && mObjects.features() != null)) {

                    VisibleRegion bounds = mMap.getProjection().getVisibleRegion();
                    if (mMarkers != null && mMarkers.features() != null) {
                        for (Feature f : Objects.requireNonNull(mMarkers.features())) {
                            LatLng point = new LatLng(Double.parseDouble(f.getStringProperty("latitude")),
                                    Double.parseDouble(f.getStringProperty("longitude")));

                            if (bounds.latLngBounds.contains(point)) {
                                isVisibleMarker = true;
                                break;
                            }
                        }
                    }

                    if (!isVisibleMarker && mObjects != null && mObjects.features() != null) {
                        for (Feature f : Objects.requireNonNull(mObjects.features())) {
                            LatLng point = new LatLng(Double.parseDouble(f.getStringProperty("latitude")),
                                    Double.parseDouble(f.getStringProperty("longitude")));
                            if (bounds.latLngBounds.contains(point)) {
                                isVisibleMarker = true;
                                break;
                            }
                        }
                    }
                }
            }

            // No car or object in view: offer the search hint, otherwise check again later
            if (!isVisibleMarker) {
                mHandler.postDelayed(mShowWindowSearch, 2000L);
            } else {
                mHandler.postDelayed(mCheckWindowSearch, 15000L);
            }
        }
    };

    // Fades the search hint out, but only while it is still visible.
    private Runnable mHideWindowSearch = new Runnable() {
        @Override
        public void run() {
            if (mBinding.btnSearch.txtSearch.getAlpha() != 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnSearch.txtSearch, "alpha", 1f, 0f);
                animator.setDuration(150L);
                animator.start();
            }
        }
    };

    // Shows the search hint only when nothing is selected, no lease is running and the
    // notification panel is closed. Once shown, the hint hides after 3 s and visibility is checked
    // again after 15 s, which can bring it back.
    private Runnable mShowWindowSearch = () -> {
        if (getActivity() == null) {
            return;
        }
        if (mCurrentMarker == null && mStatus == -1 && !mOpenNotification) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnSearch.txtSearch, "alpha", 0f, 1f);
            animator.setDuration(150L);
            animator.start();

            mHandler.postDelayed(mCheckWindowSearch, 15000L);
            mHandler.postDelayed(mHideWindowSearch, 3000L);
        }
    };

    // Shows the label next to the radar button, with a text that depends on whether the radar type
    // is 0, and hides it 5 s later.
    private Runnable mShowWindowRadar = new Runnable() {
        @Override
        public void run() {
            Radar radar = mPresenter.getRadar();
            mBinding.btnRadar.txtRadar.setText(
                    getActivity()
                            .getString(radar.getType() == 0 ? R.string.text_booked_radar : R.string.text_search_radar));
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnRadar.txtRadar, "alpha", 0f, 1f);
            animator.setDuration(150L);
            animator.start();

            mHandler.postDelayed(mHideWindowRadar, 5000L);
        }
    };

    private Runnable mHideWindowRadar = () -> {
        if (mBinding.btnRadar.txtRadar.getAlpha() != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnRadar.txtRadar, "alpha", 1f, 0f);
            animator.setDuration(150L);
            animator.start();
        }
    };

    // Shows the result of a stored radar at start-up. Status 5 maps to 16; otherwise type 0 maps
    // to 15 and any other type to 14. The radar is marked as absent and saved before the dialog,
    // so initRadar does not find it again.
    private Runnable mShowDialogRadar = () -> {

        Radar radar = mPresenter.getRadar();
        mPresenter.updateRadar(radar.getRadar());

        if (radar.getStatus() == 5) {
            mTypeRadar = 16;
        } else {
            mTypeRadar = radar.getType() == 0 ? 15 : 14;
        }

        stopAnimateRadar();
        radar.setIsExistsRadar(false);
        mPresenter.saveRadar(radar);

        // Only the found-car case needs the device id, so that closeFindCar can select that car.
        if (mTypeRadar == 14) {
            mCurrentId = radar.getDeviceId();
        }

        switch (mTypeRadar) {
            case 15:
                showDialogBookedCar(radar.getTrademark(), radar.getNumber(), radar.getAddress(), radar.getDate());
                break;
            case 14:
                showDialogNotificationCar(radar.getTrademark(), radar.getDate(), radar.getAddress());
                break;
            case 16:
                showDialogCancelBookedCar(radar.getDate(), radar.getTrademark());
                break;
        }


    };

    // Polls the engine state every 3 s after a warm-up start. The presenter answers through
    // changeWarm(int), which removes this timer.
    private Runnable mCheckWarm = new Runnable() {
        @Override
        public void run() {
            mPresenter.checkEngine(mLeaseId);
            mHandler.postDelayed(mCheckWarm, 3000L);
        }
    };

    // Counts down until zero, then counts up; shows minutes:seconds while waiting, otherwise hours:minutes:seconds
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            // Once the controller is detached from its activity, the timer returns without
            // re-posting, which stops it.
            if (getActivity() == null) {
                return;
            }

            // At zero the count turns upward, and in status 1 the title turns red for paid
            // waiting.
            if (mSeconds == 0) {
                isDownTime = false;
                if (mStatus == 1) {
                    setRedTitleTime();
                }
            }

            if (isDownTime) {
                mSeconds -= 1;
            } else {
                mSeconds += 1;
            }

            // Example: 3725 s gives 1 hour, 2 minutes and 5 seconds.
            int hours = mSeconds / 60 / 60;
            int minute = mSeconds / 60 - hours * 60;
            int sec = mSeconds - hours * 60 * 60 - minute * 60;

            if (mStatus == 1) {
                // While waiting, minutes are not folded into hours: 3725 s shows as 62 minutes and
                // 5 seconds.
                int min = mSeconds / 60;
                mBinding.timeWait.setText(String.format(Locale.getDefault(), getActivity().getString(R.string.date_wait), min, sec));
            } else {
                mBinding.timeWait.setText(String.format(Locale.getDefault(), getActivity().getString(R.string.date), hours, minute, sec));
            }

            mHandler.postDelayed(mTimer, 1000);
        }
    };


    // Top slide button. In status 1 it starts the inspection; otherwise it sends the open-door
    // command and starts door polling from count 0.
    private IButtonSlideCallback mCallbackTop = new IButtonSlideCallback() {
        @Override
        public void onClick() {
            stopShimmer();
            if (mStatus == 1) {
                startProgress();
                mPresenter.startInspection(mLeaseId);
            } else {
                startProgress();
                mCountDoor = 0;
                mPresenter.openDoor(mLeaseId);
                startChangeStatusDoor();
            }
        }
    };
    // Bottom slide button. In status 1 it cancels the reservation; otherwise it asks the presenter
    // to check the car.
    private IButtonSlideCallback mCallbackBottom = new IButtonSlideCallback() {
        @Override
        public void onClick() {
            stopShimmer();
            if (mStatus == 1) {
                startProgress();
                mPresenter.onClickCancelLease(mLeaseId);
            } else {
                startProgress();
                mPresenter.checkCar(mLeaseId);
            }
        }
    };

    // Runnables and callbacks are set up by the field initializers above
    public MainController() {
    }

    //constructor
    public MainController(Bundle args) {
        // Reads RATING_DIALOG and LEASE_ID; without a bundle both keep their defaults.
        super(args);
        if (args != null) {
            mIsRating = args.getBoolean("RATING_DIALOG");
            mLeaseId = args.getString("LEASE_ID");
        }
    }

    //////////////////-init view-/////////////
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Order matters here: the binding is inflated first, then the presenter is injected, and
        // only then is it started.
        mBinding = ControllerMainBinding.inflate(inflater, container, false);
        initDagger();
        mPresenter.onStart();
        // A new view means a new MapView. Clearing mMap makes onChangeEnded ask for the map again.
        mMap = null;
        // The MapView gets no saved state here, although onSaveViewState still writes into it.
        mBinding.map.onCreate(null);
        if (getActivity() != null) {
            mDen = ViewHelper.getDensity(getActivity());
            // Example: at density 3 this is 840 px.
            mHeightOrder = (int) (280 * mDen);
        }
        mThemeApp = mPresenter.getTheme();

        mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.push);

        // Registered for the lifetime of this view; onDestroyView unregisters it.
        if (getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mMessageReceiver, new IntentFilter("PRIMARY_RECEIVER_NAME"));

        // 200 ms fade used when the compass button appears or disappears.
        mSetAlpha = new TransitionSet();
        mSetAlpha.addTransition(new Fade()).setDuration(200)
                .setInterpolator(new FastOutSlowInInterpolator());

        mFilterLatLong = new KalmanLatLong(7);
        callback = new LocationChangeListeningActivityLocationCallback(this);

        // Measured after layout, because the height is still 0 before the first layout pass.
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
        // When the notification panel is open, closing moves back to the push state.
        mBinding.btnClose.setOnClickListener(view -> {
            if (mOpenNotification)
                mBinding.motionLayout.transitionToState(R.id.push);
        });


        mBinding.containerScroll.btnWarm.setOnClickListener(view -> onClickWarm());
        mBinding.containerScroll.btnLight.setOnClickListener(view -> onClickLight());
        mBinding.containerScroll.btnChangeTariff.setOnClickListener(view -> onClickChangeTariff());
        mBinding.containerScroll.btnCopyAddress.setOnClickListener(view -> onClickCopyAddress());

        // Slide buttons of the order panel; what they do depends on mStatus at the time of the
        // click.
        mBinding.bottomPanelOrder.topBtn.setCallback(mCallbackTop);
        mBinding.bottomPanelOrder.bottomBtn.setCallback(mCallbackBottom);

        mBinding.listTariff.setCallback(this);

        return mBinding.getRoot();
    }

    // Resumes the map and restarts the timers for the current lease state. mIsResume is set first,
    // so pushes 114 and 115 are accepted from here on.
    @SuppressLint("MissingPermission")
    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        mIsResume = true;
        mBinding.map.onResume();
        // After a saved and restored view, the markers are hidden and progress is shown until the
        // next showDevices reveals them again; the device poll restarts after 15 s.
        if(mIsHide && mMap != null){
            mIsHide = false;
            if(mStatus == -1){
                if(mLayerCar != null){
                    mLayerCar.setProperties(iconOpacity(0.0f));
                }
                if(mLayerObject != null){
                    mLayerObject.setProperties(iconOpacity(0.0f));
                }
                if (mSourceRefill != null) mLayerRefill.setProperties(iconOpacity(0.0f));
                startProgress();
                mStartLoad = true;
                mHandler.removeCallbacks(mTimerDevice);
                mHandler.postDelayed(mTimerDevice, 15000);
                mPresenter.getTariffs();
            }
        }

        // Lease in progress. Status 2 restarts the move sheet timer, status 3 the shimmer and
        // waiting timer; both restart the mileage and price polls, and the car-position poll runs
        // only with mTypeDevice 0.
        if(mStatus == 2 || mStatus == 3) {
            if(mStatus == 2) {
                mBinding.sheetMove.initDagger(mComponent);
                mBinding.sheetMove.startTimer();
            }
            if(mStatus == 3){
                mCountShimmer = 0;
                stopShimmer();
                mHandler.post(mShimmerBtn);
                startTimer();
            }
            mHandler.removeCallbacks(mTimerMillage);
            mHandler.removeCallbacks(mTimerPrice);
            mHandler.postDelayed(mTimerMillage, 15000);
            mHandler.postDelayed(mTimerPrice, 15000);
            if(mTypeDevice == 0) {
                mHandler.removeCallbacks(mTimerPosition);
                mHandler.postDelayed(mTimerPosition, 15000);
            }
        } else if(mStatus == 1){
            // Reservation: the price poll, the shimmer cycle and the waiting timer restart.
            mHandler.removeCallbacks(mTimerPrice);
            mHandler.postDelayed(mTimerPrice, 15000);
            stopShimmer();
            mHandler.post(mShimmerBtn);
            startTimer();
        } else {
            // No lease: the extra buttons are collapsed.
            closeBtn();
        }
        // On each attach the more menu comes back collapsed and the personal tab selected.
        mIsOpeBtn = false;
        mBinding.btnMore.setImageResource(R.drawable.more_btn);
        mBinding.drawerMenu.txtPersonal.setBackgroundResource(R.drawable.bg_button_green_menu);
        mBinding.drawerMenu.txtCorporate.setBackgroundResource(R.drawable.bg_button_gray_menu);

        // Set again on each attach so that transition callbacks reach this controller.
        mBinding.motionLayout.setTransitionListener(this);
        // Moving to startSheetCar with the flag set makes onTransitionCompleted open the order
        // sheet next.
        if(mStatus == 1){
            if(mIsShowSheetOrder){
                mIsShowSheetOrder = true;
                mBinding.motionLayout.transitionToState(R.id.startSheetCar);
            }
        }
    }

    // Nothing to do when this controller is being covered by another one.
    @Override
    protected void onChangeEnded(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        if(changeType == ControllerChangeType.PUSH_EXIT) return;
        // Only while mMap is still null does a change set up the map and load user data; once
        // onMapReady has run, later changes skip this.
        if(mMap == null){
            if(getActivity() != null) ((MainActivity)getActivity()).getCoordinatorLayout().setBackgroundColor(getResources().getColor(android.R.color.white));
            mPresenter.getNotifications();
            // onMapReady continues the set-up once the map exists.
            mBinding.map.getMapAsync(this);
            mPresenter.startApp();
            mPresenter.getBonus();
            mPresenter.getUserInfo();
            if(mLocation != null) putCameraToPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            // The review flow runs at most once per controller, because mIsRating is cleared
            // first.
            if(mIsRating){
                if(!mPresenter.isRatingDialog()){
                    mIsRating = false;
                    requestReviewFlow(getActivity());
                }
            }
            mPresenter.checkMessage();
        }
    }

    // Asks the Play Core review API for an in-app review. If the request fails, it falls back
    // after 400 ms to the app's own rating dialog. That dialog's positive button opens the store
    // page and records the answer through setRatingDialog.
    private void requestReviewFlow(Activity activity){
        ReviewManager manager = ReviewManagerFactory.create(activity);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The result of launching the review is not used.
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
                            // The market scheme needs a store app; ActivityNotFoundException falls
                            // back to the web page for the same package name.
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
                    // Declining also records the answer; skipping only hides the dialog.
                    mBinding.ratingDialog.setClickNegative(v -> {
                        dismissRatingDialog();
                        mPresenter.setRatingDialog();
                    });
                    mBinding.ratingDialog.setClickSkip(v -> dismissRatingDialog());
                    mBinding.ratingDialog.setVisibility(View.VISIBLE);
                    mBinding.ratingDialog.show();
                    // The notification panel is brought back together with the dialog.
                    showPanelNotification();
                }, 400);
            }
        });
    }

    // Bubbles are hidden before detaching so that clearMarkers removes their images.
    @Override
    protected void onDetach(@NonNull View view) {
        hideWindow();
        super.onDetach(view);
        mBinding.drawerLayout.closeDrawer(Gravity.START);
        // With a lease running, the move sheet timer and the waiting timer stop while detached;
        // onAttach starts them again.
        if(mPresenter.isExitLease()){
            mBinding.sheetMove.stopTimer();
            stopTimer();
        }
        mIsResume = false;
        // A selected marker is dropped when leaving, so the screen comes back with nothing
        // selected.
        if(mCurrentMarker != null) {
            hideSelectedMarker(true);
            hideBigTariff(false);
        }
        // The dialog hides at once and becomes invisible after 150 ms, the same pattern
        // dismissDialog uses.
        if(mBinding.dialog.isShow()){
            mBinding.dialog.hide();
            mHandler.postDelayed(() -> {
                mBinding.dialog.setVisibility(View.INVISIBLE);
            }, 150);
        }
        // Pauses the MapView to match the onResume call in onAttach.
        mBinding.map.onPause();
        stopShimmer();
    }

    // Marks that the view was saved; onAttach reads the mark to hide and reload the markers.
    @Override
    protected void onSaveViewState(@NonNull View view, @NonNull Bundle outState) {
        super.onSaveViewState(view, outState);
        mBinding.map.onSaveInstanceState(outState);
        mIsHide = true;
    }

    // Mirrors the registration in onCreateView and stops what the style callback started.
    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        if(getActivity() != null)
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mMessageReceiver);
        // Location updates are removed only with a loaded style, because the engine and the puck
        // are only set up from the style callback.
        if(mLocationEngine != null && mStyleMap != null && mStyleMap.isFullyLoaded()){
            mLocationEngine.removeLocationUpdates(callback);
            setLocationComponentEnabled(false);
        }
        // Polling timers stop with the view; all other posted work is removed in onDestroy.
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.removeCallbacks(mTimerPosition);
        mHandler.removeCallbacks(mTimerMillage);
        mHandler.removeCallbacks(mTimerPrice);
        // The MapView's lifecycle ends together with the view.
        mBinding.map.onStop();
        mBinding.map.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runnables still posted (radar label, timers) read getActivity(), which is null from here on.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.onStop();
    }

    // Back closes the top-most layer first: the drawer, a cancelable dialog, the notification
    // panel, the tariff list, the selected marker, then the radar sheet. Conductor handles back
    // only when none of them is open.
    @Override
    public boolean handleBack() {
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
            // Deselecting also schedules the search hint for 5 s later.
            hideSelectedMarker(true);
            mHandler.postDelayed(mShowWindowSearch, 5000);
            return true;
        } else if(mOpenRadar) {
            closeRadar();
            return true;
        }
        return super.handleBack();
    }

    // MainModule receives this controller, and the component is kept for the sheets.
    @Override
    public void initDagger() {
        mComponent = DaggerMainComponent.builder().mainModule(new MainModule(this)).build();
        mComponent.inject(this);
    }

    @Override
    public MainComponent getComponent() {
        return mComponent;
    }

    // Null when another activity hosts the controller, which makes startProgress and stopProgress
    // do nothing.
    @Override
    public IMainActivityView getMainView(){
        if(getActivity() instanceof MainActivity){
            return (MainActivity)getActivity();
        }
        return null;
    }

    // Fills the drawer header from the stored user and binds the drawer item clicks. Returns early
    // while detached.
    public void initHeader(){
        if(getActivity() == null) return;
        User user = mPresenter.getUser();
        String urlAvatar = mPresenter.getAvatar();
        AppCompatTextView mName = mBinding.navigationView.getHeaderView(0).findViewById(R.id.drawer_user_name);
        AppCompatTextView mRating = mBinding.navigationView.getHeaderView(0).findViewById(R.id.text_rating);
        AppCompatImageView mAvatar = mBinding.navigationView.getHeaderView(0).findViewById(R.id.user_avatar);
        mName.setText(user.getMFirstName());
        // The rating is shown with a dot even in locales that write decimals with a comma.
        mRating.setText(String.valueOf(user.getMRating()).replace(",", "."));
        try {
            // Version name from the package manager; a missing package only logs the exception.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            mBinding.drawerMenu.textVersion.setText(String.format(Locale.getDefault(),"v%s", pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // With an avatar URL the photo also replaces the menu button icon. Without one a gender
        // icon is used, where "0" selects the male icon.
        if(!TextUtils.isEmpty(urlAvatar)){
            Bitmap bitmap = ViewHelper.createPhoto(urlAvatar);
            mAvatar.setImageBitmap(bitmap);
            mAvatar.setPadding(Util.dpToPx(8), Util.dpToPx(8), Util.dpToPx(8), Util.dpToPx(8));
            mBinding.btnMenu.setImageBitmap(bitmap);
            mBinding.btnMenu.setBackgroundResource(R.drawable.border);
        } else {
            if(user.getMGender().equals("0")) mAvatar.setImageResource(R.drawable.ic_male);
            else mAvatar.setImageResource(R.drawable.ic_female);
        }

        // Theme 1 without an avatar shows the winter menu icon and the snowflakes, and moves the
        // compass top margin to 130 dp.
        if(mThemeApp == 1 && TextUtils.isEmpty(urlAvatar)){
            mBinding.btnMenu.setImageResource(R.drawable.ic_santa);
            mBinding.snowflake.setVisibility(View.VISIBLE);
            mBinding.snowflake.start();
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.btnCompass.getLayoutParams();
            params.topMargin = (int)(130 * mDen);
            mBinding.btnCompass.setLayoutParams(params);
        }

        // Tapping the header opens the profile and closes the drawer.
        mBinding.navigationView.getHeaderView(0).setOnClickListener(v -> {
            getRouter().pushController(RouterTransaction.with(new ProfileController())
                    .popChangeHandler(new HorizontalChangeHandler())
                    .pushChangeHandler(new HorizontalChangeHandler()));
            mBinding.drawerLayout.closeDrawer(Gravity.START);
        });

        mBinding.drawerMenu.navCharity.setOnClickListener(v -> onClickMenuCharity());
        mBinding.drawerMenu.navInsurance.setOnClickListener(v -> onClickMenuInsurance());
        mBinding.drawerMenu.navPayment.setOnClickListener(v -> onClickMenuPayment());
        mBinding.drawerMenu.navFreeTrips.setOnClickListener(v -> onClickMenuFreeTrips());
        mBinding.drawerMenu.navMyTrips.setOnClickListener(v -> onClickMenuMyTrips());
        mBinding.drawerMenu.navShortReview.setOnClickListener(v -> onClickMenuShortReview());
        mBinding.drawerMenu.navSupport.setOnClickListener(v -> onClickMenuSupport());
        mBinding.drawerMenu.textInfo.setOnClickListener(v -> onClickInfo());
        mBinding.drawerMenu.txtCorporate.setOnClickListener(v -> onClickCorporate());
    }

    // Shows the unread count on the map badge and in the menu; a count of 0 or less hides both.
    @Override
    public void showCountMessage(int count) {
        if(count > 0) {
            mBinding.countMessage.setText(String.valueOf(count));
            mBinding.drawerMenu.menuCountMessage.setText(String.valueOf(count));
            // Above 99 the text becomes 99+ and the badge is set to 23 dp on each side.
            if(count > 99){
                mBinding.countMessage.setText("99+");
                mBinding.drawerMenu.menuCountMessage.setText("99+");
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBinding.containerBot.getLayoutParams();
                lp.height = (int)(23 * mDen);
                lp.width = (int)(23 * mDen);
                mBinding.containerBot.setVisibility(View.VISIBLE);
            }
            // Pulses only when the badge goes from hidden to visible: both scales go to 1.1 over
            // 200 ms and back once.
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

    // No connection gets its own message, API errors are silent here, and anything else gets a
    // generic message; progress stops in every case.
    @Override
    public void showError(Throwable e) {
        stopProgress();
        if (e instanceof NetworkAvailableError) {
            showMessage("Отсутствует интернет подключение");
        } else if (!(e instanceof ApiError)) {
            showMessage("Произошла ошибка! Попробуйте снова");
        }
    }

    // Needs MainActivity as host for its coordinator layout.
    @Override
    public void showMessage(String message) {
        if(getActivity() != null)
            Snackbar.make(((MainActivity)getActivity()).getCoordinatorLayout(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void startProgress() {
        if(getMainView() != null)
            getMainView().showProgress();
    }

    // While a finish request is running, the progress indicator stays up.
    @Override
    public void stopProgress() {
        if(mIsStartFinish) return;
        if(getMainView() != null)
            getMainView().dismissProgress();
    }

    // Stops door polling and replaces the whole back stack with the sign-in screen.
    @Override
    public void showEnterController() {
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new HorizontalChangeHandler()));
    }

    // Sets up the map and its style; the data is drawn once the style callback runs.
    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        // A freshly loaded style has none of the old sources, so every cached source is cleared
        // here and rebuilt on demand.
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
        // Compass and attribution are hidden, zoom is capped at 18 and the logo is lifted 75 dp.
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.setMaxZoomPreference(18);
        mMap.getUiSettings().setAttributionEnabled(false);
        mMap.getUiSettings().setLogoMargins(Util.dpToPx(10),0, 0, Util.dpToPx(75));
        // Camera listeners go on at once; the click listener waits for the style.
        mMap.addOnCameraMoveListener(this);
        mMap.addOnCameraMoveStartedListener(this);
        if (getActivity() != null) {
            mMap.setStyle(new Style.Builder().fromUri("mapbox://styles/appcars7/ck8vdzumx1xky1iubbbab38fv"), style -> {
                // The placeholder behind the map is hidden once the style is ready.
                mBinding.bgMap.setVisibility(View.INVISIBLE);
                mStyleMap = style;
                // Order inside the callback: the location first, then images and symbol managers,
                // which the marker layers and resetOrder need, then cities and data.
                enableLocationComponent(style);
                addImageToMap();
                mMap.addOnMapClickListener(this);
                addMarkerCities();
                if(mSource != null) mSource.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                if(mSourceObject != null) mSourceObject.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                if(mSourceRefill != null) mSourceRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                // Cached collections are dropped so that nothing shows markers from before the
                // reload.
                mMarkers = null;
                mObjects = null;
                mRefillsMarker = null;
                // Requests the zone polygons; they arrive through setZones.
                mPresenter.getPolygonCities();
                // A stored radar with status 2 makes the presenter call deleteLease before
                // resetOrder reads the lease state.
                if(mPresenter.getRadar().getStatus() == 2){
                    mPresenter.deleteLease();
                }
                resetOrder();
                initRadar();
            });
        }
    }

    // Registers every drawable that symbol layers and CarHelper.getIcon refer to by name. The
    // names must match the icon strings stored on features, such as City.getIcon for the city
    // layer. It also creates both symbol managers, so it must run before any marker or lease
    // symbol is drawn.
    private void addImageToMap() {
        mStyleMap.addImage("cars7_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_c7))), false);

        mStyleMap.addImage("novosibirsk_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_novosibirsk))), false);
        mStyleMap.addImage("tyumen_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_tyumen))), false);
        mStyleMap.addImage("moscow_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_moscow))), false);
        mStyleMap.addImage("krasnodar_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_krasnodar))), false);
        mStyleMap.addImage("volgograd_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_volgograd))), false);
        mStyleMap.addImage("irkutsk_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_irkutsk))), false);
        mStyleMap.addImage("tomsk_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_tomsk))), false);
        mStyleMap.addImage("barnaul_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_barnaul))), false);
        mStyleMap.addImage("krasnoyarsk_icon", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_krasnoyarsk))), false);

        mStyleMap.addImage("ravon_r2", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ravon_r2))), false);
        mStyleMap.addImage("kia_rio", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kia_rio))), false);
        mStyleMap.addImage("datsun_mi-do", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.datsun_mi_do))), false);
        mStyleMap.addImage("datsun_on-do", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.datsun_on_do))), false);
        mStyleMap.addImage("nissan_almera", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.nissan_almera))), false);
        mStyleMap.addImage("nissan_almera_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.nissan_almera_white))), false);
        mStyleMap.addImage("mercedes", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.mercedes_c))), false);
        mStyleMap.addImage("vw_polo", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.vw_polo))), false);
        mStyleMap.addImage("new_polo", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.new_polo))), false);
        mStyleMap.addImage("new_polo_green", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.new_polo_green))), false);
        mStyleMap.addImage("arcana_blue", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.arcana_blue))), false);
        mStyleMap.addImage("arcana_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.arcana_white))), false);
        mStyleMap.addImage("kaptur_blue", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kaptur_blue))), false);
        mStyleMap.addImage("kaptur_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kaptur_white))), false);
        mStyleMap.addImage("solaris_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.solaris_white))), false);
        mStyleMap.addImage("new_camry", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.toyota))), false);
        mStyleMap.addImage("rapid_white", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.rapid_white))), false);
        mStyleMap.addImage("rapid_green", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.rapid_green))), false);

        mStyleMap.addImage("creta", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.creta_white))), false);
        mStyleMap.addImage("creta_blue", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.creta_blue))), false);
        mStyleMap.addImage("taos", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.vf_taos_white))), false);
        mStyleMap.addImage("taos_blue", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.vf_taos_blue))), false);
        mStyleMap.addImage("cerato", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kia_cerato_white))), false);
        mStyleMap.addImage("k5", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kia_k5_white))), false);
        mStyleMap.addImage("sportage", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.kia_sportage))), false);
        mStyleMap.addImage("elantra", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.hyundai_elantra))), false);
        mStyleMap.addImage("tiguan", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.tiguan_white))), false);
        mStyleMap.addImage("sonata", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.sonata_white))), false);
        mStyleMap.addImage("ceed", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ceed_white))), false);
        mStyleMap.addImage("tiggo", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.tiggo_white))), false);
        mStyleMap.addImage("tiggo_7", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.tiggo_7_white))), false);

        mStyleMap.addImage("red_pin", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_red_pin))), false);
        mStyleMap.addImage("green_pin", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_green_pin))), false);
        mStyleMap.addImage("blue_pin", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_blue_pin))), false);

        mStyleMap.addImage("red_pin_sale", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_red_pin_sale))), false);
        mStyleMap.addImage("green_pin_sale", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_green_pin_sale))), false);
        mStyleMap.addImage("blue_pin_sale", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_blue_pin_sale))), false);
        mStyleMap.addImage("refill", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_refill))), false);

        mStyleMap.addImage("limitation", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.limit_icon))), false);
        mStyleMap.addImage("parking", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.parking_icon))), false);

        mStyleMap.addImage("location", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.ic_circle_location))), false);
        mStyleMap.addImage("location_arrow", Objects.requireNonNull(BitmapUtils.getBitmapFromDrawable(getResources().getDrawable(R.drawable.arrow_location))), false);

        // The here label is drawn as a bitmap at run time rather than loaded from a drawable.
        Bitmap bitmap = MarkerViewHelper.createCustomMarkerLocation(getActivity());
        mStyleMap.addImage("here_location", bitmap);

        // Manager for the leased car; its symbols allow overlap and ignore placement, so other
        // symbols do not hide them.
        mSymbolManager = new SymbolManager(mBinding.map, mMap, mStyleMap, "symbol_manager");
        mSymbolManager.setIconAllowOverlap(true);
        mSymbolManager.setTextIgnorePlacement(true);
        mSymbolManager.setIconIgnorePlacement(true);

        // A separate manager for the selection overlay, so deleteAll can clear it without touching
        // the lease marker.
        mSymbolDistanceManager = new SymbolManager(mBinding.map, mMap, mStyleMap, "symbol_distance_manager");
        mSymbolDistanceManager.setIconAllowOverlap(true);
        mSymbolDistanceManager.setTextIgnorePlacement(true);
        mSymbolDistanceManager.setIconIgnorePlacement(true);

        // A tap on the overlay pans to it for cars (objects have id 0) and schedules a reframe
        // after 4 s. mIsClickMarker makes onMapClick ignore the map click that comes next.
        mSymbolDistanceManager.addClickListener(symbol -> {
            mIsClickMarker = true;
            mHandler.removeCallbacks(toStartLocation);
            mHandler.postDelayed(toStartLocation, 4000);
            if(mCurrentId != 0)
                mMap.animateCamera(CameraUpdateFactory.newLatLngPadding(symbol.getLatLng(), (int) (40 * mDen), (int) (100 * mDen),
                        (int) (40 * mDen), getResources().getDimension(R.dimen.height_sheet_car)), 400, null);
        });
    }

    // Builds source_cities from the stored cities. The layer starts fully transparent, and
    // showCities fades it in.
    private void addMarkerCities() {
        List<City> cities = mPresenter.getCities();

        List<Feature> features = new ArrayList<>();
        for(City city: cities) {
            Feature feature = Feature.fromGeometry(Point.fromLngLat(city.getLng(), city.getLat()));
            feature.addStringProperty("icon", city.getIcon());
            feature.addStringProperty("latitude", String.valueOf(city.getLat()));
            feature.addStringProperty("longitude", String.valueOf(city.getLng()));

            features.add(feature);
        }

        FeatureCollection featureCollection = FeatureCollection.fromFeatures(features);
        GeoJsonSource geoJsonSource = new GeoJsonSource("source_cities", featureCollection);
        mStyleMap.addSource(geoJsonSource);

        mLayerCity = new SymbolLayer("layer_city", "source_cities");
        // {icon} takes the image name from each feature's icon property.
        mStyleMap.addLayer(mLayerCity.withProperties(PropertyFactory.iconImage("{icon}"))
                .withProperties(PropertyFactory.iconSize(0.9f))
                .withProperties(PropertyFactory.iconOpacity(0f))
                .withProperties(PropertyFactory.iconAllowOverlap(true))
                .withProperties(PropertyFactory.iconIgnorePlacement(true)));
    }

    // Swaps to cities at low zoom. Car, object and (when present) refill layers fade out over 150
    // ms, while the cities fade in and grow from 0.9 to 1.
    private void showCities() {
        List<SymbolLayer> layersHide = new ArrayList<>();
        layersHide.add(mLayerCar);
        layersHide.add(mLayerObject);

        if(mSourceRefill != null)
            layersHide.add(mLayerRefill);

        MapHelper.animLayerAlpha(1f, 0f, 150, 0, layersHide, null);
        MapHelper.animLayerAlpha(0f, 1f, 50, 0, mLayerCity, null);
        MapHelper.animScale(0.9f, 1f, 150, 0, mLayerCity);
    }

    // The reverse swap: the cities fade out and the marker layers fade in over 300 ms.
    private void hideCities() {
        List<SymbolLayer> layersShow = new ArrayList<>();
        layersShow.add(mLayerCar);
        layersShow.add(mLayerObject);
        if(mSourceRefill != null)
            layersShow.add(mLayerRefill);

        MapHelper.animLayerAlpha(1f, 0f, 150, 0, mLayerCity, null);
        MapHelper.animLayerAlpha(0f, 1f, 300, 0, layersShow, null);
    }

    // Runs on every camera frame, so its branches compare against flags to avoid restarting
    // animations on each frame.
    @Override
    public void onCameraMove() {
        if(mMap == null)
            return;

        if(mMap.getCameraPosition().bearing != 0)
            showCompass();
        else
            hideCompass();

        // The icon turns against the map's bearing so that it keeps pointing north.
        mBinding.btnCompass.setRotation((float) (mMap.getCameraPosition().bearing * -1));

        // A user drag cancels the pending reframe, and during a lease it restarts a 5 s wait
        // before re-centring on the car.
        if(isReasonGesture) {
            mHandler.removeCallbacks(toStartLocation);
            if (mStatus == 1 || mStatus == 2 || mStatus == 3) {
                mHandler.removeCallbacks(mTimerMoveMap);
                mHandler.postDelayed(mTimerMoveMap, 5000);
            }
        }

        CameraPosition cameraPosition = mMap.getCameraPosition();

        // Service area layers fade with zoom; the border line widens between zoom 9.5 and 10.5
        if(mServiceFillLayer != null) {
            if (cameraPosition.zoom < 6) {
                float valLine;
                if (cameraPosition.zoom < 5)
                    valLine = 0;
                else
                    valLine = (float) (cameraPosition.zoom - 5);

                float valFill = valLine * 0.3f;

                if (valFill < 0) {
                    valFill = 0;
                    valLine = 0;
                }

                mServiceFillLayer.setProperties(PropertyFactory.fillOpacity(valFill));
                mServiceLineLayer.setProperties(PropertyFactory.lineOpacity(valLine));
            } else {
                // From 6 to 7.3 only the fill fades: zoom 6.8 gives 0.3 − 0.5 × 0.3 = 0.15, and
                // 7.3 reaches 0.
                if (cameraPosition.zoom <= 7.3) {
                    float val;
                    if (cameraPosition.zoom < 6.3) val = 0;
                    else
                        val = (float) cameraPosition.zoom - 6.3f;
                    float valOpacity = 0.3f - val * 0.3f;
                    if (valOpacity < 0) valOpacity = 0f;
                    mServiceFillLayer.setProperties(PropertyFactory.fillOpacity(valOpacity));
                } else
                    mServiceFillLayer.setProperties(PropertyFactory.fillOpacity(0f));
            }

            // Width example: zoom 10 gives 0.5 × 2 + 2 = 3; zoom 9.5 or less gives 2; zoom 10.5 or
            // more gives 4.
            if (cameraPosition.zoom < 10.5) {
                float val;
                if (cameraPosition.zoom < 9.5) val = 0;
                else
                    val = (float) cameraPosition.zoom - 9.5f;
                if (val < 0) val = 0;
                val = val * 2f;

                val += 2f;

                mServiceLineLayer.setProperties(PropertyFactory.lineWidth(val));
            } else
                mServiceLineLayer.setProperties(PropertyFactory.lineWidth(4f));
        }

        if(mFillLayer != null) {
            if (cameraPosition.zoom < 9.5) {
                double valLine;
                if (cameraPosition.zoom < 8.5) valLine = 0;
                else
                    valLine = (cameraPosition.zoom - 8.5);

                double valFill = valLine * 0.3;

                if (valFill < 0) {
                    valFill = 0;
                    valLine = 0;
                }

                mFillLayer.setProperties(PropertyFactory.fillOpacity((float) valFill));
                mLineLayer.setProperties(PropertyFactory.lineOpacity((float) valLine));
            } else {
                mFillLayer.setProperties(PropertyFactory.fillOpacity(0.3f));
                mLineLayer.setProperties(PropertyFactory.lineOpacity(1f));
            }
        }

        // With nothing selected, refill bubbles show from zoom 17 and are hidden once when the
        // zoom drops below it.
        if(mCurrentMarker == null) {
            if (cameraPosition.zoom >= 17) {
                mIsShowGasWindow = true;
                showWindowFuel();
            } else if (mIsShowGasWindow) {
                mIsShowGasWindow = false;
                hideWindowFuel();
            }
        }


        // At low zoom the city markers replace the car and object layers
        if (mStatus == -1 && mCurrentMarker == null) {
            // The switch happens at zoom 8.1, and the flag makes each direction run once.
            if (cameraPosition.zoom < 8.1) {
                if (!mIsShowCities)
                {
                    mIsShowCities = true;
                    showCities();
                }
            } else if (mIsShowCities) {
                mIsShowCities = false;
                hideCities();
            }

            // The car layer's look follows the zoom only while browsing with nothing selected.
            checkZoom(cameraPosition.zoom);
        }
    }

    // The flag keeps the fade from restarting on every camera frame.
    private void showCompass() {
        if(mIsShowCompass)
            return;

        mIsShowCompass = true;
        TransitionManager.beginDelayedTransition(mBinding.mainContainer, mSetAlpha);
        mBinding.btnCompass.setVisibility(View.VISIBLE);
    }

    private void hideCompass() {
        if (!mIsShowCompass) return;

        mIsShowCompass = false;

        TransitionManager.beginDelayedTransition(mBinding.mainContainer, mSetAlpha);

        mBinding.btnCompass.setVisibility(View.INVISIBLE);

    }

    // Steps the car layers through three looks: pins below 13.5, car images from 13.5, and car
    // images with bubbles above 15.2. Rising past 15.2 from below takes two calls: the first
    // switches to car images, the next shows bubbles. At exactly 15.2 the second branch matches at
    // once. While bubbles show, the last branch calls showWindow on every move, so markers panned
    // into view also get bubbles.
    private void checkZoom(double zoom) {
        if (zoom > 15.2 && (!mIsShowCar && !mIsShowWindows)) {

            mIsShowCar = true;
            mIsShowWindows = false;

            hideCar(false);

        } else if (zoom >= 15.2 && !mIsShowWindows) {

            mIsShowWindows = true;
            mIsShowCar = false;

            showWindow();

        } else if (zoom < 15.2 && zoom >= 13.5 && (!mIsShowCar && mIsShowWindows)) {

            mIsShowWindows = false;
            mIsShowCar = true;

            hideWindow();

        } else if (zoom < 15.2 && zoom >= 13.5 && (!mIsShowCar && !mIsShowWindows)) {

            mIsShowCar = true;
            mIsShowWindows = false;

            hideCar(false);

        } else if (zoom < 13.5 && mIsShowCar) {

            mIsShowCar = false;
            mIsShowWindows = false;

            hideCar(true);

        } else if (mIsShowWindows)

            showWindow();
    }

    // Adds info bubbles for visible cars and objects that have none yet. The new ones go to the
    // growing layer, and when its animation ends the whole accumulated set replaces the resting
    // layer's data.
    private void showWindow() {

        // Also called from showCars, which can run before the style has finished loading.
        if (mStyleMap == null || !mStyleMap.isFullyLoaded())
            return;

        VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
        List<Feature> features = new ArrayList<>();

        if (mMarkers != null && mMarkers.features() != null)
            for (Feature feature : mMarkers.features()) addWindow(feature, visibleRegion, features);

        if (mObjects != null && mObjects.features() != null)
            for (Feature feature : mObjects.features()) addWindow(feature, visibleRegion, features);

        // Only the first call creates the collection; addWindow appends to it afterwards, and
        // clearMarkers resets it.
        if (mMarkersWindow == null) mMarkersWindow = FeatureCollection.fromFeatures(features);

        if (mSourceShowWindow != null && features.size() > 0) {

            mSourceShowWindow.setGeoJson(FeatureCollection.fromFeatures(features));

            // Grows layer_show_window from offset -15 to -60, the resting offset of layer_window.
            MapHelper.animScaleAndPosition(true, -15f, -60f, mLayerShowWindowCar, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSourceWindow.setGeoJson(mMarkersWindow);
                }
            });

        }

    }

    // Creates one bubble for a visible feature whose id has none yet, and appends it to both
    // features and the accumulated collection.
    private void addWindow(Feature feature, VisibleRegion visibleRegion, List<Feature> features) {

        String lat = feature.getStringProperty("latitude");
        String lon = feature.getStringProperty("longitude");

        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

        if (visibleRegion.latLngBounds.contains(latLng)) {

            String id_car = feature.getStringProperty("id_car");

            if (!mIdWindowMarkers.contains(id_car)) {

                ObjectMap object = null;
                Device device = null;

                // A 24-character id is looked up as an object; any other id must parse as an
                // integer device id.
                if (id_car.length() == 24) {
                    object = mPresenter.getObjectFromDB(id_car);
                } else {
                    int id_device = Integer.parseInt(id_car);
                    device = mPresenter.getDevicesFromDB(id_device);
                }

                // The bubble bitmap is drawn from the stored device or object.
                Bitmap bitmap = MarkerViewHelper.createCustomMarkerCar(getActivity(), device, object, mThemeApp);

                Feature markerWindow = createWindow(bitmap, feature, latLng);

                features.add(markerWindow);
                mIdWindowMarkers.add(id_car);

                // On the first showWindow call mMarkersWindow is still null; the collection
                // created afterwards from features already contains this bubble.
                if (mMarkersWindow != null) {
                    List<Feature> list = mMarkersWindow.features();
                    list.add(features.get(features.size() - 1));
                }

            }

        }

    }

    // Registers the bitmap under "bitmap" plus the id and copies the fields that onMapClick and
    // clickOnMarker read, so a tapped bubble selects its car.
    private Feature createWindow(Bitmap bitmap, Feature feature, LatLng latLng) {

        mStyleMap.addImage("bitmap" + feature.getStringProperty("id_car"), bitmap);

        Feature markerWindow = Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        markerWindow.addStringProperty("icon", "bitmap" + feature.getStringProperty("id_car"));
        markerWindow.addStringProperty("id_car", feature.getStringProperty("id_car"));
        markerWindow.addStringProperty("latitude", feature.getStringProperty("latitude"));
        markerWindow.addStringProperty("longitude", feature.getStringProperty("longitude"));
        markerWindow.addStringProperty("icon_car", feature.getStringProperty("icon_car"));
        markerWindow.addNumberProperty("bearing", feature.getNumberProperty("bearing"));

        return markerWindow;

    }

    // Refill version of showWindow: bubbles for visible refill points without one, grown from -15
    // to -70 and then copied into the resting layer.
    private void showWindowFuel() {

        VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
        List<Feature> features = new ArrayList<>();

        if (mRefillsMarker != null && mRefillsMarker.features() != null)
            for (Feature feature : mRefillsMarker.features()) {

                String lat = feature.getStringProperty("latitude");
                String lon = feature.getStringProperty("longitude");

                LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

                if (visibleRegion.latLngBounds.contains(latLng)) {

                    // the latitude string serves as the key of a fuel window
                    String id_car = feature.getStringProperty("latitude");

                    if (!mWindowFuels.contains(id_car)) {

                        Bitmap bitmap = MarkerViewHelper.createCustomMarkerFuel(getActivity(), feature);

                        Feature markerWindow = createWindowFuel(bitmap, id_car, latLng);

                        features.add(markerWindow);
                        mWindowFuels.add(id_car);

                        if (mRefillsWindow != null) {
                            List<Feature> list = mRefillsWindow.features();
                            list.add(features.get(features.size() - 1));
                        }

                    }

                }

            }

        if (mRefillsWindow == null) mRefillsWindow = FeatureCollection.fromFeatures(features);

        // Features exist only when mRefillsMarker is set, which showRefills does in the same run
        // that creates both window sources.
        if (features.size() > 0) {

            mSourceShowWindowRefill.setGeoJson(FeatureCollection.fromFeatures(features));

            MapHelper.animScaleAndPosition(true, -15f, -70f, mLayerShowWindowRefill, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSourceWindowRefill.setGeoJson(mRefillsWindow);
                }
            });

        }

    }

    // Refill bubbles carry only the icon name; onMapClick does not query their layer, so tapping
    // them selects nothing.
    private Feature createWindowFuel(Bitmap bitmap, String id_car, LatLng latLng) {

        mStyleMap.addImage("bitmap" + id_car, bitmap);

        Feature markerWindow = Feature.fromGeometry(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
        markerWindow.addStringProperty("icon", "bitmap" + id_car);

        return markerWindow;

    }

    // Empties the growing layer, shrinks the resting bubbles, then empties them and restores size
    // 1 and offset -60, so the next show starts from resting values. Does nothing before
    // showDevice created the sources.
    private void hideWindow() {

        if (mSourceShowWindow != null) {

            mSourceShowWindow.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));

            MapHelper.animScaleAndPosition(false, -60f, -15f, mLayerWindowCar, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    if (mSourceWindow != null)
                        mSourceWindow.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));

                    if (mLayerWindowCar != null) {
                        mLayerWindowCar.setProperties(PropertyFactory.iconSize(1.0f));
                        mLayerWindowCar.setProperties(PropertyFactory.iconOffset(new Float[]{0f, -60f}));
                    }

                }
            });
            // The bubble images are removed 250 ms later by clearMarkers.
            mHandler.postDelayed(clearMarkers, 250);
        }

    }

    // Refill counterpart of hideWindow, resetting the offset to -70 instead.
    private void hideWindowFuel() {

        if (mSourceWindowRefill != null && mSourceShowWindowRefill != null) {

            mSourceShowWindowRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));

            MapHelper.animScaleAndPosition(false, -70f, -15f, mLayerWindowRefill, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSourceWindowRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
                    mLayerWindowRefill.setProperties(PropertyFactory.iconSize(1.0f));
                    mLayerWindowRefill.setProperties(PropertyFactory.iconOffset(new Float[]{0f, -70f}));
                }
            });
            mHandler.postDelayed(clearMarkerFuels, 250);

        }

    }

    // Draws the selection overlay: the car icon, a bubble with walking time or distance, the user
    // dot and its label. It needs mLocation, which mShowDistanceWindow checks before calling.
    private void showWindowDistance(LatLng point) {

        float[] results = new float[1];

        if (mCurrentMarker != null) {

            Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), point.getLatitude(), point.getLongitude(), results);

            // travel time at 5 km/h
            float hours = (results[0] / 1000f) / 5f;

            float minutes = hours * 60f;

            // Example: 1500 m is 1.5 / 5 = 0.3 h = 18 minutes; anything under 1 minute shows as 1.
            if (minutes < 1f) minutes = 1f;

            // Above 30 minutes (more than 2.5 km) the bubble shows metres instead of minutes.
            Bitmap bitmap = MarkerViewHelper.createCustomMarkerDistance(getActivity(), minutes > 30f ? results[0] : minutes, minutes > 30f);

            // The single shared image is replaced on each call, since only one overlay exists at a
            // time.
            mStyleMap.addImage("bitmap_distance", bitmap);

            // Starts transparent and sorted above the others, turned like the car.
            SymbolOptions symbolOptions = new SymbolOptions()
                    .withLatLng(point)
                    .withIconOpacity(0.0f)
                    .withSymbolSortKey(999999.0f)
                    .withIconRotate(Float.parseFloat(mCurrentMarker.getStringProperty("bearing")))
                    .withIconImage(mCurrentMarker.getStringProperty("icon_car"));

            mSelectCar = mSymbolDistanceManager.create(symbolOptions);

            // Size 0 so the grow animation below can reveal it.
            symbolOptions = new SymbolOptions()
                    .withLatLng(point)
                    .withIconSize(0.0f)
                    .withIconOffset(new Float[]{0f, -mDen*5f})
                    .withIconImage("bitmap_distance");

            mDistanceWindow = mSymbolDistanceManager.create(symbolOptions);

            symbolOptions = new SymbolOptions()
                    .withLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))
                    .withIconOpacity(0.0f)
                    .withIconImage("location");

            mLocationMarker = mSymbolDistanceManager.create(symbolOptions);

            symbolOptions = new SymbolOptions()
                    .withLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()))
                    .withIconSize(0.0f)
                    .withIconOffset(new Float[]{0f, -mDen*2f})
                    .withIconImage("here_location");

            mLocationWindow = mSymbolDistanceManager.create(symbolOptions);

            // The car copy and the user dot fade in over 300 ms while both labels grow.
            MapHelper.animAlpha(0f, 1f, 300, 0, new ArrayList<Symbol>() {
                { add(mSelectCar); add(mLocationMarker); }
            }, mSymbolDistanceManager, null);

            MapHelper.animScaleAndPosition(true, -5f*mDen, -17f*mDen, mDistanceWindow, mSymbolDistanceManager, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                }
            });

            MapHelper.animScaleAndPosition(true, -2f*mDen, -12f*mDen, mLocationWindow, mSymbolDistanceManager, null);

        }

    }

    // Cross-fades the car and object layers while swapping their icons. true switches to upright
    // pins that ignore map rotation; false switches to car images turned by bearing and aligned
    // with the map. The swap happens when the 150 ms fade-out ends, and the fade-in starts after
    // 200 ms.
    private void hideCar(boolean isHideCar) {

        List<SymbolLayer> listHiding = new ArrayList<>();
        listHiding.add(mLayerCar);
        listHiding.add(mLayerObject);

        MapHelper.animLayerAlpha(1, 0, 150, 0, listHiding, new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                if (mLayerCar != null) {
                    mLayerCar.setProperties(PropertyFactory.iconImage(isHideCar ? "{icon_pin}" : "{icon_car}"));
                    if (isHideCar) mLayerCar.setProperties(PropertyFactory.iconRotate(0f));
                    else mLayerCar.setProperties(PropertyFactory.iconRotate(Expression.get("bearing")));
                    mLayerCar.setProperties(PropertyFactory.iconRotationAlignment(isHideCar ? Property.ICON_ROTATION_ALIGNMENT_VIEWPORT : Property.ICON_ROTATION_ALIGNMENT_MAP));
                }

                // The object layer has no rotation, so only its image and alignment change.
                if (mLayerObject != null) {
                    mLayerObject.setProperties(PropertyFactory.iconImage(!isHideCar ? "{icon_car}" : "{icon_pin}"));
                    mLayerObject.setProperties(PropertyFactory.iconRotationAlignment(!isHideCar ? Property.ICON_ROTATION_ALIGNMENT_MAP : Property.ICON_ROTATION_ALIGNMENT_VIEWPORT));
                }

            }

        });

        MapHelper.animLayerAlpha(0, 1, 150, 200, listHiding, null);

    }

    // Finds the car or object closest to the user within 25 km and selects it; if none is that
    // close, it shows the not-found dialog. Needs mLocation.
    private void getNearestMarker() {

        // Despite its name this holds kilometres; -1 means no candidate yet.
        float meters = -1;

        if ((mMarkers != null && mMarkers.features().size() > 0) || (mObjects != null && mObjects.features().size() > 0)) {

            if (mMarkers != null && mMarkers.features().size() > 0)
                mNearestMarker = mMarkers.features().get(0);
            else if (mObjects != null && mObjects.features().size() > 0)
                mNearestMarker = mObjects.features().get(0);

            if (mNearestMarker == null) return;

            if (mMarkers != null)
                for (Feature feature : mMarkers.features()) {

                    String lat = feature.getStringProperty("latitude");
                    String lon = feature.getStringProperty("longitude");

                    LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

                    float[] results = new float[1];
                    Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), latLng.getLatitude(), latLng.getLongitude(), results);

                    float km = results[0]/1000f;

                    // Example: cars 3 km and 30 km away pick the 3 km one; the 30 km one fails the
                    // 25 km limit.
                    if (km < 25f && (meters == -1 || km < meters)) {
                        meters = km;
                        mNearestMarker = feature;
                    }

                }

            if (mObjects != null)
                for (Feature feature : mObjects.features()) {

                    float[] results = new float[1];

                    String lat = feature.getStringProperty("latitude");
                    String lon = feature.getStringProperty("longitude");

                    LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));

                    Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), latLng.getLatitude(), latLng.getLongitude(), results);

                    float km = results[0]/1000f;

                    if (km < 25f && (meters == -1 || km < meters)) {
                        meters = km;
                        mNearestMarker = feature;
                    }

                }
        }

        // Bubbles are hidden first and the zoom state is set back to car images before the marker
        // is selected.
        if (meters != -1) {
            if (mIsShowWindows) {
                mIsShowWindows = false;
                mIsShowCar = true;
                hideWindow();
            }
            clickOnMarker(mNearestMarker);
        } else if (getActivity() != null)
            ViewHelper.createCenterDialog(mBinding.dialog, getActivity().getString(R.string.title_not_find_car), null, getActivity().getString(R.string.text_not_search),
                    null, R.drawable.ic_dialog_not_found_car, getActivity().getString(R.string.btn_plain), v -> dismissDialog(), null, null, false);

    }

    @Override
    public void onCameraMoveStarted(int reason) {

        // REASON_API_GESTURE is the reason Mapbox reports when the user moves the map.
        if (reason == MapboxMap.OnCameraMoveStartedListener.REASON_API_GESTURE) {

            isReasonGesture = true;

            // The zone explanation appears once, 5 s after the first drag while browsing, and the
            // presenter stores that it was shown.
            if (!mPresenter.isShowDialogZone() && mStatus == -1) {
                mPresenter.saveShowDialogZone();
                mHandler.postDelayed(mShowDialogZone, 5000);
            }

        } else
            isReasonGesture = false;

    }

    // Decides what a tap does, in this order: ignore it after an overlay tap or while the radar is
    // open, zoom into a city, open or leave a refill point, deselect, then select a car, an object
    // or a bubble. Returning true consumes the tap.
    @Override
    public boolean onMapClick(LatLng point) {
        if (mIsClickMarker) {
            mIsClickMarker = false;
            return false;
        }
        if (mOpenRadar) {
            return false;
        }


        PointF pixel = mMap.getProjection().toScreenLocation(point);
        List<Feature> features = mMap.queryRenderedFeatures(pixel, "layer_city");

        if (features.size() > 0) {
            double lat = Double.parseDouble(features.get(0).getStringProperty("latitude"));
            double lng = Double.parseDouble(features.get(0).getStringProperty("longitude"));
            LatLng latLng = new LatLng(lat, lng);
            // Zooms to about 12.2, above the 8.1 city threshold, so the car layers replace the
            // cities.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.199999809265137), 100, null);
            return true;
        }

        // The camera is saved only when nothing is selected yet, so a second selection keeps the
        // original view.
        if (mCurrentMarker == null && mCurrentMarkerRefill == null) {
            mOldPosition = mMap.getCameraPosition().target;
            mOldZoom = mMap.getCameraPosition().zoom;
        }


        features = mMap.queryRenderedFeatures(pixel, "layer_refill");
        if (features.size() > 0) {
            mCurrentMarkerRefill = features.get(0);
            double lat = Double.parseDouble(features.get(0).getStringProperty("latitude"));
            double lng = Double.parseDouble(features.get(0).getStringProperty("longitude"));
            LatLng latLng = new LatLng(lat, lng);
            // Zoom 17 is also the level at which onCameraMove shows refill bubbles.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17.0), 400, null);
            return true;
        }

        if (mCurrentMarkerRefill != null) {
            mCurrentMarkerRefill = null;
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mOldPosition, mOldZoom), 400, null);
            return true;
        }


        // With a marker selected, any other tap only deselects it.
        if (mCurrentMarker != null) {
            hideSelectedMarker(true);
            mHandler.postDelayed(mShowWindowSearch, 5000L);
            return true;
        }

        List<Feature> featureCar = mMap.queryRenderedFeatures(pixel, "layer_car");
        List<Feature> featureObject = mMap.queryRenderedFeatures(pixel, "layer_object");

        if (featureCar.size() > 0 || featureObject.size() > 0) {
            // Cars win over objects when both are under the finger.
            clickOnMarker(featureCar.size() > 0 ? featureCar.get(0) : featureObject.get(0));
            return true;
        }

        features = mMap.queryRenderedFeatures(pixel, "layer_show_window");

        if (features.size() > 0) {
            clickOnMarker(features.get(0));
            return true;
        }


        return false;
    }


    // Clears the selection: the overlay fades out, then it is deleted, the sheet closes and the
    // camera returns to the saved view. The argument becomes the location puck's enabled state.
    private void hideSelectedMarker(boolean animDistance) {
        // Cleared at once so that taps and camera moves stop treating the marker as selected
        // during the fade.
        mCurrentMarker = null;
        setLocationComponentEnabled(animDistance);

        MapHelper.animAlpha(1f, 0f, 150, 0, new ArrayList<Symbol>() {{
            add(mLocationMarker);
            add(mLocationWindow);
            add(mSelectCar);
            add(mDistanceWindow);
        }}, mSymbolDistanceManager, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSymbolDistanceManager.deleteAll();
                mLocationMarker = null;
                mLocationWindow = null;
                mDistanceWindow = null;
                dismissSheetCar();
                if (mMap != null) {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mOldPosition, mOldZoom), 400);
                }
            }
        });
    }

    // Selects a feature from any marker layer. The order matters: the id is parsed and the sheet
    // filled before mCurrentMarker is set, then bubbles and markers fade, the overlay follows
    // after 350 ms, and hiding the notification panel lets onTransitionCompleted open the sheet.
    private void clickOnMarker(Feature feature) {
        // Ignored while the radar is open or while something is already selected.
        if (mOpenRadar || mCurrentMarker != null) {
            return;
        }
        mBinding.btnSearch.txtSearch.setAlpha(0);
        mHandler.removeCallbacks(mShowWindowSearch);
        mHandler.removeCallbacks(mCheckWindowSearch);
        mHandler.removeCallbacks(mHideWindowSearch);
        mOldPosition = mMap.getCameraPosition().target;
        mOldZoom = mMap.getCameraPosition().zoom;
        setLocationComponentEnabled(false);
        String deviceId = feature.getStringProperty("id_car");
        // Same id rule as addWindow: 24 characters means an object, which sets mCurrentId to 0.
        if (deviceId.length() == 24) {
            mObjectId = deviceId;
            mCurrentId = 0;
        } else {
            mCurrentId = Integer.parseInt(deviceId);
            mObjectId = "";
        }

        createSheetCar();

        mCurrentMarker = feature;
        mIsShowWindows = false;
        mIsShowGasWindow = false;
        hideWindow();
        hideWindowFuel();
        List<SymbolLayer> listLayer = new ArrayList<>();
        listLayer.add(mLayerCar);
        listLayer.add(mLayerObject);
        if (mSourceRefill != null) {
            listLayer.add(mLayerRefill);
        }

        MapHelper.animLayerAlpha(1f, 0f, 150, 0, listLayer, null);

        mHandler.postDelayed(mShowDistanceWindow, 350);
        hidePanelNotification();
    }

    // Builds car features from the database. Each one carries a pin and a car image name,
    // coordinates as strings, a numeric bearing and the remote id. The first call creates the car
    // source, both window sources and three layers; later calls only replace the data.
    private void showDevice() {
        List<Device> devices = mPresenter.getDevicesFromDB();
        // Below 13.5 the layer starts with pins, matching checkZoom.
        boolean showMarker = mMap.getCameraPosition().zoom < 13.5;
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            Device deviceDto = devices.get(i);
            if (isResetCar && i == 0) {
                isResetCar = false;
            }
            // The third argument picks the variant: 0 for the pin, 1 for the car image.
            String icon = CarHelper.getIcon(deviceDto.getTradeMark(), deviceDto.getIcon(), 0, mStyleMap, deviceDto.getIsBinded());
            String iconCar = CarHelper.getIcon(deviceDto.getTradeMark(), deviceDto.getIcon(), 1, mStyleMap, deviceDto.getIsBinded());

            Feature feature = Feature.fromGeometry(Point.fromLngLat(deviceDto.getLng(), deviceDto.getLat()));
            feature.addStringProperty("icon_pin", icon);
            feature.addStringProperty("icon_car", iconCar);
            feature.addStringProperty("latitude", String.valueOf(deviceDto.getLat()));
            feature.addStringProperty("longitude", String.valueOf(deviceDto.getLng()));
            feature.addNumberProperty("bearing", deviceDto.getBearing());
            feature.addStringProperty("id_car", String.valueOf(deviceDto.getMRemoteId()));
            features.add(feature);
        }
        mMarkers = FeatureCollection.fromFeatures(features);

        if (mSource == null) {
            mSource = new GeoJsonSource("source_car", mMarkers);
            mStyleMap.addSource(mSource);
            mSourceWindow = new GeoJsonSource("source_window_car", mMarkers);
            mStyleMap.addSource(mSourceWindow);
            mSourceShowWindow = new GeoJsonSource("source_show_window_car", mMarkers);
            mStyleMap.addSource(mSourceShowWindow);

            // layer car

            mLayerCar = new SymbolLayer("layer_car", "source_car");
            mLayerCar.setProperties(PropertyFactory.iconImage(showMarker ? "{icon_pin}" : "{icon_car}"));
            mLayerCar.setProperties(PropertyFactory.iconRotate(Expression.get("bearing")));
            mLayerCar.setProperties(PropertyFactory.iconSize(.9f));
            mLayerCar.setProperties(PropertyFactory.iconAllowOverlap(true));
            mLayerCar.setProperties(PropertyFactory.iconIgnorePlacement(true));
            mLayerCar.setProperties(PropertyFactory.iconRotationAlignment("map"));
            // Cars go above the zone shade when setZones has already run.
            if (mStyleMap.getLayer("layer_fill") != null) {
                mStyleMap.addLayerAbove(mLayerCar, "layer_fill");
            } else {
                mStyleMap.addLayer(mLayerCar);
            }

            // layers window

            mLayerShowWindowCar = new SymbolLayer("layer_show_window", "source_show_window_car");
            mLayerShowWindowCar.setProperties(PropertyFactory.iconImage("{icon}"));
            // Starts at size 0; showWindow grows it.
            mLayerShowWindowCar.setProperties(PropertyFactory.iconSize(0f));
            mLayerShowWindowCar.setProperties(PropertyFactory.iconAllowOverlap(true));
            mLayerShowWindowCar.setProperties(PropertyFactory.iconIgnorePlacement(true));
            mLayerShowWindowCar.setProperties(PropertyFactory.iconRotationAlignment("viewport"));
            mStyleMap.addLayer(mLayerShowWindowCar);

            mLayerWindowCar = new SymbolLayer("layer_window", "source_window_car");
            mLayerWindowCar.setProperties(PropertyFactory.iconImage("{icon}"));
            mLayerWindowCar.setProperties(PropertyFactory.iconSize(1f));
            mLayerWindowCar.setProperties(PropertyFactory.iconOffset(new Float[]{0f, -60f}));
            mLayerWindowCar.setProperties(PropertyFactory.iconAllowOverlap(true));
            mLayerWindowCar.setProperties(PropertyFactory.iconIgnorePlacement(true));
            mLayerWindowCar.setProperties(PropertyFactory.iconRotationAlignment("viewport"));
            mStyleMap.addLayer(mLayerWindowCar);


        } else {
            mSource.setGeoJson(mMarkers);
            mSourceShowWindow.setGeoJson(mMarkers);
            mSourceWindow.setGeoJson(mMarkers);
        }

    }

    // Builds object features like showDevice, with bearing 0 and the string remote id. Must run
    // after showDevice, because the object layer is placed above layer_car.
    private void showObjects() {
        List<ObjectMap> devices = mPresenter.getObjectsFromDB();
        boolean showMarker = mMap.getCameraPosition().zoom < 13.5;
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < devices.size(); i++) {
            ObjectMap deviceDto = devices.get(i);
            String icon = CarHelper.getIcon(deviceDto.getMTradeMark(), deviceDto.getMTypeIcon(), 0, mStyleMap, true);
            String iconCar = CarHelper.getIcon(deviceDto.getMTradeMark(), deviceDto.getMTypeIcon(), 1, mStyleMap, true);

            Feature feature = Feature.fromGeometry(Point.fromLngLat(deviceDto.getMLongitude(), deviceDto.getMLatitude()));
            feature.addStringProperty("icon_pin", icon);
            feature.addStringProperty("icon_car", iconCar);
            feature.addStringProperty("latitude", String.valueOf(deviceDto.getMLatitude()));
            feature.addStringProperty("longitude", String.valueOf(deviceDto.getMLongitude()));
            feature.addStringProperty("bearing", String.valueOf(0f));
            feature.addStringProperty("id_car", deviceDto.getMRemoteId());
            features.add(feature);
        }
        mObjects = FeatureCollection.fromFeatures(features);


        if (mSourceObject == null) {
            // The source starts with the car collection; the setGeoJson below replaces it with
            // mObjects on every call.
            mSourceObject = new GeoJsonSource("source_object", mMarkers);
            mStyleMap.addSource(mSourceObject);

            // layer object

            mLayerObject = new SymbolLayer("layer_object", "source_object");
            mStyleMap.addLayerAbove(mLayerObject.withProperties(
                    PropertyFactory.iconImage(showMarker ? "{icon_pin}" : "{icon_car}"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconSize(.9f),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconRotationAlignment("map")), "layer_car");

        }
        mSourceObject.setGeoJson(mObjects);
    }

    // Fresh device list from the poll. It is ignored during a lease and relies on showDevice
    // having created the car and window sources.
    @Override
    public void showDevices(List<DeviceDto> devices) {
        if (mStatus != -1) {
            return;
        }
        stopProgress();

        List<Feature> features = new ArrayList<>();
        mMarkers.features();

        for (int i = 0; i < devices.size(); i++) {
            DeviceDto deviceDto = devices.get(i);

            String icon = CarHelper.getIcon(deviceDto.getTradeMark(), deviceDto.getIcon(), 0, mStyleMap, deviceDto.isBanded());
            String iconCar = CarHelper.getIcon(deviceDto.getTradeMark(), deviceDto.getIcon(), 1, mStyleMap, deviceDto.isBanded());

            Feature feature = Feature.fromGeometry(Point.fromLngLat(deviceDto.getLng(), deviceDto.getLat()));
            feature.addStringProperty("icon_pin", icon);
            feature.addStringProperty("icon_car", iconCar);
            feature.addStringProperty("latitude", String.valueOf(deviceDto.getLat()));
            feature.addStringProperty("longitude", String.valueOf(deviceDto.getLng()));
            feature.addNumberProperty("bearing", deviceDto.getBearing());
            feature.addStringProperty("id_car", String.valueOf(deviceDto.getID()));
            features.add(feature);
        }

        mMarkers = FeatureCollection.fromFeatures(features);

        mSource.setGeoJson(mMarkers);
        mSourceShowWindow.setGeoJson(mMarkers);
        mSourceWindow.setGeoJson(mMarkers);

        // The first list after a restored view makes the hidden layers opaque again.
        if (mStartLoad) {
            mStartLoad = false;
            mLayerCar.setProperties(PropertyFactory.iconOpacity(1f));
            mLayerObject.setProperties(PropertyFactory.iconOpacity(1f));
            if (mSourceRefill != null) {
                mLayerRefill.setProperties(PropertyFactory.iconOpacity(1f));
            }
        }
    }


    // Draws refill points and, on first use, creates the refill bubble sources and layers. Each
    // feature keeps coordinates, name, hours and address for the bubble bitmap.
    @Override
    public void showRefills(List<PolygonDto.Refill> refills) {
        List<Feature> marker = new ArrayList<>();
        for (PolygonDto.Refill refillDto : refills) {
            Feature feature = Feature.fromGeometry(Point.fromLngLat(refillDto.getLongitude(), refillDto.getLatitude()));
            feature.addStringProperty("latitude", String.valueOf(refillDto.getLatitude()));
            feature.addStringProperty("longitude", String.valueOf(refillDto.getLongitude()));
            feature.addStringProperty("title", refillDto.getName());
            feature.addStringProperty("time", refillDto.getTimeWork());

            feature.addStringProperty("address", refillDto.getAddress());
            marker.add(feature);

        }
        mRefillsMarker = FeatureCollection.fromFeatures(marker);
        if (mSourceRefill == null) {
            mSourceRefill = new GeoJsonSource("source_refill", mRefillsMarker);
            mStyleMap.addSource(mSourceRefill);
            mLayerRefill = new SymbolLayer("layer_refill", "source_refill");
            mStyleMap.addLayer(mLayerRefill.withProperties(
                    PropertyFactory.iconSize(.9f),
                    PropertyFactory.iconImage("refill"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true)
            ));
        } else {
            mSourceRefill.setGeoJson(mRefillsMarker);
        }

        if (mSourceShowWindowRefill == null) {
            mSourceWindowRefill = new GeoJsonSource("source_window_refill", mRefillsMarker);

            mStyleMap.addSource(mSourceWindowRefill);
            mSourceShowWindowRefill = new GeoJsonSource("source_show_window_refill", mRefillsMarker);
            mStyleMap.addSource(mSourceShowWindowRefill);

            mLayerShowWindowRefill = new SymbolLayer("layer_show_window_refill", "source_show_window_refill");
            mStyleMap.addLayer(mLayerShowWindowRefill.withProperties(
                    PropertyFactory.iconImage("{icon}"),
                    PropertyFactory.iconSize(0f),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconRotationAlignment("viewport")));

            mLayerWindowRefill = new SymbolLayer("layer_window_refill", "source_window_refill");
            mStyleMap.addLayer(mLayerWindowRefill.withProperties(
                    PropertyFactory.iconImage("{icon}"),
                    PropertyFactory.iconSize(1f),
                    PropertyFactory.iconOffset(new Float[]{0f, -70f}),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconIgnorePlacement(true),
                    PropertyFactory.iconRotationAlignment("viewport")));
        }

        // A small grow from 0.9 to 1 each time the points are shown.
        MapHelper.animScale(0.9f, 1f, 200, 0, mLayerRefill);
    }

    // Also clears mRefillsMarker so that showWindowFuel finds nothing to show.
    private void hideRefills() {
        if (mSourceRefill != null) {
            mSourceRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
        }
        mRefillsMarker = null;
    }

    // Moves the camera for the current lease state. Clearing isReasonGesture first lets automatic
    // following resume. loc is read only while browsing, and status 0 or any other unlisted value
    // leaves the camera alone.
    private void putCameraToPosition(LatLng loc) {
        if (mMap == null) return;
        isReasonGesture = false;
        switch (mStatus) {
            case -1:
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(loc)
                        .zoom(15.0)
                        .build());
                mMap.animateCamera(cameraUpdate, 400, null);
                break;
            case 1:
            case 3:
                // Reservation or parking: frames the user and the car with 60, 70 and 80 dp
                // padding, plus 20 dp and the order sheet at the bottom; at density 3 that bottom
                // is 60 + 840 = 900 px.
                if (mLeaseMarker != null) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    if (mLocation != null)
                        builder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                    builder.include(mLeaseMarker.getLatLng());
                    if (mLocation != null) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                                builder.build(),
                                (int) (60 * mDen),
                                (int) (70 * mDen),
                                (int) (80 * mDen),
                                (int) (20 * mDen + mHeightOrder)
                        ), 250, null);
                    } else
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLeaseMarker.getLatLng(), 15.0));
                }
                // The route is requested once per reservation, and only when a fix exists.
                if (mStatus == 1 && !mIsGetRoute) {
                    mIsGetRoute = true;
                    if (mLocation != null) {
                        mPresenter.getRoute(mLeaseId, mLocation.getLatitude(), mLocation.getLongitude());
                    }
                }
                break;
            case 2:
                // Driving: tilt first (60, or 0 while polling the car position), then zoom 17 on
                // the car and turn to its heading. Both callbacks do the same, so an interrupted
                // tilt still centres.
                MapboxMap.CancelableCallback callbackAnim = new MapboxMap.CancelableCallback() {
                    @Override
                    public void onCancel() {
                        if (mLeaseMarker != null) {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLeaseMarker.getLatLng(), 17.0));
                            mMap.animateCamera(CameraUpdateFactory.bearingTo(mLeaseMarker.getIconRotate()));
                        }

                    }

                    @Override
                    public void onFinish() {
                        if (mLeaseMarker != null) {
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLeaseMarker.getLatLng(), 17.0));
                            mMap.animateCamera(CameraUpdateFactory.bearingTo(mLeaseMarker.getIconRotate()));
                        }
                    }
                };
                mMap.animateCamera(
                        CameraUpdateFactory.tiltTo(mTypeDevice == 0 ? 0 : 60),
                        200, callbackAnim);
                break;
        }

    }

    // Used by the lease re-centre timer; in states 1 to 3 the null target is not read.
    private void moveMap() {
        putCameraToPosition(null);
    }

    // Each entry of positions is a polygon given as rings of [longitude, latitude] pairs. Only the
    // first ring is drawn: as a shaded area, plus a limitation icon at MapHelper.getCenterPolygon
    // of the ring. The first call creates the sources and layers; later calls only replace the
    // data.
    @Override //Установка границ ограничения зоны
    public void setLimitation(List<List<List<List<Double>>>> positions) {
        List<Feature> fillListFeatures = new ArrayList<>();
        List<Feature> listFeaturesLimitation = new ArrayList<>();

        for (int c = 0; c < positions.size(); c++) {

            List<List<Double>> onlyLine = positions.get(c).get(0);
            List<Point> listPointsFill = new ArrayList<>();
            List<LatLng> coords = new ArrayList<>();

            for (int i = 0; i < onlyLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(
                        onlyLine.get(i).get(0),
                        onlyLine.get(i).get(1));
                listPointsFill.add(poinLocation);
                // LatLng takes latitude first, so the pair is swapped here.
                coords.add(new LatLng(onlyLine.get(i).get(1), onlyLine.get(i).get(0)));
            }

            LineString lineStringFill = LineString.fromLngLats(listPointsFill);
            Feature featureFill = Feature.fromGeometry(lineStringFill);
            fillListFeatures.add(featureFill);

            LatLng center = MapHelper.getCenterPolygon(coords);
            listFeaturesLimitation.add(

                    Feature.fromGeometry(
                            Point.fromLngLat(center.getLongitude(), center.getLatitude())
                    )
            );

        }

        if (mSourceFillLimitation == null) {
            mSourceFillLimitation = new GeoJsonSource("source_fill_limitation", FeatureCollection.fromFeatures(fillListFeatures));
            mStyleMap.addSource(mSourceFillLimitation);

            FillLayer fillLayerLimitation = new FillLayer("layer_fill_limitation", "source_fill_limitation");
            mStyleMap.addLayer(
                    fillLayerLimitation
                            .withProperties(
                                    fillColor
                                            (Color.parseColor("#FF7058")),
                                    fillOpacity
                                            (0.4f)));

            mSourceLimitation = new GeoJsonSource("source_limitation", FeatureCollection.fromFeatures(listFeaturesLimitation));
            mStyleMap.addSource(mSourceLimitation);

            SymbolLayer layerSymbolLimitation = new SymbolLayer("layer_limitation", "source_limitation");
            mStyleMap.addLayer(
                    layerSymbolLimitation
                            .withProperties(
                                    iconImage("limitation"),
                                    iconAllowOverlap(true),
                                    iconIgnorePlacement(true)
                            )
            );
        } else {
            mSourceFillLimitation.setGeoJson(FeatureCollection.fromFeatures(fillListFeatures));
            mSourceLimitation.setGeoJson(FeatureCollection.fromFeatures(listFeaturesLimitation));
        }
    }

    // Same steps as setLimitation, with the parking sources, colour and icon.
    @Override //Установка границ парковочных зон
    public void setParking(List<List<List<List<Double>>>> positions) {
        List<Feature> fillListFeatures = new ArrayList<>();
        List<Feature> listFeaturesParking = new ArrayList<>();

        for (int c = 0; c < positions.size(); c++) {

            List<List<Double>> onlyLine = positions.get(c).get(0);
            List<Point> listPointsFill = new ArrayList<>();
            List<LatLng> coords = new ArrayList<>();

            for (int i = 0; i < onlyLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(
                        onlyLine.get(i).get(0),
                        onlyLine.get(i).get(1));
                listPointsFill.add(poinLocation);
                coords.add(new LatLng(onlyLine.get(i).get(1), onlyLine.get(i).get(0)));
            }

            LineString lineStringFill = LineString.fromLngLats(listPointsFill);
            Feature featureFill = Feature.fromGeometry(lineStringFill);
            fillListFeatures.add(featureFill);

            LatLng center = MapHelper.getCenterPolygon(coords);
            listFeaturesParking.add(

                    Feature.fromGeometry(
                            Point.fromLngLat(center.getLongitude(), center.getLatitude())
                    )
            );

        }

        if (mSourceFillParking == null) {
            mSourceFillParking = new GeoJsonSource("source_fill_parking", FeatureCollection.fromFeatures(fillListFeatures));
            mStyleMap.addSource(mSourceFillParking);

            FillLayer fillLayerLimitation = new FillLayer("layer_fill_parking", "source_fill_parking");
            mStyleMap.addLayer(
                    fillLayerLimitation
                            .withProperties(
                                    fillColor
                                            (Color.parseColor("#314177")),
                                    fillOpacity
                                            (0.4f)));

            mSourceParking = new GeoJsonSource("source_parking", FeatureCollection.fromFeatures(listFeaturesParking));
            mStyleMap.addSource(mSourceParking);

            SymbolLayer layerSymbolParking = new SymbolLayer("layer_parking", "source_parking");
            mStyleMap.addLayer(
                    layerSymbolParking
                            .withProperties(
                                    iconImage("parking"),
                                    iconAllowOverlap(true),
                                    iconIgnorePlacement(true)
                            )
            );
        } else {
            mSourceFillParking.setGeoJson(FeatureCollection.fromFeatures(fillListFeatures));
            mSourceParking.setGeoJson(FeatureCollection.fromFeatures(listFeaturesParking));
        }

    }


    // Draws the zone shade, zone outlines and service area. It has no update branch, so it is
    // meant to run once per style; onMapReady requests the data after each style load.
    @Override
    public void setZones(List<List<List<List<Double>>>> positions, List<List<List<List<Double>>>> holes, List<List<List<List<Double>>>> serviceZones) {

        LineString lineStringOutBounds = LineString.fromLngLats(MapHelper.createOuterBounds());
        List<List<Point>> allPointsLinesFill = new ArrayList<>();

        for (int c = 0; c < positions.size(); c++) {
            List<List<Double>> onlyUnionLine = positions.get(c).get(0);
            List<Point> listPointsFill = new ArrayList<>();
            for (int i = 0; i < onlyUnionLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(onlyUnionLine.get(i).get(0), onlyUnionLine.get(i).get(1));
                listPointsFill.add(poinLocation);
            }
            allPointsLinesFill.add(listPointsFill);
        }
        for (int c = 0; c < holes.size(); c++) {
            List<List<Double>> onlyInnerLine = holes.get(c).get(0);
            List<Point> listPointsFill = new ArrayList<>();
            for (int i = 0; i < onlyInnerLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(onlyInnerLine.get(i).get(0), onlyInnerLine.get(i).get(1));
                listPointsFill.add(poinLocation);
            }
            allPointsLinesFill.add(listPointsFill);
        }

        List<LineString> unionLinesFill = new ArrayList<>();
        List<Feature> listFeatures = new ArrayList<>();
        for (List<Point> list : allPointsLinesFill) {
            unionLinesFill.add(LineString.fromLngLats(list));
            listFeatures.add(Feature.fromGeometry(LineString.fromLngLats(list)));
        }

        // Every zone ring and every hole ring becomes an inner ring of one polygon whose outer
        // ring comes from MapHelper.createOuterBounds, so the fill shades the area around them.
        Feature featureFill = Feature.fromGeometry(Polygon.fromOuterInner(lineStringOutBounds, unionLinesFill));

        GeoJsonSource sourceFill = new GeoJsonSource("source_fill", featureFill);
        mStyleMap.addSource(sourceFill);

        mFillLayer = new FillLayer("layer_fill", "source_fill");
        // Added below the layer with id mapbox-android-symbol-layer-1.
        mStyleMap.addLayerBelow(
                mFillLayer
                        .withProperties(fillColor(Color.parseColor("#616573")))
                        .withProperties(fillOpacity(0.3f)),
                "mapbox-android-symbol-layer-1");

        GeoJsonSource sourceLine = new GeoJsonSource("source_line", FeatureCollection.fromFeatures(listFeatures));
        mStyleMap.addSource(sourceLine);

        mLineLayer = new LineLayer("layer_line", "source_line");
        mStyleMap.addLayerBelow(
                mLineLayer
                        .withProperties(
                                PropertyFactory.lineWidth(2f),
                                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                                PropertyFactory.lineColor(Color.parseColor("#314177"))
                        ), "mapbox-android-symbol-layer-1");


        // Each service zone becomes both an outline and a filled polygon from the same ring; the
        // fill starts at opacity 0 and onCameraMove sets it later.
        List<Feature> listServiceFeatures = new ArrayList<>();
        List<Feature> listServiceFeaturesFill = new ArrayList<>();
        for (int c = 0; c < serviceZones.size(); c++) {

            List<List<Double>> onlyLine = serviceZones.get(c).get(0);
            List<Point> listPoints = new ArrayList<>();
            for (int i = 0; i < onlyLine.size(); i++) {
                Point poinLocation = Point.fromLngLat(onlyLine.get(i).get(0), onlyLine.get(i).get(1));
                listPoints.add(poinLocation);
            }

            List<List<Point>> listPointsFill = new ArrayList<>();
            listPointsFill.add(listPoints);

            LineString lineStringService = LineString.fromLngLats(listPoints);
            listServiceFeatures.add(Feature.fromGeometry(lineStringService));

            Polygon polygonFill = Polygon.fromLngLats(listPointsFill);
            Feature feature = Feature.fromGeometry(polygonFill);
            listServiceFeaturesFill.add(feature);
        }

        GeoJsonSource sourceServiceFill = new GeoJsonSource("source_fill_service", FeatureCollection.fromFeatures(listServiceFeaturesFill));
        mStyleMap.addSource(sourceServiceFill);

        mServiceFillLayer = new FillLayer("layer_fill_service", "source_fill_service");
        mStyleMap.addLayerBelow(
                mServiceFillLayer
                        .withProperties(fillColor(Color.parseColor("#05abc0")))
                        .withProperties(fillOpacity(0.0f)),
                "mapbox-android-symbol-layer-1");

        GeoJsonSource sourceServiceLine = new GeoJsonSource("source_line_service", FeatureCollection.fromFeatures(listServiceFeatures));
        mStyleMap.addSource(sourceServiceLine);

        mServiceLineLayer = new LineLayer("layer_line_service", "source_line_service");
        mStyleMap.addLayerBelow(
                mServiceLineLayer
                        .withProperties(
                                PropertyFactory.lineWidth(2f),
                                PropertyFactory.lineJoin(Property.LINE_JOIN_ROUND),
                                PropertyFactory.lineCap(Property.LINE_CAP_ROUND),
                                PropertyFactory.lineColor(Color.parseColor("#05abc0"))
                        ), "mapbox-android-symbol-layer-1");

    }

    // Exposes mStatus to callers outside this class.
    public int getStatus(){return mStatus;}

    // Draws the route from [longitude, latitude] pairs after adding points between far-apart ones.
    @Override
    public void showRoute(List<List<Double>> coords) {
        List<Point> pointsRoute = new ArrayList<>();
        for (int i = 0; i < coords.size(); i++)
            pointsRoute.add(Point.fromLngLat(coords.get(i).get(0), coords.get(i).get(1)));

        List<Point> listPointsAnim = new ArrayList<>();
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < pointsRoute.size(); i++) {

            if (i > 0) {
                Point pointPrevious = pointsRoute.get(i - 1);
                Point pointNow = pointsRoute.get(i);

                float[] resultArr = new float[1];
                Location.distanceBetween(pointPrevious.latitude(), pointPrevious.longitude(),
                        pointNow.latitude(), pointNow.longitude(), resultArr);
                float distanceDifferenceM = resultArr[0];
                if (distanceDifferenceM > 10) {
                    // Example: a 35 m segment gets Math.round(2.5) = 3 extra points; a 10 m one
                    // gets none.
                    int countAdd = Math.round(distanceDifferenceM / 10 - 1);
                    Point pointLocationStart = pointPrevious;
                    for (int c = 0; c < countAdd; c++) {
                        // Each new point steps on from the previous one along a direction derived
                        // from the bearing back from the segment end; MapHelper.getCoordinate
                        // decides the step length.
                        double beringBackLine = MapHelper.getBearing(pointNow, pointLocationStart);
                        double beringAB = 180 - beringBackLine;
                        double rotationAB = beringAB + 90;
                        pointLocationStart = MapHelper.getCoordinate(pointLocationStart, rotationAB);
                        points.add(pointLocationStart);
                    }
                }
                points.add(pointNow);
            } else
                points.add(pointsRoute.get(i));
        }
        // The sources are created or reset with listPointsAnim, which holds no points, so the line
        // starts empty; animRoute receives the densified points and both sources.
        Feature feature = Feature.fromGeometry(LineString.fromLngLats(listPointsAnim));
        // Looked up by id, because closeLease sets the fields to null while the sources stay in
        // the style.
        mSourceRouteGray = (GeoJsonSource) mMap.getStyle().getSource("source_polyline_gray");
        mSourceRouteBlue = (GeoJsonSource) mMap.getStyle().getSource("source_polyline_blue");
        if (mSourceRouteGray == null) {
            mSourceRouteGray = new GeoJsonSource("source_polyline_gray", FeatureCollection.fromFeature(feature));
            mStyleMap.addSource(mSourceRouteGray);
            // Gray goes at index 25 and blue at 26, so blue is drawn above gray.
            mStyleMap.addLayerAt(new LineLayer("layer_polyline_gray", "source_polyline_gray")
                            .withProperties(
                                    lineCap(Property.LINE_CAP_ROUND),
                                    lineJoin(Property.LINE_JOIN_ROUND),
                                    lineWidth(3f),
                                    lineColor(getResources().getColor(R.color.color_line_gray))),
                    25);

            mSourceRouteBlue = new GeoJsonSource("source_polyline_blue", FeatureCollection.fromFeature(feature));
            mStyleMap.addSource(mSourceRouteBlue);
            mStyleMap.addLayerAt(new LineLayer("layer_polyline_blue", "source_polyline_blue")
                            .withProperties(
                                    lineCap(Property.LINE_CAP_ROUND),
                                    lineJoin(Property.LINE_JOIN_ROUND),
                                    lineWidth(3f),
                                    lineColor(getResources().getColor(R.color.color_primary))),
                    26);

        } else {
            mSourceRouteGray.setGeoJson(FeatureCollection.fromFeature(feature));
            mSourceRouteBlue.setGeoJson(FeatureCollection.fromFeature(feature));
        }

        MapHelper.animRoute(points, mSourceRouteGray, mSourceRouteBlue);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code 1001 and the permission order must match the request in
        // enableLocationComponent. Both permissions have to be granted. Any other result returns
        // without asking again.
        if (requestCode != 1001 || permissions.length != 2 || !permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) || grantResults[0] != PackageManager.PERMISSION_GRANTED || !permissions[1].equals(Manifest.permission.ACCESS_COARSE_LOCATION) || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Runs the whole set-up again now that both permissions are granted.
        enableLocationComponent(mStyleMap);
    }


    //Метод установки включения/отключения геолокации с установленым режимом получения данных о местоположении
    private void setLocationComponentEnabled(boolean enabled) {
        // Has no effect before enableLocationComponent activated the puck, or without both
        // location permissions.
        if (mLocationComponent != null && getActivity() != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                mLocationComponent.setLocationComponentEnabled(enabled);
        }
    }

    // Activates the location puck for this style and starts the location engine, or asks for both
    // permissions with code 1001; onRequestPermissionsResult calls this again on success.
    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent(@NonNull Style loadedStyle) {

        // Check if permissions are enabled and if not request
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationComponentOptions customLocationComponentOptions = LocationComponentOptions.builder(getActivity())
                    .elevation(5)
                    .accuracyAlpha(0f)
                    .accuracyColor(getResources().getColor(R.color.color_primary))
                    .foregroundStaleTintColor(getResources().getColor(R.color.color_primary))
                    .foregroundTintColor(getResources().getColor(R.color.color_primary))
                    .bearingTintColor(getResources().getColor(R.color.color_primary))
                    .build();

            // Get an instance of the component
            mLocationComponent = mMap.getLocationComponent();

            LocationComponentActivationOptions locationComponentActivationOptions =
                    LocationComponentActivationOptions.builder(getActivity(), loadedStyle)
                            .locationComponentOptions(customLocationComponentOptions)
                            .build();

            // Activate with options
            mLocationComponent.activateLocationComponent(locationComponentActivationOptions);

            // Enable to make component visible
            mLocationComponent.setLocationComponentEnabled(true);

            // Set the component's camera mode
            mLocationComponent.setCameraMode(CameraMode.NONE);


            // Set the component's render mode
            mLocationComponent.setRenderMode(RenderMode.COMPASS);

            // The engine starts only after the puck is active, with camera mode NONE so that only
            // this class moves the camera.
            initLocationEngine();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    1001);
        }
    }

    // Requests high-accuracy fixes every 1000 ms on the main looper and also asks for the last
    // known fix; both go to callback.
    @SuppressWarnings({"MissingPermission"})
    private void initLocationEngine() {
        mLocationEngine = LocationEngineProvider.getBestLocationEngine(getActivity());
        LocationEngineRequest request = new LocationEngineRequest.Builder(1000)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .build();

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mLocationEngine.requestLocationUpdates(request, callback, Looper.getMainLooper());
        mLocationEngine.getLastLocation(callback);
    }

    public LocationComponent getLocationComponent() {
        return mLocationComponent;
    }

    // Completing the push state switches the MotionLayout back to push_trans unless an order sheet
    // is open or pending.
    final void showPanelNotification() {
        mBinding.motionLayout.transitionToState(R.id.push);
    }

    // Completing notpush opens whichever sheet flags are set, so callers set those flags before
    // calling this.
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

    // Shows the notification list. Touches on it are consumed while the panel is closed, so it
    // does not scroll until opened; scroll distance is summed into mOverallYScroll.
    @Override
    public void showNotification(List<Notification> list) {
        NotificationAdapter adapter = new NotificationAdapter(list);
        mBinding.listNotification.setAdapter(adapter);
        CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(getActivity());
        mBinding.listNotification.setLayoutManager(customGridLayoutManager);
        mBinding.listNotification.setOnTouchListener((v, event) -> !mOpenNotification);
        ObjectAnimator animatorHide = AnimationHelper.hideObject(mBinding.viewLoad, 150);
        animatorHide.start();
        mBinding.scrollView.setScrollingEnabled(false);
        mBinding.listNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mOverallYScroll += dy;
            }
        });
    }

    // While browsing it deselects and schedules the search hint after 5 s; in any state it
    // recentres on the user when a fix exists.
    private void onClickMyLocation() {
        if (mStatus == -1) {
            if (mCurrentMarker != null) {
                hideSelectedMarker(true);
            }
        }
        if (mStatus == -1) {
            mHandler.postDelayed(mShowWindowSearch, 5000);
        }
        if (mLocation != null) {
            putCameraToPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        }
    }

    // The drawer stays shut while the notification panel is open.
    private void onClickMenu() {
        if (mOpenNotification) {
            return;
        }
        mBinding.drawerLayout.openDrawer(Gravity.START);

    }

    // Only active while driving (status 2). Explains the current position source and offers to
    // switch it.
    private void onClickTypeDevice() {
        String stringId;
        if (mStatus != 2) {
            return;
        }
        String message = "Маршрут автомобиля во время аренды, строятся на основании данных полученных от телеметрического оборудования автомобиля.";
        Spannable spannable = new SpannableString(message);
        spannable.setSpan(
                new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)),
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
                    new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")),
                    0,
                    6,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)),
                    6,
                    message.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message = "Для отображения вашего местоположения, будут использованы данные полученные от телеметрического оборудования автомобиля.";

        } else {
            stringId = "Геокоординаты\nустройства";
            message = "Для плавного отображения вашего движения по маршруту, будут использованы данные местоположения вашего устройства.";
        }
        // The buttons are wired so that exactly one of them calls changeTypeDevice: the second
        // when the source is 1, the first when it is 0; the other button only closes the dialog.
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

    // Switches the position source. From 0 to 1 it starts phone updates every 1000 ms with a
    // maximum wait of 1000 ms and stops the car poll. From 1 to 0 it stops phone updates, hides
    // the puck and polls the car position after 5 s. The move marker is rebuilt either way.
    private void changeTypeDevice() {
        if (mTypeDevice == 0) {
            mTypeDevice = 1;
            mBinding.btnTypeDevice.setImageResource(R.drawable.nav_phone_btn);

            LocationEngineRequest request = new LocationEngineRequest.Builder(1000L)
                    .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                    .setMaxWaitTime(1000L).build();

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

    // Expands or collapses the extra buttons and flips mIsOpeBtn. Expanding scales share in after
    // 120 ms and refill after 195 ms. While browsing the radar button hides; during a lease
    // btnPlus hides instead.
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

    // The reverse of expanding: refill shrinks at once and share after 75 ms. While browsing the
    // radar button comes back; during a lease both zoom buttons hide.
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

    // Car position from the poll, used only when mTypeDevice is 0. In parking the camera
    // re-centres unless the user dragged. Otherwise the lease marker slides to the new point over
    // 700 ms and the camera follows at zoom 17 with the given heading. Outside parking it needs
    // mLeaseMarker.
    @Override
    public void updatePosition(double lat, double lng, int bearing) {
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
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(700);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                float v = valueAnimator1.getAnimatedFraction();
                LatLng newPosition = interpolator.interpolate(v, current, end);
                // The marker turns from its current angle towards mBearing, which phone fixes set;
                // the bearing argument only turns the camera.
                mLeaseMarker.setIconRotate(AnimatorMarker.computeRotation(v, ang, mBearing));
                mLeaseMarker.setLatLng(newPosition);
                mSymbolManager.update(mLeaseMarker);
            });
            valueAnimator.start();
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

    // Entry point for location fixes delivered through callback.
    public void setLocation(Location location) {
        // First fix: reported to the presenter on first start, the puck is shown unless driving,
        // and the camera moves to the user.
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
        if (mStatus == 2) {
            if (mTypeDevice != 0) {
                if (mLeaseMarker == null) {
                    return;
                }
                // Phone fixes while driving are smoothed first; the raw fix still supplies the
                // bearing.
                Location location2 = mFilterLatLong.filterGps(location);

                float distance[] = new float[1];
                Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(), location2.getLatitude(), location2.getLongitude(), distance);
                // The heading changes only after a move of more than 3 m, so jitter while standing
                // still does not spin the marker.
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
                // Follows at zoom 17 with a 60° tilt unless the user dragged the map.
                if (!isReasonGesture) {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(end)
                            .bearing(mBearing)
                            .zoom(17)
                            .tilt(60).build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 700, null);
                }
                // The filtered fix becomes mLocation here; the other states keep the raw fix.
                mLocation = location2;
            }
        } else {
            mLocation = location;
        }


    }

    // region nextScreen

    private void onClickRadar() {
        // Works only in status -1 or 0. Opens the radar sheet centred on the user with map
        // gestures locked, or closes it when it is open. Without a fix it shows a toast.
        if (mStatus > 0) return;

        if (mOpenRadar) {
            closeRadar();
        } else {
            if (mCurrentMarker != null) hideSelectedMarker(false);

            if (mLocation != null) {
                mBinding.sheetRadar.initDagger(mComponent);
                mBinding.sheetRadar.setCallback(this);
                mBinding.sheetRadar.init();
                mBinding.sheetRadar.setLocation(mLocation);
                mBinding.sheetRadar.clearData();
                setLocationComponentEnabled(false);
                mMap.getUiSettings().setScrollGesturesEnabled(false);
                mMap.getUiSettings().setZoomGesturesEnabled(false);
                mMap.getUiSettings().setRotateGesturesEnabled(false);
                mIsShowRadar = true;
                hidePanelNotification();

                LatLng center = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                double r = mBinding.sheetRadar.getRadar();
                // Frames a square whose half side is the radar radius, with 140 dp kept free for
                // the sheet.
                LatLngBounds bounds = toBounds(center, r);

                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0, 0, 0,
                        (int) (mDen * 140)), 400, null);

                mBinding.sheetRadar.show();
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), "Включите определение местоположения", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Shares the user's promo code as plain text through the system chooser; ignored while the
    // notification panel is open.
    private void onClickShare() {
        if (!mOpenNotification) {
            String code = mPresenter.getCode();

            String message = String.format(Locale.getDefault(),
                    "Привет!\n" +
                            "Воспользуйся моим промокодом %s и получи в подарок скидку на первую поездку на автомобилях каршеринга Autoshare" +
                            "\n\nЧтобы воспользоваться подарком, скачай приложение по ссылке http://autoshare.example и добавь в оплатах промокод %s", code, code);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_title));
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivity(Intent.createChooser(intent, "Поделиться приложением"));
        }
    }

    // Showing waits for the presenter to answer through showRefills; hiding clears the source at
    // once.
    private void onClickRefill() {
        if (!mOpenNotification) {
            if (mIsShowRefill) {
                mBinding.btnRefill.setImageResource(R.drawable.ic_gas_station);
                mIsShowRefill = !mIsShowRefill;
                hideRefills();
            } else {
                mPresenter.getRefills();
                mBinding.btnRefill.setImageResource(R.drawable.ic_gas_station_active);
                mIsShowRefill = !mIsShowRefill;
            }
        }
    }

    // IS_EXIT_LEASE tells the payment screen whether a lease is in progress.
    private void onClickMenuPayment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_EXIT_LEASE", mStatus != -1);
        getRouter()
                .pushController(RouterTransaction.with(new MenuPaymentController(bundle))
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    // Menu items push their screen with horizontal slides, switch the status bar colour and close
    // the drawer.
    private void onClickMenuFreeTrips() {
        getRouter()
                .pushController(RouterTransaction.with(new MenuFreeTripsController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    // Turns the map north while keeping its target and zoom.
    private void onClickCompass() {
        if (!mOpenNotification && mMap != null) {
            CameraPosition newCameraPosition = new CameraPosition.Builder()
                    .target(mMap.getCameraPosition().target)
                    .zoom(mMap.getCameraPosition().zoom)
                    .bearing(0.0).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
        }
    }

    // Half a zoom step in 200 ms; blocked while driving or with the radar open.
    private void onClickPlus() {
        if (!mOpenNotification && mMap != null && mStatus != 2 && !mOpenRadar) {
            mMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(mMap.getCameraPosition().target, mMap.getCameraPosition().zoom + 0.5), 200, null);
        }
    }

    private void onClickMinus() {
        if (!mOpenNotification && mMap != null && mStatus != 2 && !mOpenRadar) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mMap.getCameraPosition().target,
                    mMap.getCameraPosition().zoom - 0.5), 200, null);
        }
    }

    private void onClickMenuMyTrips() {
        getRouter()
                .pushController(RouterTransaction.with(new MenuMyTripsController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onClickMenuCharity() {
        getRouter()
                .pushController(RouterTransaction.with(new CharityController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onClickMenuShortReview() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_CONTROLLER", 0);
        getRouter().pushController(RouterTransaction.with(new TutorialController(bundle))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onClickInfo() {
        getRouter()
                .pushController(RouterTransaction.with(new LegalInfoController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    // Highlights the corporate tab before opening it; onAttach switches the highlight back to
    // personal.
    private void onClickCorporate() {
        mBinding.drawerMenu.txtPersonal.setBackgroundResource(R.drawable.bg_button_gray_menu);
        mBinding.drawerMenu.txtCorporate.setBackgroundResource(R.drawable.bg_button_green_menu);
        getRouter()
                .pushController(RouterTransaction.with(new CorporateController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onClickMenuInsurance() {
        getRouter()
                .pushController(RouterTransaction.with(new MenuInsuranceController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onClickMenuSupport() {
        getRouter()
                .pushController(RouterTransaction.with(new SupportController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    // endregion

    // region markers

    private void onClickSearch() {
        // Needs a fix, because distances are measured from the user.
        if (mOpenNotification) return;

        if (mLocation != null) getNearestMarker();
    }

    //endregion

    // region buttons click

    private void onClickLight() {
        mPresenter.onClickLight(mLeaseId);
    }

    // The warm button's type decides whether the dialog offers to start (0) or to stop.
    private void onClickWarm() {
        if (mBinding.containerScroll.btnWarm.getType() == 0) {
            showDialogWarm(0);
        } else {
            showDialogWarm(1);
        }
    }

    // Only shows an information dialog; no request is made.
    private void onClickChangeTariff() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Эта волшебная кнопка пока не работает, но уже скоро, чудо смены тарифа во время аренды, станет реальностью.");
        builder.setTitle("Сменить тариф");
        builder.setCancelable(false);
        builder.setNegativeButton("Понятно", (di, i) -> di.cancel());
        builder.create().show();
    }

    // Copies the address shown in the sheet and confirms with a toast.
    private void onClickCopyAddress() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Адрес автомобиля", mBinding.containerScroll.textAddress.getText());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getActivity(), "Адрес успешно скопирован в буфер обмена", Toast.LENGTH_LONG).show();
    }

    // endregion

    // region dialogs
    @Override
    public void showDialogPay(String leaseId) {
        // Debt dialog. Paying restarts the device poll, deselects and sends payLease; later only
        // deselects. The 150 ms delays after dismissDialog match the delay dismissDialog itself
        // waits before hiding the dialog view.
        stopProgress();

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(
                    mBinding.dialog,
                    getActivity().getString(R.string.title_pay_order),
                    null,
                    getActivity().getString(R.string.text_pay_order),
                    null,
                    R.drawable.ic_dialog_wallet,
                    getActivity().getString(R.string.btn_pay),
                    view -> {
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            mHandler.removeCallbacks(mTimerDevice);
                            mHandler.postDelayed(mTimerDevice, 15000);
                            hideSelectedMarker(true);
                            startProgress();
                            mPresenter.payLease(leaseId);
                        }, 150);

                    },
                    getActivity().getString(R.string.btn_do_later),
                    view -> {
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            if (mCurrentMarker != null) {
                                hideSelectedMarker(true);
                            }
                        }, 150);
                    }, true
            );
        }
    }

    // Asks the user to pay the current unpaid order; paying calls payCurrentPaidOrder after the
    // dialog has closed.
    public void showDialogCurrentPay() {
        stopProgress();

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(
                    mBinding.dialog,
                    getActivity().getString(R.string.title_pay_order),
                    null,
                    getActivity().getString(R.string.text_current_pay_order),
                    null,
                    R.drawable.ic_dialog_wallet,
                    getActivity().getString(R.string.btn_pay),
                    view -> {
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            startProgress();
                            mPresenter.payCurrentPaidOrder();
                        }, 150);

                    },
                    getActivity().getString(R.string.btn_do_later),
                    view -> {
                        dismissDialog();
                    }, true
            );
        }
    }

    // Result of payLease; isSuccess selects the title and text.
    public void showDialogResultPayLease(boolean isSuccess) {
        stopProgress();

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(
                    mBinding.dialog,
                    isSuccess ? getActivity().getString(R.string.title_pay_lease) : getActivity().getString(R.string.title_pay_not_lease),
                    null,
                    isSuccess ? getActivity().getString(R.string.text_pay_lease) : getActivity().getString(R.string.text_not_pay_lease),
                    null,
                    R.drawable.ic_dialog_wallet,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                    }, null, null, false
            );
        }
    }

    @Override
    public void showDialogPayFine(String ticketId, String ticketNumber, double totalSum, boolean isPaid, int userVia) {
        // Shows a fine with its amount. When it is already paid, userVia is shown instead of
        // totalSum, which is truncated to int.
        stopProgress();

        if (getActivity() != null) {
            int res = isPaid ? userVia : (int) totalSum;

            String sum = "Штраф ГИБДД\n" + Math.round(res);
            // The character appended after the sum is drawn with the RUBSN.otf face, so its span
            // covers exactly the one position after sum.
            SpannableString spannableString = new SpannableString(sum + "у");
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf");
            spannableString.setSpan(new CustomTypefaceSpan("", typeface), 0, sum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"),
                    false), sum.length(), sum.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            String number = "Перед бронированием, оплати штраф ГИБДД по постановлению №" + ticketNumber + ", на сумму " + res;
            SpannableString spannableString1 = new SpannableString(number + "у, за нарушение ПДД во время предыдущих аренд.");
            spannableString1.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"),
                    false), number.length(), number.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 45 is the length of the text after that character, so the last span runs to the end.
            spannableString1.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)), number.length() + 1, number.length() + 1 + 45, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ViewHelper.createCenterDialog(
                    mBinding.dialog,
                    null,
                    spannableString,
                    null,
                    spannableString1,
                    R.drawable.ic_dialog_gibdd,
                    getActivity().getString(R.string.btn_pay),
                    view -> {
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            startProgress();
                            mPresenter.payFine(ticketId);
                        }, 150);

                    },
                    getActivity().getString(R.string.btn_do_later),
                    view -> {
                        dismissDialog();
                    }, false
            );
        }
    }

    @Override
    public void showDialogFailurePayFine(String ticketId) {
        // Retrying sends payFine again with the same ticket.
        stopProgress();

        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(
                    mBinding.dialog,
                    getActivity().getString(R.string.title_not_pay_fine),
                    null,
                    getActivity().getString(R.string.text_not_pay_fine),
                    null,
                    R.drawable.ic_dialog_not_pay_fine,
                    getActivity().getString(R.string.btn_reset),
                    view -> {
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            startProgress();
                            mPresenter.payFine(ticketId);
                        }, 150);
                    },
                    getActivity().getString(R.string.btn_do_later),
                    view -> {
                        dismissDialog();
                    }, true
            );
        }
    }

    @Override
    public void showDialogSuccessPayFine() {
        stopProgress();

        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(
                    mBinding.dialog,
                    getActivity().getString(R.string.title_pay_fine),
                    null,
                    getActivity().getString(R.string.text_pay_fine),
                    null,
                    R.drawable.ic_dialog_pay_fine,
                    getActivity().getString(R.string.btn_well),
                    view -> {
                        dismissDialog();
                    }, null, null, false
            );
        }
    }
    //endregion

    @Override
    public void showDialogNotResponding() {
        // After closing, a car still selected in status 0 is deselected and the status returns to
        // -1.
        stopProgress();
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_not_responding),
                    null, getActivity().getString(R.string.text_not_responding),
                    null, R.drawable.ic_dialog_not_response,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            if (mStatus == 0 && mCurrentMarker != null) {
                                hideSelectedMarker(true);
                                mStatus = -1;
                            }
                        }, 150);

                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Автомобиль не отвечает\" нажата кнопка \"Понятно\"");
                        }

                    }, null, null, true);
        }
    }

    @Override
    public void showDialogAddCard() {
        // No card: the reservation is dropped, the status goes back to -1 and the device poll
        // restarts before the dialog opens. Adding a card opens the card screen with
        // TYPE_CONTROLLER 1.
        stopProgress();

        mBinding.motionLayout.transitionToState(R.id.endSheetCar);
        mCurrentMarker = null;
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.postDelayed(mTimerDevice, 15000L);
        mStatus = -1;

        if (getActivity() != null) {

            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_add_card),
                    null, getActivity().getString(R.string.text_add_card),
                    null, R.drawable.ic_dialog_add_card,
                    getActivity().getString(R.string.btn_add_card),
                    view -> {
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            Bundle data = new Bundle();
                            data.putInt("TYPE_CONTROLLER", 1);
                            getRouter().pushController(RouterTransaction
                                    .with(new CardController(data))
                                    .pushChangeHandler(new HorizontalChangeHandler())
                                    .popChangeHandler(new HorizontalChangeHandler()));
                        }, 150);
                    }, getActivity().getString(R.string.btn_later),
                    view -> {
                        dismissDialog();
                        hideSelectedMarker(true);
                    },
                    false);
        }
    }

    public void showDialogDriverCard() {
        // Same reset to browsing; when startSheetCar completes, the panel moves to push because
        // mIsShowNotification is set.
        stopProgress();

        mIsShowNotification = true;

        mBinding.motionLayout.transitionToState(R.id.startSheetCar);
        mCurrentMarker = null;
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.postDelayed(mTimerDevice, 15000L);
        mStatus = -1;

        if (getActivity() != null) {

            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_driver_card),
                    null, getActivity().getString(R.string.text_driver_card),
                    null, R.drawable.ic_driver_card,
                    getActivity().getString(R.string.btn_plain),
                    view -> dismissDialog(), null,
                    null,
                    false);
        }
    }

    public void showCompensation(int type, String url, double balance, boolean isShowDialog) {
        // Opens the claim screen with a vertical slide; the int argument is stored under LEASE_ID.
        stopProgress();
        Bundle data = new Bundle();
        data.putInt("LEASE_ID", type);
        data.putString("URL", url);
        data.putDouble("AMOUNT", balance);
        data.putBoolean("IS_SHOW_DIALOG", isShowDialog);

        getRouter().pushController(RouterTransaction.with(new ClaimController(data))
                .pushChangeHandler(new VerticalChangeHandler()));
    }

    @Override
    public void showDialogOnEngine() {
        // The sheet is sent back to startSheetCar 150 ms after the dialog closes.
        stopProgress();

        mCurrentMarker = null;
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.postDelayed(mTimerDevice, 15000L);
        mStatus = -1;

        if (getActivity() != null) {

            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_on_engine),
                    null, getActivity().getString(R.string.text_on_engine),
                    null, R.drawable.ic_dialog_lock_engine,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();

                        mHandler.postDelayed(() -> {
                             mIsShowNotification = true;
                             mBinding.motionLayout.transitionToState(R.id.startSheetCar);
                        }, 150);

                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Двигатель заведен\" нажата кнопка \"Понятно\"");
                        }
                    }, null, null, true);
        }
    }

    @Override
    public void showDialogOffEngine() {
        // Door polls are removed before the ignition warning is shown.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);

        stopProgress();

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_off_engine),
                    null, getActivity().getString(R.string.text_off_engine),
                    null, R.drawable.ic_dialog_lock_engine,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Выключите зажигание\" нажата кнопка \"Понятно\"");
                        }
                    }, null, null, true);
        }
    }

    @Override
    public void showDialogCarBusy() {
        // Car already taken: back to browsing with device polling restarted.
        stopProgress();
        mIsShowNotification = true;

        mBinding.motionLayout.transitionToState(R.id.startSheetCar);
        mCurrentMarker = null;
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.postDelayed(mTimerDevice, 15000L);
        mStatus = -1;

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_car_busy),
                    null, getActivity().getString(R.string.text_car_busy),
                    null, R.drawable.ic_dialog_out_car_lease,
                    getActivity().getString(R.string.btn_plain),
                    view -> dismissDialog(), null, null,
                    false);
        }
    }

    @Override
    public void showDialogReservation(String leaseId, int timer) {
        // Reservation accepted. It stops the search hint, stores the lease id and explains the
        // free minutes; the dialog's last argument is true only once the free time is used up. 250
        // ms later the shimmer starts and startReservation sets status 1.
        mIsGetRoute = false;
        mHandler.removeCallbacks(mShowWindowSearch);
        mHandler.removeCallbacks(mCheckWindowSearch);
        mHandler.removeCallbacks(mHideWindowSearch);

        stopProgress();

        mLeaseId = leaseId;

        if (getActivity() != null) {

            String title, message;

            // Example: timer 15 gives a title announcing 15 free minutes to reach the car.
            if (timer > 0) {
                title = timer + " минут\n" + "на дорогу бесплатно";
                message = "Пожалуйста, проследуйте к автомобилю, через " + timer + " минут бронирование станет платным.";
            } else {
                title = getActivity().getString(R.string.title_start_reservation);
                message = "Пожалуйста, проследуйте к автомобилю, время бронирования стало платным.";
            }

            ViewHelper.createCenterDialog(mBinding.dialog,
                    title,
                    null,
                    message,
                    null, R.drawable.ic_dialog_booked,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Автомобиль забронирован\" нажата кнопка \"Понятно\"");
                        }
                    }, null, null, timer == 0);

            mHandler.postDelayed(() -> {
                mCountShimmer = 0;
                mHandler.post(mShimmerBtn);
                startReservation();
            }, 250);
        }
    }

    @Override
    public void showDialogLockDoor() {
        // Asks the user to lock the doors and logs the acknowledgement against the lease.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_close_door),
                    null, getActivity().getString(R.string.text_close_door),
                    null, R.drawable.ic_dialog_close_door,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Заблокируйте двери\" нажата кнопка \"Понятно\"");
                        }
                    }, null, null, true);
        }
    }

    @Override
    public void showDialogCloseDoor() {
        stopProgress();
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_close_door),
                    null, getActivity().getString(R.string.text_close_door),
                    null, R.drawable.ic_dialog_close_door,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Заблокируйте двери\" нажата кнопка \"Понятно\"");
                        }
                    }, null, null, true);
        }
    }

    @Override
    public void showDialogOnEngineClose() {
        stopProgress();
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_off_engine),
                    null, getActivity().getString(R.string.text_off_engine),
                    null, R.drawable.ic_dialog_lock_engine,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Двигатель заведен\" нажата кнопка \"Понятно\"");
                        }
                    }, null, null, true);
        }
    }

    @Override
    public void showDialogFinishLease() {
        // Confirming sets mIsStartFinish, so progress stays visible until the finish result
        // arrives.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();

        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_finish_lease),
                    null, getActivity().getString(R.string.text_finish_lease),
                    null, R.drawable.ic_dialog_act,
                    getActivity().getString(R.string.btn_finish),
                    view -> {
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Завершение аренды\" нажата кнопка \"Завершить аренду\"");
                        }
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            startProgress();
                            mIsStartFinish = true;
                            mPresenter.onClickFinishLease(mLeaseId);
                        }, 150);
                    }, getActivity().getString(R.string.btn_cancel),
                    view -> {
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Завершение аренды\" нажата кнопка \"Отменить\"");
                        }
                        dismissDialog();
                    },
                    false);
        }
    }

    @Override
    public void showDialogWait() {
        // Parking tariff notice. It turns the puck on. Closing it flattens the camera, moves to
        // endSheetMove so that the order sheet opens next, and checks for an unpaid order.
        setLocationComponentEnabled(true);

        if (getActivity() != null) {
            final Spannable spannable = new SpannableString("Убедитесь, что автомобиль не находится в зоне платной парковки или любом месте имеющим ограничения на въезд/выезд, правила ПДД не нарушены.\n\n" + "ВАЖНО!" + " Нахождение человека в салоне автомобиля запрещено и активирует режим \"Тревога\".");
            // 141 to 147 is the emphasised six-character word; these offsets must change with any
            // change to the text before it.
            spannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)), 0, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_accent)), 141, 147, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")), 141, 147,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)), 147, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHelper.createRightDialog(mBinding.rightDialog,
                    getActivity().getString(R.string.title_tariff_wait),
                    null,
                    null,
                    spannable,
                    R.drawable.ic_dialog_parking,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissRightDialog();                        
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Переход на тариф Парковка\" нажата кнопка \"Понятно\"");
                        }
                        mMap.animateCamera(CameraUpdateFactory.tiltTo(0), 250, new MapboxMap.CancelableCallback() {
                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                        mIsShowSheetOrder = true;
                        mBinding.motionLayout.transitionToState(R.id.endSheetMove);

                        mPresenter.checkCurrentPaidOrder();

                    }, null, null, false);
        }
    }

    @Override
    public void showDialogLimitation() {
        // Finishing was refused because of a restriction; clearing mIsStartFinish lets the
        // progress close.
        mIsStartFinish = false;
        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_break_finish),
                    null,
                    getActivity().getString(R.string.text_break_finish),
                    null,
                    R.drawable.ic_dialog_limitation,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Запрет стоянки\" нажата кнопка \"Понятно\"");
                        }
                    },
                    null,
                    null,
                    true);
        }
    }

    @Override
    public void showDialogNotCashBooked() {
        // Reservation failed for lack of funds: the lease is closed and the markers reloaded
        // before the dialog.
        stopProgress();
        closeLease(true);
        if (mLocation != null) {
            putCameraToPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        }

        if (getActivity() != null) {
            final Spannable spannable = new SpannableString("Для бронирования, баланс вашей банковской карты должен составлять не менее 250" + "у.");
            spannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)), 0, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Position 78 is the character after 250; the prefix up to 250 has exactly 78
            // characters.
            spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"), false), 78, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_cancel_booked),
                    null, 
                    null,
                    spannable,
                    R.drawable.ic_dialog_not_money,
                    getActivity().getString(R.string.btn_plain),
                    view -> dismissDialog(),
                    null,
                    null,
                    true);
        }
    }

    @Override
    public void showDialogZones(double amount) {
        // Out-of-zone surcharge. The second button finishes anyway and sets mIsStartFinish first.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();
        if (getActivity() != null) {
            final String string = "Здесь дороже\n" + "на " + Math.round(amount);
            Spannable spannableText = new SpannableString(string + "у" );
            // string.length() + 1 also covers the appended character, which the next span draws
            // with RUBSN.otf.
            spannableText.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), 0, string.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"), false), string.length(),
                    string.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final String string2 = " Сейчас автомобиль находится вне зоны завершения аренды. Завершение аренды в этой точке автоматически увеличит её стоимость на " + Math.round(amount);
            Spannable spannableText2 = new SpannableString("ВАЖНО!" + string2 + "у.");
            spannableText2.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 6 skips the leading six-character word; the next span covers the single character
            // after string2.
            spannableText2.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)), 6, string2.length() + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText2.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"), false), string2.length() + 6,
                    string2.length() + 6 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHelper.createCenterDialog(mBinding.dialog,
                    null,
                    spannableText,
                    null,
                    spannableText2,
                    R.drawable.ic_dialog_out_area,
                    getActivity().getString(R.string.btn_rearrange),
                    view -> {
                        dismissDialog();
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId,"На уведомлении \"Вне зоны завершения\" нажата кнопка \"Сейчас переставлю\"");
                        }
                    },
                    getActivity().getString(R.string.btn_finish_with_fine),
                    view -> {
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId,"На уведомлении \"Вне зоны завершения\" нажата кнопка \"Готов завершить со штрафом\"");
                        }
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            startProgress();

                            mIsStartFinish = true;

                            mPresenter.onClickFinishLease(mLeaseId);
                        }, 150);
                    },
                    true);
        }
    }

    @Override
    public void showDialogEmptyFuel(double amount, int fuelLevel) {
        // Low fuel surcharge with the same layout and finish-anyway button as showDialogZones.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();
        if (getActivity() != null) {
            final String string = "Заправь автомобиль\n" + "или будет дороже\n" + "на " + Math.round(amount);
            Spannable spannableText = new SpannableString(string + "у");
            spannableText.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")), 0, string.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"), false),
                    string.length(), string.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            final String string2 = " Пожалуйста, заправьте автомобиль. За завершение аренды с уровнем топлива менее " + fuelLevel + "%, будет начислен штраф " + Math.round(amount);
            Spannable spannableText2 = new SpannableString("ВАЖНО!" + string2 + "у.");
            spannableText2.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // + 2 takes in both the appended character and the closing full stop.
            spannableText2.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)), 6, string2.length() + 6 + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText2.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"), false),
                    string2.length() + 6, string2.length() + 6 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHelper.createCenterDialog(mBinding.dialog,
                    null,
                    spannableText,
                    null,
                    spannableText2,
                    R.drawable.ic_dialog_empty_fuel,
                    getActivity().getString(R.string.btn_refill),
                    view -> {
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId,"На уведомлении \"Уровеннь топлива\" нажата кнопка \"Продолжить аренду\"");
                        }
                        dismissDialog();
                    },
                    getActivity().getString(R.string.btn_finish_with_fine),
                    view -> {
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId,"На уведомлении \"Уровень топлива\" нажата кнопка \"Готов завершить со штрафом\"");
                        }
                        dismissDialog();
                        mHandler.postDelayed(() -> {
                            startProgress();

                            mIsStartFinish = true;

                            mPresenter.onClickFinishLease(mLeaseId);
                        }, 150);
                    },
                    true);

        }
    }

    @Override
    public void dialogResultCloseDoor(int action) {
        // Maps codes 116 to 121 to a title, text and image. Any other code leaves them empty with
        // image 0.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();

        if (getActivity() != null) {
            String title = "", text = "";
            int srcImage = 0;
            switch (action) {
                // False action Close door
                case 116:
                    title = getActivity().getString(R.string.title_close_door);
                    text = getActivity().getString(R.string.text_close_door);
                    srcImage = R.drawable.ic_dialog_close_door;
                    break;

                // False action Close hood
                case 117:
                    title = getActivity().getString(R.string.title_close_hood);
                    text = getActivity().getString(R.string.text_close_hood);
                    srcImage = R.drawable.ic_dialog_close_hood;
                    break;

                // False action Close trunk
                case 118:
                    title = getActivity().getString(R.string.title_close_trunk);
                    text = getActivity().getString(R.string.text_close_trunk);
                    srcImage = R.drawable.ic_dialog_close_trunk;
                    break;

                // False action transmission in parking mode
                case 119:
                    title = getActivity().getString(R.string.title_transmission_parking);
                    text = getActivity().getString(R.string.text_transmission_parking);
                    srcImage = R.drawable.ic_dialog_transmission;
                    break;

                // False action of the ignition switched off
                case 120:
                    title = getActivity().getString(R.string.title_off_engine);
                    text = getActivity().getString(R.string.text_off_engine);
                    srcImage = R.drawable.ic_dialog_lock_engine;
                    break;

                // False action Turn off the car headlights
                case 121:
                    title = getActivity().getString(R.string.title_off_light);
                    text = getActivity().getString(R.string.text_off_light);
                    srcImage = R.drawable.ic_dialog_off_light;
                    break;
            }
            ViewHelper.createCenterDialog(mBinding.dialog,
                    title,
                    null,
                    text,
                    null,
                    srcImage,
                    getActivity().getString(R.string.btn_plain),
                    view -> dismissDialog(),
                    null,
                    null,
                    true);
        }
    }

    // Plays the hide animation, then makes the view invisible 150 ms later; does nothing when the
    // dialog is not shown.
    private void dismissDialog() {
        if (mBinding.dialog.isShow()) {
            mBinding.dialog.hide();
            mHandler.postDelayed(() -> mBinding.dialog.setVisibility(View.INVISIBLE), 150);
        }
    }

    private void dismissRightDialog() {
        if (mBinding.rightDialog.isShow()) {
            mBinding.rightDialog.hide();
            mHandler.postDelayed(() -> mBinding.rightDialog.setVisibility(View.INVISIBLE), 150);
        }
    }

    // Unlike the other two, it hides without checking whether the rating dialog is shown.
    private void dismissRatingDialog() {
        mBinding.ratingDialog.hide();
        mHandler.postDelayed(() -> mBinding.ratingDialog.setVisibility(View.INVISIBLE), 150);
    }

    public void showDialogAlarm() {
        if (getActivity() == null) return;
        ViewHelper.createRightDialog(mBinding.rightDialog,
                getActivity().getString(R.string.title_alarm), null,
                getActivity().getString(R.string.text_alarm_car), null,
                R.drawable.ic_dialog_alarm, getActivity().getString(R.string.btn_plain), view -> {
                    dismissRightDialog();
                    if (mLeaseId != null) {
                        mPresenter.saveLog(mLeaseId,
                                "На уведомлении \"Режим тревоги\" нажата кнопка \"Понятно\"");
                    }
                }, null, null, true);
    }

    @Override public void showDialogWarm(int state) {
        // state 0 offers to start warming and 1 to stop it; confirming calls changeWarm().
        if (getActivity() == null) return;
        String title = getActivity().getString(R.string.title_run_warm);
        String text = getActivity().getString(R.string.text_run_warm);
        String positive = getActivity().getString(R.string.btn_run_engine);
        String negative = getActivity().getString(R.string.btn_cancel);
        int resId = R.drawable.ic_dialog_run_warm;
        if (state == 1) {
            title = getActivity().getString(R.string.title_stop_warm);
            text = getActivity().getString(R.string.text_stop_warm);
            positive = getActivity().getString(R.string.btn_stop_engine);
            negative = getActivity().getString(R.string.btn_continue);
            resId = R.drawable.ic_dialog_stop_warm;
        }

        ViewHelper.createRightDialog(mBinding.rightDialog, title, null, text, null, resId,
                positive, view -> {
                    dismissRightDialog();
                    changeWarm();
                }, negative, view -> dismissRightDialog(), false);
    }

    // Start sends runEngine and polls after 3 s; stop removes the poll and sends stopEngine. The
    // button then flips its own type, so the next click offers the opposite action.
    public void changeWarm() {
        if (mBinding.containerScroll.btnWarm.getType() == 0) {
            mPresenter.runEngine(mLeaseId);
            mHandler.postDelayed(mCheckWarm, 3000);
        } else {
            mHandler.removeCallbacks(mCheckWarm);
            mPresenter.stopEngine(mLeaseId);
        }
        mBinding.containerScroll.btnWarm.changeStatusWarm();
    }

    // Fills the sheet for the selection: cars get the tariffs for their city and category, objects
    // only bind their data. It also sets which sheet the notpush transition opens.
    private void createSheetCar() {
        if (mCurrentId != 0) {
            mIsShowSheetCar = true;
            mIsShowSheetObject = false;
            Device device = mPresenter.getDevicesFromDB(mCurrentId);
            mBinding.setDevice(device);
            List<Tariff> tariffs = mPresenter.getTariffs(device.getCity(), device.getCategory());
            mBinding.sheetCar.setCallback(this);
            mBinding.sheetCar.loadTariff(device, tariffs);
        } else {
            mIsShowSheetCar = false;
            mIsShowSheetObject = true;
            ObjectMap objectMap = mPresenter.getObjectFromDB(mObjectId);
            mBinding.setObjectMap(objectMap);
        }
    }

    // Ends the selection: status -1, markers back after 300 ms, and the sheet moves to its start
    // state, whose completion then returns to push.
    private void dismissSheetCar() {
        if (mMap == null) return;
        mHandler.postDelayed(showCars, 300);
        SymbolLayer layerRefill = mLayerRefill;
        if (layerRefill != null) {
            MapHelper.animLayerAlpha(0f, 1f, 300, 0, layerRefill, null);
        }

        mStatus = -1;
        mIsShowNotification = true;

        if (mCurrentId != 0) {
            mBinding.motionLayout.transitionToState(R.id.startSheetCar);
        } else {
            mBinding.motionLayout.transitionToState(R.id.startSheetObject);
        }
    }

    @Override public void showBigTariff(String item) {
        // Opens the full tariff list with the sheet's tariffs and the given item selected.
        if (getActivity() == null) return;
        mBinding.listTariff.setTariffs(mBinding.sheetCar.getTariffs(), (MainActivity) getActivity(),
                mBinding.sheetCar.isLockCar());
        mBinding.listTariff.setItem(item);
        mBinding.listTariff.show();
    }

    @Override public void hideBigTariff(boolean isChanged) {
        // Closing writes the chosen tariff back to the sheet card.
        if (getActivity() == null) return;
        mBinding.listTariff.hide(isChanged);
        mBinding.sheetCar.setCard(mBinding.listTariff.getCurrentItem());
    }

    @Override public void setStartStatus(String item) {
        // Pre-order confirmation. It sets status 0 and cancels the pending zone dialog. Type 0
        // tariffs reserve a fixed 250, others the tariff amount truncated to int. Accepting stores
        // the tariff and calls the presenter's checkContract, which leads to
        // checkContract(boolean) and the reservation; refusing deselects.
        hideBigTariff(false);
        mHandler.removeCallbacks(mShowDialogZone);
        mStatus = 0;
        Tariff tariff = mPresenter.getTariff(item);
        if (getActivity() == null) return;

        String left;
        String right;
        if (tariff.getType() == 0) {
            left = "Мы забронируем " + 250;
            right = " для оплаты аренды, неизрасходованный остаток будет возвращен.";
        } else {
            left = "Мы забронируем " + (int) tariff.getAmount();
            right = " для оплаты аренды, в течение пакета используйте автомобиль в \"Парковке\"" +
                    " и \"Использовании\" без ограничений.";
        }

        String text = left + "у" + right;

        Spannable spannable = new SpannableString(text);
        // Spans: left in the regular face, one character in RUBSN.otf, then right in the regular
        // face.
        spannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)),
                0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf");
        spannable.setSpan(new CustomTypefaceSpan("", type), left.length(), left.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)),
                left.length() + 1, left.length() + 1 + right.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ViewHelper.createCenterDialog(mBinding.dialog,
                getActivity().getString(R.string.title_pre_order), null, null,
                spannable, R.drawable.ic_dialog_accept,
                getActivity().getString(R.string.btn_accept_booked), view -> {
                    dismissDialog();
                    mTariffId = item;
                    mHandler.postDelayed(() -> mPresenter.checkContract(), 150);
                }, getActivity().getString(R.string.btn_not_cancel), view -> {
                    dismissDialog();
                    hideSelectedMarker(true);
                }, false);
    }

    // Restores the screen from the stored lease, or sets up browsing when there is no lease.
    private void resetOrder() {
        if (mPresenter.isExitLease()) {

            Lease lease = mPresenter.getLease();
            mStatus = lease.getStatus();
            mLeaseId = lease.getMRemoteId();
            mBinding.snowflake.stop();
            mCurrentId = lease.getDeviceId();
            // 1 reservation, 2 moving with the screen kept on, 3 parking; 9 opens rating, 10
            // inspection, and 4 or 5 the photo screen.
            switch (mStatus) {
                case 1:
                    mIsShowSheetOrder = true;
                    mCountShimmer = 0;
                    mHandler.post(mShimmerBtn);
                    startReservation();
                    hidePanelNotification();
                    break;
                case 2:
                    setLocationComponentEnabled(false);
                    if (getActivity() != null) {
                        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    showMoveDevice();
                    break;
                case 3:
                    if (getActivity() != null) {
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams
                                .FLAG_KEEP_SCREEN_ON);
                    }
                    setLocationComponentEnabled(true);
                    showLeaseDevice();
                    break;
                case 9:
                    startRating(lease.getPrice(), lease.getPay());
                    break;
                case 10:
                    openInspectionController();
                    break;
                case 4:
                case 5:
                    startPhotoCar();
                    break;
            }
            mPresenter.checkCurrentPaidOrder();
        } else {
            // No lease: markers are drawn and the device poll runs every 15 s.
            mBinding.motionLayout.setTransition(R.id.push_trans);
            mPresenter.checkContract();
            setLocationComponentEnabled(true);
            showDevice();
            showObjects();
            mHandler.postDelayed(mTimerDevice, 15000);

            mCurrentMarker = null;

            if (isFirstStart) {
                mPresenter.checkVersion();
                isFirstStart = false;
            }

            // Search hint: the first time after 2 s, afterwards only when no car is in view.
            if (mPresenter.isShowWindow()) {
                mHandler.post(mCheckWindowSearch);
            } else {
                mPresenter.setShowWindow();
                mHandler.postDelayed(mShowWindowSearch, 2000);
            }

            if (isShowCompensation) mPresenter.checkOrderPaid();
        }
    }

    // Price goes to the move sheet in status 2 and to the order panel otherwise.
    @Override public void setPrice(double price, double totalPrice) {
        if (mStatus == 2) {
            mBinding.sheetMove.setPrice(price, totalPrice);
        } else {
            setPriceOrder(price, totalPrice);
        }
    }

    // Formatted with one decimal; in status 2 it goes to the move sheet.
    @Override public void setMileage(double mileage) {
        if (mStatus == 2) {
            mBinding.sheetMove.setMileage(mileage);
        } else {
            mBinding.containerScroll.textMileage.setText(String.format(Locale.getDefault(), "%s км",
                    TextHelper.getStringFormat(mileage, 1, true)));
        }
    }

    // Found-car dialog. The second argument is an ISO date-time shown as local HH:mm, the first
    // goes into the title and the third is the address. Closing runs closeFindCar after 150 ms.
    private void showDialogNotificationCar(String address, String longBooked, String shortBooked) {
        if (getActivity() == null) return;
        String booked = DateTime.parse(longBooked)
                .toDateTime(DateTimeZone.getDefault())
                .toString("HH:mm");

        ViewHelper.createCenterDialog(mBinding.dialog,
                String.format(Locale.getDefault(), "Найден\n%s", address), null,
                String.format(Locale.getDefault(), "Автомобиль найден в  %s, бронируй\n" +
                        "его быстрее пока он свободен и ждет по адресу: %s.", booked, shortBooked),
                null, R.drawable.ic_dialog_find_car, getActivity()
                        .getString(R.string.btn_fine), view -> {
                    dismissDialog();
                    mHandler.postDelayed(this::closeFindCar, 150);
                }, null, null, false);
    }

    // The first argument is parsed as the date, and the second is inserted as the car.
    private void showDialogCancelBookedCar(String longAddress, String shortAddress) {
        if (getActivity() == null) return;
        String booked = DateTime.parse(longAddress)
                .toDateTime(DateTimeZone.getDefault())
                .toString("HH:mm");

        ViewHelper.createCenterDialog(mBinding.dialog,
                getActivity().getString(R.string.title_cancel_booked), null,
                String.format(Locale.getDefault(), "Время бронирования автомобиля %s " +
                        "истекло в %s.", shortAddress, booked), null, R.drawable.ic_dialog_out_car,
                getActivity().getString(R.string.btn_plain), view -> {
                    dismissDialog();
                    mHandler.postDelayed(this::closeFindCar, 150);
                }, null, null, true);
    }

    // Booked-car dialog; the booking time is parsed as an ISO date-time and shown as local HH:mm.
    private void showDialogBookedCar(String name, String number,
                                     String address, String bookedTime) {
        if (getActivity() == null) return;
        String booked = DateTime.parse(bookedTime)
                .toDateTime(DateTimeZone.getDefault())
                .toString("HH:mm");

        ViewHelper.createCenterDialog(mBinding.dialog, String.format(Locale.getDefault(),
                "Забронирован %s\n%s", name, number), null, String.format(Locale.getDefault(),
                "Автомобиль забронирован в %s, тариф поминутный. Пожалуйста, " +
                        "проследуйте по адресу: %s.", booked, address), null,
                R.drawable.ic_dialog_find_car, getActivity().getString(R.string.btn_fine), view -> {
                    dismissDialog();
                    mHandler.postDelayed(this::closeFindCar, 150);
                }, null, null, false);
    }

    // Offers an update when the installed versionCode is lower than the given one. When the code
    // cannot be read it stays 0 and nothing is shown.
    @Override public void showDialogVersion(int versionCode) {
        if (getActivity() == null) return;
        int version = 0;
        try {
            PackageInfo pInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (Exception ignored){}
        if (version == 0) return;

        if (version >= versionCode) return;

        ViewHelper.createCenterDialog(mBinding.dialog,
                getActivity().getString(R.string.title_update_app), null,
                getActivity().getString(R.string.text_update_app), null,
                R.drawable.ic_dialog_update_app,
                getActivity().getString(R.string.btn_update_app), view -> {
                    dismissDialog();
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" +
                                        getActivity().getPackageName())));
                    }
                }, null, null, false);
    }

    // Not enough funds; closing logs the acknowledgement against the lease.
    @Override public void showDialogNotCash() {
        if (getActivity() == null) return;
        ViewHelper.createCenterDialog(mBinding.dialog,
                getActivity().getString(R.string.title_not_cash), null,
                getActivity().getString(R.string.text_not_cash), null,
                R.drawable.ic_dialog_money, getActivity().getString(R.string.btn_plain), view -> {
                    dismissDialog();
                    if (mLeaseId != null) {
                        mPresenter.saveLog(mLeaseId,
                                "На уведомлении \"Недостаточно средств\" нажата кнопка \"Понятно\"");
                    }
                }, null, null, true);
    }

    // Explains the zone colours on the map, applying colours by fixed character ranges.
    private void showDialogZone() {
        if (getActivity() == null) return;

        String text = "Начать аренду можно в любой точке, независимо от этих границ.\n" +
                "\nСветлые – зоны в которых можно завершить аренду.\n" +
                "Красные – зоны внутри которых завершать аренду запрещено.\n" +
                "Голубые – разрешенные территории использования.";

        Spannable spannable = new SpannableString(text);

        // character range of the word "Красные" in the text above
        int start = 112;
        int end = 119;

        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // shift to the word "Голубые"
        start += 58;
        end += 58;

        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_line_service)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ViewHelper.createRightDialog(mBinding.rightDialog,
                getActivity().getString(R.string.title_area_map), null, null, spannable,
                R.drawable.ic_dialog_area_map, getActivity().getString(R.string.btn_plain),
                view -> dismissRightDialog(), null, null, false);
    }

    // A positive total means a debt, shown in red with the total; otherwise the price is shown in
    // gray.
    private void setPriceOrder(double price, double priceAll){
        if (priceAll>0){
            mBinding.containerScroll.titleCost.setText("Задолжность: ");
            mBinding.containerScroll.titleCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_red));
            mBinding.containerScroll.textCost.setText(TextHelper.getStringWithRouble(getActivity(), priceAll));
        } else {
            mBinding.containerScroll.titleCost.setText("Стоимость: ");
            mBinding.containerScroll.titleCost.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_gray));
            mBinding.containerScroll.textCost.setText(TextHelper.getStringWithRouble(getActivity(), price));
        }
    }

    // Removes the queued cycle and stops both shimmers.
    public void stopShimmer(){
        mHandler.removeCallbacks(mShimmerBtn);
        mBinding.bottomPanelOrder.topBtn.mShimer.stopShimmer();
        mBinding.bottomPanelOrder.bottomBtn.mShimer.stopShimmer();
    }

    // Limit for door polling, shared with the move sheet.
    public void setMaxCount(int maxCountDoor){
        mMaxCountDoor = maxCountDoor;
        mBinding.sheetMove.setMaxCountDoor(maxCountDoor);
    }

    // Applies a door result once per request (isPush). 1 opens the lease: status 2, screen kept
    // on, zones requested, symbols aligned to the map, move marker and sheet. 0 while in status 2
    // parks: zones cleared, status 3, screen flag cleared, car marker rebuilt from the database,
    // wait dialog, north-up camera and waiting timer.
    @Override
    public void changeStatusDoor(int doors) {
        if (isPush)
            return;
        isPush = true;
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();
        if (doors == 1){
            mStatus = 2;
            //Keep screen
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mPresenter.getParking(mLeaseId);
            mPresenter.getLimitation(mLeaseId);
            setLocationComponentEnabled(false);
            // Lease symbols tilt and turn with the map while moving.
            mSymbolManager.setIconPitchAlignment(Property.ICON_PITCH_ALIGNMENT_MAP);
            mSymbolManager.setIconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP);
            stopTimer();
            createMoveDevice();
            mBinding.sheetMove.startTimer();
            mBinding.motionLayout.transitionToState(R.id.hideSheetOrder);
            mPresenter.checkCurrentPaidOrder();
        } else if (mStatus == 2){
            if (mSourceParking != null)
                mSourceParking.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
            if (mSourceLimitation != null)
                mSourceLimitation.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
            if (mSourceFillParking != null)
                mSourceFillParking.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
            if (mSourceFillLimitation != null)
                mSourceFillLimitation.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
            mStatus = 3;
            //Clear screen
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (mLeaseMarker != null) {
                mSymbolManager.delete(mLeaseMarker);
                mLeaseMarker = null;
            }
            setLocationComponentEnabled(true);
            Device device = mPresenter.getDevicesFromDB(mCurrentId);
            String iconLease = CarHelper.getIcon(device.getTradeMark(),device.getIcon(),1, mStyleMap, device.getIsBinded());
            SymbolOptions symbolOptions = new SymbolOptions()
                    .withLatLng(new LatLng(device.getLat(), device.getLng()))
                    .withIconRotate((float) device.getBearing())
                    .withIconImage(iconLease);
            mLeaseMarker = mSymbolManager.create(symbolOptions);
            showDialogWait();
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(mMap.getCameraPosition().target)
                    .zoom(mMap.getCameraPosition().zoom)
                    .bearing(0)
                    .build();
            mMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));
            mBinding.containerScroll.containerAddress.setVisibility(View.GONE);
            mBinding.setDevice(device);
            mBinding.setLease(mPresenter.getLease());
            mBinding.sheetMove.stopTimer();
            mHandler.post(mShimmerBtn);
            startTimer();
        }
    }

    // Computes mSeconds for the waiting timer and starts it. With no lease or no reservation time,
    // the lease is closed instead.
    public void startTimer() {
        Lease lease = mPresenter.getLease();
        if (lease == null || lease.getDateTimeReservation() == null){
            closeLease(true);
        } else {
            DateTime now = DateTime.now();
            DateTime dataFinish;
            // Reservation: free waiting ends at reservation time plus free minutes. Example:
            // reserved at 10:00 with 20 free minutes, now 10:05, gives 900 s counting down.
            // Otherwise the count is taken from the lease start, which lies in the past, so
            // checkTime turns it into elapsed seconds.
            if (mStatus == 1){
                dataFinish = DateTime
                        .parse(lease.getDateTimeReservation())
                        .plusMinutes(lease.getFreeTime());
            } else {
                mBinding.titleWait.setText("Время аренды");
                dataFinish = DateTime.parse(lease.getDateTimeStartLease());
            }
            mSeconds = Seconds.secondsBetween(now ,dataFinish).getSeconds();
            checkTime(dataFinish, now);
            mHandler.removeCallbacks(mTimer);
            mHandler.post(mTimer);
        }
    }

    public void stopTimer(){
        mHandler.removeCallbacks(mTimer);
    }

    private void setRedTitleTime(){
        mBinding.titleWait
                .setTextColor(getResources().getColor(R.color.color_red));
        mBinding.timeWait
                .setTextColor(getResources().getColor(R.color.color_red));
        mBinding.viewProgress
                .setBackgroundColor(getResources().getColor(R.color.color_red));
        mBinding.titleWait.setText("Платное ожидание");
    }

    // Negative means the deadline has passed: count up from the overrun, with a red title in
    // status 1. Otherwise count down under the free-waiting title.
    private void checkTime(DateTime dateTimeFinish, DateTime now){
        if (mSeconds < 0){
            isDownTime = false;
            if (mStatus == 1){
                setRedTitleTime();
            }
            mSeconds = Seconds.secondsBetween(dateTimeFinish, now).getSeconds();
        } else
        {
            isDownTime = true;
            if (mStatus == 1){
                mBinding.titleWait.setText("Бесплатное ожидание");
            }
        }
    }

    // Polls the door status after 3 s and allows changeStatusDoor to handle the next result.
    @Override
    public void startChangeStatusDoor() {
        isPush = false;
        mHandler.postDelayed(mChangeStatusDoor, 3000);
    }

    // Opens the cancel screen with the lease id, result and amount.
    @Override
    public void openCancelController(String lease, int type, double cost) {
        stopProgress();
        Bundle args = new Bundle();
        args.putString("LEASE_ID", lease);
        args.putInt("RESULT", type);
        args.putDouble("AMOUNT", cost);
        getRouter()
                .pushController(RouterTransaction.with(new CancelController(args))
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
    }

    // After signing, a pending pre-order (status 0) goes on to the reservation; without a fix 0, 0
    // is sent.
    public void successSign() {
        stopProgress();
        if (mStatus == 0) {
            double lat;
            double lng;
            if (mLocation != null){
                lat = mLocation.getLatitude();
                lng = mLocation.getLongitude();
            } else {
                lat = 0;
                lng = 0;
            }
            mPresenter.onClickMakeReservation(mCurrentId, mTariffId, lat, lng);
        }
    }

    // A new contract has to be signed first; otherwise a pending pre-order goes straight to the
    // reservation.
    public void checkContract(boolean isOldContract) {
        if (!isOldContract)
        {
            Spannable text = new SpannableString(
                    "Нажимая «Подписать», я подтверждаю ознакомление и согласие с обновленными " +
                            "договора аренды транспортного средства без экипажа, пользовательского соглашения и политики" +
                            " конфиденциальности."
            );
            // 74 to 185 is the linked part of the text, drawn in the accent colour and underlined;
            // tapping the title opens the legal screen.
            text.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)),0,74,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new CustomTypefaceSpan("", ResourcesCompat.getFont(getActivity(), R.font.open_sans)),74, 185,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_accent)), 74, 185, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new UnderlineSpan(), 74, 185, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ViewHelper.createRightDialog(mBinding.rightDialog, getActivity().getString(R.string.title_legal_info), null, null,
                    text, R.drawable.ic_dialog_info_doc, getActivity().getString(R.string.btn_sign_doc), v -> {
                        dismissRightDialog();
                        if (mStatus != 0){
                            startProgress();
                        }
                        mPresenter.signContract();
                    }, getActivity().getString(R.string.btn_read_letter), v -> {
                        dismissRightDialog();
                    }, false);
            mBinding.rightDialog.setClickOnTitle(v -> {
                getRouter()
                        .pushController(RouterTransaction.with(new LegalInfoController())
                                .pushChangeHandler(new HorizontalChangeHandler())
                                .popChangeHandler(new HorizontalChangeHandler()));
            });
        } else if (mStatus == 0)
        {
            double lat;
            double lng;
            if (mLocation != null){
                lat = mLocation.getLatitude();
                lng = mLocation.getLongitude();
            } else {
                lat = 0;
                lng = 0;
            }
            mPresenter.onClickMakeReservation(mCurrentId, mTariffId, lat, lng);
        }
    }

    // Switches to the reservation view: status 1, device poll stopped, price fetched now and every
    // 15 s, overlay removed, markers cleared, lease marker on top, route requested once, camera
    // framed and position poll after 5 s.
    private void startReservation(){
        mBinding.snowflake.stop();
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.removeCallbacks(mTimerPrice);
        mHandler.post(mTimerPrice);
        mStatus = 1;
        if (mCurrentMarker!= null) {
            mIsShowSheetOrder = true;
            mBinding.motionLayout.transitionToState(R.id.startSheetCar);
            // The overlay is faded out and deleted here, because mCurrentMarker is cleared below
            // without hideSelectedMarker.
            MapHelper.animAlpha(1f, 0f, 150, 0, new ArrayList<Symbol>(){{
                add(mLocationMarker);
                add(mLocationWindow);
                add(mSelectCar);
                add(mDistanceWindow);
            }}, mSymbolDistanceManager, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mSymbolDistanceManager.deleteAll();
                    mLocationMarker = null;
                    mLocationWindow = null;
                    mSelectCar = null;
                    mDistanceWindow = null;
                }
            });
            mHandler.removeCallbacks(toStartLocation);
        }
        if (mSource != null)
            mSource.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
        if (mSourceObject != null)
            mSourceObject.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
        if (mSourceRefill != null)
            mSourceRefill.setGeoJson(FeatureCollection.fromFeatures(new ArrayList<>()));
        setLocationComponentEnabled(true);
        mCurrentMarker = null;
        Device device = mPresenter.getDevicesFromDB(mCurrentId);
        Lease lease = mPresenter.getLease();
        mBinding.setDevice(device);
        mBinding.setLease(lease);
        mBinding.containerScroll.containerAddress.setVisibility(View.VISIBLE);
        startTimer();
        setPriceOrder(0, 0);
        mBinding.containerScroll.textMileage.setText("0.0 км");
        String iconLease = CarHelper.getIcon(device.getTradeMark(),device.getIcon(),1, mStyleMap, device.getIsBinded());
        SymbolOptions symbolOptions = new SymbolOptions()
                .withLatLng(new LatLng(device.getLat(), device.getLng()))
                .withIconRotate((float) device.getBearing())
                .withSymbolSortKey(999999f)
                .withIconImage(iconLease);
        mLeaseMarker = mSymbolManager.create(symbolOptions);
        final LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        latLngBuilder.include(mLeaseMarker.getLatLng());
        if (!mIsGetRoute) {
            mIsGetRoute = true;
            if (mLocation != null){
                mPresenter.getRoute(mLeaseId, mLocation.getLatitude(), mLocation.getLongitude());
            }
        }
        if (mLocation != null){
            latLngBuilder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(),
                    (int) (60 * mDen), (int) (70 * mDen),
                    (int) (80 * mDen),
                    (int) (20 * mDen + mHeightOrder)), 250, null);
        } else {
            mMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(mLeaseMarker.getLatLng(), 15.0));
        }
        mHandler.postDelayed(mTimerPosition, 5000);
    }

    // Restores parking (status 3): mileage and price every 15 s, position every 5 s, then the
    // lease marker, order sheet and timer.
    private void showLeaseDevice() {
        mHandler.removeCallbacks(mTimerMillage);
        mHandler.removeCallbacks(mTimerPrice);
        mHandler.removeCallbacks(mTimerPosition);
        mHandler.postDelayed(mTimerMillage, 15 * 1000);
        mHandler.postDelayed(mTimerPrice, 15 * 1000);
        mHandler.postDelayed(mTimerPosition, 5 * 1000);
        Device device = mPresenter.getDevicesFromDB(mCurrentId);
        String iconLease = CarHelper.getIcon(device.getTradeMark(),device.getIcon(),1, mStyleMap, device.getIsBinded());
        SymbolOptions symbolOptions = new SymbolOptions()
                .withLatLng(new LatLng(device.getLat(), device.getLng()))
                .withIconRotate((float) device.getBearing())
                .withIconImage(iconLease);
        mLeaseMarker = mSymbolManager.create(symbolOptions);
        mCountShimmer = 0;
        stopShimmer();
        mHandler.post(mShimmerBtn);
        mIsShowSheetOrder = true;
        mBinding.setDevice(device);
        mBinding.containerScroll.containerAddress.setVisibility(View.GONE);
        mBinding.setLease(mPresenter.getLease());
        setPriceOrder(0,0);
        mBinding.containerScroll.textMileage.setText("0.0 км");
        if (mLocation != null){
            final LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
            latLngBuilder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            latLngBuilder.include(mLeaseMarker.getLatLng());
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(),
                    (int) (60 * mDen), (int) (70 * mDen),
                    (int) (80 * mDen),
                    (int) (20 * mDen + mHeightOrder)), 250, null);
        } else {
            mMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(mLeaseMarker.getLatLng(), 15.0));
        }
        startTimer();
        hidePanelNotification();
    }

    // Heating mode from the engine poll: 0 and 32 stop the poll and set the button; other values
    // leave the poll running.
    @Override
    public void changeWarm(int heatingMode) {
        switch (heatingMode){
            case 0:
                startWarm();
                break;
            case 32:
                stopWarm();
                break;
        }
    }

    public void startWarm(){
        mHandler.removeCallbacks(mCheckWarm);
        mBinding.containerScroll.btnWarm.startWarm();
    }

    public void stopWarm(){
        mHandler.removeCallbacks(mCheckWarm);
        mBinding.containerScroll.btnWarm.stopWarm();
    }

    @Override
    public void startInspection() {
        startProgress();
        mPresenter.startInspection(mLeaseId);
    }

    // Returns to browsing. Route lines are emptied after 1600 ms, lease polls stop and device
    // polling restarts. With isShow the markers are rebuilt and refreshed. Lease sheets close when
    // leaving status 1 or 3, and the search hint is scheduled after 5 s.
    @Override
    public void closeLease(boolean isShow) {
        mIsGetRoute = false;
        mHandler.postDelayed(() -> {
            Feature dev = Feature.fromGeometry(LineString.fromLngLats(
                    new ArrayList<Point>()));
            if (mSourceRouteGray != null) {
                mSourceRouteGray.setGeoJson(FeatureCollection.fromFeature(dev));
                mSourceRouteGray = null;
            }
            if (mSourceRouteBlue != null) {
                mSourceRouteBlue.setGeoJson(FeatureCollection.fromFeature(dev));
                mSourceRouteBlue = null;
            }
        }, 1600);
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.postDelayed(mTimerDevice, 15000);
        mHandler.removeCallbacks(mTimerPosition);
        mHandler.removeCallbacks(mTimerPrice);
        mHandler.removeCallbacks(mTimerMillage);
        if (mLeaseMarker != null) {
            mSymbolManager.delete(mLeaseMarker);
            mLeaseMarker = null;
        }
        // The zoom flags are reset so that checkZoom applies the look for the current zoom again.
        if (isShow) {
            mIsShowCar = false;
            mIsShowWindows = false;
            isResetCar = false;
            showDevice();
            showObjects();
            mPresenter.getDevices();
        }
        mIsShowNotification = true;
        if (mStatus == 1 || mStatus == 3) {
            mBinding.motionLayout.transitionToState(R.id.hideSheetOrder);
        }
        mStatus = -1;
        mHandler.postDelayed(mShowWindowSearch, 5000);
    }

    // Door polling while driving, through the move sheet after 2 s.
    @Override
    public void startChangeStatusDoorMove() {
        isPush = false;
        mHandler.postDelayed(mChangeStatusDoorMove, 2000);
    }

    // setRoot replaces the back stack, so back does not return to this screen.
    public void openInspectionController() {
        stopProgress();
        getRouter().setRoot(
                RouterTransaction.with(new InspectionController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler())
        );
    }

    // Clears mIsStartFinish, then replaces the stack with the photo screen; without a fix 0, 0 is
    // passed.
    @Override
    public void startPhotoCar() {
        mIsStartFinish = false;
        stopProgress();
        Bundle bundle = new Bundle();
        bundle.putInt("DEVICE_ID", mCurrentId);
        bundle.putString("LEASE_ID", mLeaseId);
        if (mLocation == null) {
            bundle.putDouble("LAT", 0);
            bundle.putDouble("LNG", 0);

        } else {
            bundle.putDouble("LAT", mLocation.getLatitude());
            bundle.putDouble("LNG", mLocation.getLongitude());
        }
        getRouter().setRoot(RouterTransaction.with(new PhotoCarController(bundle))
                .pushChangeHandler(new VerticalChangeHandler()));
    }

    // Replaces the stack with the rating screen, passing the device, lease, amount and result.
    @Override
    public void startRating(double summa, int result) {
        stopProgress();
        Bundle bundle = new Bundle();
        bundle.putInt("DEVICE_ID", mCurrentId);
        bundle.putString("LEASE_ID", mLeaseId);
        bundle.putDouble("AMOUNT", summa);
        bundle.putInt("RESULT", result);
        getRouter().setRoot(RouterTransaction.with(new RatingController(bundle))
                .pushChangeHandler(new VerticalChangeHandler()));
    }

    // Restores driving (status 2): polls, zones, map-aligned symbols and the move marker.
    private void showMoveDevice() {
        mHandler.removeCallbacks(mTimerMillage);
        mHandler.removeCallbacks(mTimerPrice);
        mHandler.postDelayed(mTimerMillage, 15000);
        mHandler.postDelayed(mTimerPrice, 15000);
        mPresenter.getParking(mLeaseId);
        mPresenter.getLimitation(mLeaseId);
        mSymbolManager.setIconPitchAlignment("map");
        mSymbolManager.setIconRotationAlignment("map");
        createMoveDevice();
        hidePanelNotification();

    }

    // Replaces the lease marker with a small direction arrow at the stored car position and points
    // the camera along its heading at zoom 17 and tilt 60. It also sets up the move sheet.
    private void createMoveDevice() {
        Device item = mPresenter.getDevicesFromDB(mCurrentId);
        if (mLeaseMarker != null) {
            mSymbolManager.delete(mLeaseMarker);
            mLeaseMarker = null;
        }
        mBinding.sheetMove.initDagger(mComponent);
        mBinding.sheetMove.setCallback(this);
        mBinding.sheetMove.initView(mLeaseId, mCurrentId);
        mIsShowMove = true;
        SymbolOptions symbolOptions = new SymbolOptions()
                .withLatLng(new LatLng(item.getLat(), item.getLng()))
                .withIconRotate((float) item.getBearing())
                .withIconImage("location_arrow");
        symbolOptions.withIconSize(0.3f);
        mLeaseMarker = mSymbolManager.create(symbolOptions);
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(mLeaseMarker.getLatLng().getLatitude(), mLeaseMarker.getLatLng().getLongitude()))
                .bearing(mLeaseMarker.getIconRotate())
                .zoom(17)
                .tilt(60)
                .build()), 700, null);
    }

    // Radar callback: reframes to the radius around the user; needs mLocation.
    @Override
    public void toBoundMap(double mRadius) {
        LatLngBounds mBounds = toBounds(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), mRadius);
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 0, 0,
                0, (int) (140 * mDen)), 400, null);
    }

    // Square bounds around center: corners lie radius × √2 away at 225° and 45°, so each side is 2
    // × radius. Example: 1000 m puts the corners about 1414 m away and gives a 2 km square.
    private LatLngBounds toBounds(LatLng center, double radius) {
        double distanceFromCenterToCorner = radius * Math.sqrt(2.0);
        LatLng southwestCorner
                = MapHelper.computeOffset(center, distanceFromCenterToCorner, 225.0d);
        LatLng northeastCorner
                = MapHelper.computeOffset(center, distanceFromCenterToCorner, 45.0d);
        return LatLngBounds.from(northeastCorner.getLatitude(), northeastCorner.getLongitude(),
                southwestCorner.getLatitude(), southwestCorner.getLongitude());
    }

    // Current zoom rounded to the nearest whole level.
    @Override
    public int getZoom() {
        return (int) Math.round(mMap.getCameraPosition().zoom);
    }

    // Radar sheet closed. If a radar now runs, the extra buttons collapse, the label shows after
    // 400 ms and the icon spins; otherwise the spin stops. The sheet then closes, and completing
    // startSheetRadar clears mOpenRadar.
    @Override
    public void closeRadar(boolean isExist) {
        if (isExist) {
            if (mIsOpeBtn) {
                closeBtn();
                mIsOpeBtn = false;
            }
            mHandler.postDelayed(mShowWindowRadar, 400);
            startAnimateRadar();
        } else {
            stopAnimateRadar();
        }
        if (mBinding.sheetRadar.mIsUp) {
            mBinding.sheetRadar.mIsUp = false;
            mBinding.sheetRadar.hidePanel();
        }
        mBinding.sheetRadar.hide();
        mBinding.motionLayout.transitionToState(R.id.startSheetRadar);
    }

    // The animator is built once and reused; each run turns 360° in 2 s and repeats until
    // cancelled.
    @Override
    public void startAnimateRadar() {
        mBinding.btnRadar.imgBtnRadar.setImageResource(R.drawable.green_radar_btn);
        if (mAnimatorRadar == null) {
            mAnimatorRadar = ObjectAnimator.ofFloat(mBinding.btnRadar.imgBtnRadar, View.ROTATION, 360f);
            mAnimatorRadar.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimatorRadar.setDuration(2000);
            mAnimatorRadar.setInterpolator(new LinearInterpolator());
            mAnimatorRadar.setRepeatMode(ObjectAnimator.RESTART);
        }
        mAnimatorRadar.start();
    }

    // Cancelling leaves the view mid-turn, so the rotation is reset to 0.
    @Override
    public void stopAnimateRadar() {
        if (mAnimatorRadar != null) {
            mAnimatorRadar.cancel();
        }
        mBinding.btnRadar.imgBtnRadar.setRotation(0);
        mBinding.btnRadar.imgBtnRadar.setImageResource(R.drawable.radar_btn);
    }

    // After a radar dialog: 16 returns to browsing, 14 selects the found car or object by id, and
    // 15 shows progress and checks the lease.
    private void closeFindCar() {
        if (mTypeRadar == 16) {
            mStatus = -1;
            mHandler.removeCallbacks(mTimerDevice);
            mHandler.postDelayed(mTimerDevice, 15000);
            if (mLocation != null) {
                putCameraToPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            }
        } else if (mTypeRadar == 14) {
            if (mPresenter.getDevicesFromDB(mCurrentId) != null) {
                // The id is compared as a string against each feature's id_car.
                for (int i = 0; i < mMarkers.features().size(); i++) {
                    if (mMarkers.features().get(i).getStringProperty("id_car").equals(String.valueOf(mCurrentId))) {
                        clickOnMarker(mMarkers.features().get(i));
                        break;
                    }
                }
            } else {
                for (int i = 0; i < mObjects.features().size(); i++) {
                    if (mObjects.features().get(i).getStringProperty("id_car").equals(String.valueOf(mCurrentId))) {
                        clickOnMarker(mObjects.features().get(i));
                        break;
                    }
                }
            }
        } else {
            // Also reached for 15, so mCurrentId is 0 before the lease check.
            mCurrentId = 0;
        }
        if (mTypeRadar == 15) {
            startProgress();
            mPresenter.checkLease();
        }
    }

    @Override
    public void setAddressRadar(String text) {
        mBinding.sheetRadar.setAddress(text);
    }

    // Restores the radar at start-up: status 0 means it is still searching, so the icon spins; any
    // other status shows its result 400 ms later.
    private void initRadar() {
        Radar radar = mPresenter.getRadar();
        if (radar.getIsExistsRadar()) {
            if (radar.getStatus() == 0) {
                startAnimateRadar();
            } else {
                mHandler.postDelayed(mShowDialogRadar, 400);
            }
        }
    }

    @Override
    public void successRadar(String message) {
        stopProgress();
        mBinding.sheetRadar.successRadar(message);
    }

    // 22 shows the debt dialog, 31 the fine dialog, 100 the add-card dialog; other codes only
    // close the radar.
    @Override
    public void failureRadar(int status, String amountText, String typeText, String message, double transportTax, boolean isPayable, int times) {
        stopProgress();
        // closeRadar(false) runs first for every status.
        closeRadar(false);
        switch (status) {
            case 22:
                showDialogPay(amountText);
                break;
            case 31:
                showDialogPayFine(typeText, message, transportTax, isPayable, times);
                break;
            case 100:
                showDialogAddCard();
                break;
            default:
                closeRadar(false);
                break;
        }
    }

    // A lease now exists; resetOrder reloads the screen from it.
    @Override
    public void successLease() {
        stopProgress();
        resetOrder();
    }

    // Hides the label, stops the spinner, marks the radar as absent and saves it.
    private void clearRadar() {
        mHandler.post(mHideWindowRadar);
        stopAnimateRadar();
        Radar radar = mPresenter.getRadar();
        radar.setIsExistsRadar(false);
        mPresenter.saveRadar(radar);
        mPresenter.updateRadar(radar.getRadar());
    }

    // Two-step back: the first call collapses the expanded panel; a second call closes the sheet
    // and restores the puck and map gestures.
    private void closeRadar() {
        if (mOpenRadar) {
            if (mBinding.sheetRadar.mIsUp) {
                mBinding.sheetRadar.mIsUp = false;
                mBinding.sheetRadar.hidePanel();
            } else {
                mBinding.sheetRadar.hide();
                mBinding.motionLayout.transitionToState(R.id.startSheetRadar);
                setLocationComponentEnabled(true);
                mMap.getUiSettings().setScrollGesturesEnabled(true);
                mMap.getUiSettings().setZoomGesturesEnabled(true);
                mMap.getUiSettings().setRotateGesturesEnabled(true);
            }
        }
    }

    // Serialises the chat data with Moshi and replaces the stack with the chat screen.
    public void openChatController(DataChatDto.DataChat data) {
        stopProgress();
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<DataChatDto.DataChat> jsonAdapter = moshi.adapter(DataChatDto.DataChat.class);
        String json = jsonAdapter.toJson(data);
        Bundle bundle = new Bundle();
        bundle.putString("ChatData", json);
        getRouter().setRoot(RouterTransaction.with(new ChatController(bundle)).pushChangeHandler(new FadeChangeHandler()));
    }

    public void hideNotification() {

    }

    // Leaving the order sheet: the scroll goes back to the top and the top part is hidden before
    // its height animates.
    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
        if (i == R.id.startSheetOrder || i == R.id.endSheetOrder) {
            if (mBinding.scrollView.getScrollY() != 0) {
                mBinding.scrollView.fullScroll(View.FOCUS_UP);
                mBinding.scrollView.scrollTo(0, 0);
            }
            mBinding.containerScroll.topView.setAlpha(0);
            mBinding.containerScroll.rootScroll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    // Example: mHeightTop 300 px at progress 0.5 gives 150 px; the height never drops below 1 px.
    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {
        if (i == R.id.startSheetOrder || i == R.id.endSheetOrder) {
            int newHeight = (int) (mHeightTop * v);

            if (newHeight < 1) {
                newHeight = 1;
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.containerScroll.topView.getLayoutParams();
            lp.height = newHeight;
            mBinding.containerScroll.topView.setLayoutParams(lp);
            if ((double) v > 0.99) {
                mIsUp = true;
            } else if ((double) v < 0.01) {
                mIsUp = false;
            }
        }
    }

    // Chains MotionLayout states through the request flags; each flag is cleared when used, so
    // each chain runs once.
    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        if (i == R.id.startSheetOrder || i == R.id.endSheetOrder) {
            if (mIsUp) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.containerScroll.topView.getLayoutParams();
                lp.height = mHeightTop;
                mBinding.containerScroll.topView.setLayoutParams(lp);
                mBinding.containerScroll.rootScroll.setBackgroundColor(getResources().getColor(android.R.color.white));
                mBinding.containerScroll.topView.setAlpha(1f);
                mBinding.scrollView.setScrollingEnabled(true);
            }

            if (!mIsUp) {
                mBinding.scrollView.setScrollingEnabled(false);
            }
        }
        // The notification panel counts as open only at pushes.
        mOpenNotification = i == R.id.pushes;
        if (i == R.id.push) {
            if (!mIsShowSheetOrder && !mIsOpenOrder) {
                if (mOverallYScroll > 0) {
                    mBinding.listNotification.smoothScrollToPosition(0);
                }
                mBinding.motionLayout.setTransition(R.id.push_trans);
            }
        }
        // notpush opens whichever sheets were requested.
        if (i == R.id.notpush) {
            if (mIsShowSheetCar) {
                mIsShowSheetCar = false;
                mBinding.motionLayout.transitionToState(R.id.endSheetCar);
            }
            if (mIsShowSheetObject) {
                mIsShowSheetObject = false;
                mBinding.motionLayout.transitionToState(R.id.endSheetObject);
            }
            if (mIsShowSheetOrder) {
                mIsShowSheetOrder = false;
                mBinding.motionLayout.transitionToState(R.id.startSheetOrder);
            }
            if (mIsShowMove) {
                mIsShowMove = false;
                mBinding.motionLayout.transitionToState(R.id.startSheetMove);
            }
            if (mIsShowRadar) {
                mIsShowRadar = false;
                mBinding.motionLayout.transitionToState(R.id.endSheetRadar);
            }
        }
        // Radar open at endSheetRadar; back at startSheetRadar it closes and the panel returns to
        // push.
        if (i == R.id.endSheetRadar) {
            mOpenRadar = true;
        } else if (i == R.id.startSheetRadar) {
            mOpenRadar = false;
            mBinding.motionLayout.transitionToState(R.id.push);
        }
        // startSheetCar leads on to the order sheet, or back to push when that was requested.
        if (i == R.id.startSheetCar) {
            if (mIsShowSheetOrder) {
                mIsShowSheetOrder = false;
                mBinding.motionLayout.transitionToState(R.id.startSheetOrder);
            }
            if (mIsShowNotification) {
                mIsShowNotification = false;
                mBinding.motionLayout.transitionToState(R.id.push);
            }
        }
        if (i == R.id.startSheetObject) {
            mIsShowNotification = false;
            mBinding.motionLayout.transitionToState(R.id.push);
        }
        // With the order sheet open, swipes follow trans_order.
        if (i == R.id.startSheetOrder) {
            mIsOpenOrder = true;
            mBinding.motionLayout.setTransition(R.id.trans_order);
        }
        if (i == R.id.endSheetMove) {
            if (mIsShowSheetOrder) {
                mIsShowSheetOrder = false;
                mBinding.motionLayout.transitionToState(R.id.startSheetOrder);
            }
        }
        // hideSheetOrder leads to the move sheet when driving, otherwise back to push.
        if (i == R.id.hideSheetOrder) {
            if (mIsShowMove) {
                mIsShowMove = false;
                mIsOpenOrder = false;
                mBinding.motionLayout.transitionToState(R.id.startSheetMove);
            } else if (mIsShowNotification) {
                mIsShowNotification = false;
                mIsOpenOrder = false;
                mBinding.motionLayout.transitionToState(R.id.push);
            }
        }
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }
}
