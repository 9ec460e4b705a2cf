package ru.melvono.cars7.ui.controllers.main;
import android.animation.ObjectAnimator;
import android.location.Location;
import android.os.Handler;
import androidx.constraintlayout.motion.widget.MotionLayout;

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
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.interfaces.IButtonSlideCallback;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

public class MainController extends Controller implements OnMapReadyCallback,
        IMainView, MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveStartedListener,
        MapboxMap.OnMapClickListener,
        ICarCallback, IOrderCallback, IRadarCallback,
        MotionLayout.TransitionListener {

    Location mLocation;
    /**
     * The value -1 is the state in which devices are polled and the search hint may appear.
     */
    private int mStatus = -1;
    private int mTypeRadar = 0;
    float mDen;
    private boolean isDownTime;

    @Inject
    MainPresenter mPresenter;

    MapboxMap mMap;
    private Style mStyleMap;

    private FeatureCollection mMarkers;
    private FeatureCollection mObjects;
    private SymbolLayer mLayerCar;
    private SymbolLayer mLayerObject;
    private ControllerMainBinding mBinding;

    private Feature mCurrentMarker;
    private FeatureCollection mMarkersWindow;
    private FeatureCollection mRefillsWindow;
    private int mCurrentId;

    private Handler mHandler = new Handler();
    private List<String> mIdWindowMarkers = new ArrayList<>();
    private List<String> mWindowFuels = new ArrayList<>();

    private int mCountDoor = 0;
    private int mMaxCountDoor = 4;

    private boolean mOpenNotification;
    private String mLeaseId;


    private Runnable mShowDialogZone = () -> showDialogZone();

    /**
     * Polls the door state and calls startChangeStatusDoor again while mCountDoor is below
     * mMaxCountDoor. The count is raised after the check, so with a max of 4 the presenter is
     * called for counts 0 to 4, five times in all. Only the last call passes true, and nothing is
     * rescheduled after it.
     */
    private Runnable mChangeStatusDoor = new Runnable() {
        @Override
        public void run() {
            mPresenter.checkStatusDoor(1, mLeaseId, mCountDoor >= mMaxCountDoor);
            if (mCountDoor < mMaxCountDoor) {
                startChangeStatusDoor();
            }
            mCountDoor++;
        }
    };
    private Runnable mChangeStatusDoorMove = () -> mBinding.sheetMove.checkStatusDoor();

    /**
     * The price, position, mileage and engine timers repost themselves forever and stop only when
     * removed from mHandler.
     */
    private Runnable mTimerPrice = new Runnable() {
        @Override
        public void run() {
            mPresenter.getPrice(mLeaseId);
            mHandler.postDelayed(mTimerPrice, 15000L);
        }
    };

    private Runnable mTimerPosition = new Runnable() {
        @Override
        public void run() {
            mPresenter.getPosition(mCurrentId);
            mHandler.postDelayed(mTimerPosition, 5000L);
        }
    };

    private Runnable mTimerMoveMap = () -> moveMap();

    private Runnable mTimerDevice = new Runnable() {
        @Override
        public void run() {
            // This keeps rescheduling every 15 s whatever the status, but devices are fetched only
            // while mStatus is -1.
            if (mStatus == -1) {
                mPresenter.getDevices();
            }
            mHandler.postDelayed(mTimerDevice, 15000L);
        }
    };

    private Runnable mTimerMillage = new Runnable() {
        @Override
        public void run() {
            mPresenter.getMileage(mLeaseId);
            mHandler.postDelayed(mTimerMillage, 15000L);
        }
    };

    private Runnable clearMarkers = new Runnable() {
        @Override
        public void run() {
            // If the style is not fully loaded, this returns before touching anything, so the ids
            // stay in the list and a later run can still remove their images.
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

    private Runnable toStartLocation = () -> {
        if (getResources() == null) {
            return;
        }
        if (mCurrentMarker != null) {

            // Coordinates are stored as string properties, and a missing or non-numeric value
            // makes parseDouble throw.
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
                    // The padding is left, top, right and bottom. The bottom padding is the car
                    // sheet height, so both points stay visible above the sheet.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, (int) (40 * mDen),(int) (100 * mDen), (int) (40 * mDen), (int) getResources().getDimension(R.dimen.height_sheet_car)), 400, null);
                } else {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngPadding(endPoint, (int) (40 * mDen), (int) (100 * mDen), (int) (40 * mDen), (int) getResources().getDimension(R.dimen.height_sheet_car)));
                }
            }
        }
    };

    private Runnable showCars = () -> {
        if (mMap == null) {
            return;
        }
        List<SymbolLayer> layers = new ArrayList<>();
        layers.add(mLayerCar);
        layers.add(mLayerObject);
        MapHelper.animLayerAlpha(0f, 1f, 300, 0, layers, null);

        // The info window is shown only above zoom 15.2, after the car and object layers fade in
        // over 300 ms.
        if (mMap.getCameraPosition().zoom > 15.2d) {
            showWindow();
        }
    };

    private Runnable mShowDistanceWindow = new Runnable() {
        @Override
        public void run() {
            if (mCurrentMarker == null) {
                return;
            }

            final LatLng endPoint = new LatLng(Double.parseDouble(mCurrentMarker.getStringProperty("latitude")),
                    Double.parseDouble(mCurrentMarker.getStringProperty("longitude")));

            // Without a user location there is no second point to fit, so the camera only zooms to
            // the marker and no distance window is shown.
            if (mLocation == null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(endPoint, 15), 400, null);
            } else {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                builder.include(endPoint);

                int heightSheet;
                // A nonzero mCurrentId uses the car sheet height plus 20 dp of padding; otherwise
                // the object sheet height is used.
                if (mCurrentId != 0) {
                    heightSheet = (int) getResources().getDimension(R.dimen.height_sheet_car) + (int) (20 * mDen);
                } else {
                    heightSheet = (int) getResources().getDimension(R.dimen.height_sheet_object);
                }

                // Both the finish and cancel callbacks show the distance window, so it still
                // appears when a camera move interrupts the animation.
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

    private Runnable mCheckWindowSearch = new Runnable() {
        @Override
        public void run() {
            boolean isVisibleMarker = false;

            // If the map is missing or there are no features, nothing counts as visible and the
            // search hint is scheduled.
            if (mMap != null) {
                if ((mMarkers != null && mMarkers.features() != null) || (mObjects != null && mObjects.features() != null)) {

                    VisibleRegion bounds = mMap.getProjection().getVisibleRegion();
                    if (mMarkers != null && mMarkers.features() != null) {
                        // The scan stops at the first car in view. Objects are scanned only when
                        // no car is visible.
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

    private Runnable mHideWindowSearch = new Runnable() {
        @Override
        public void run() {
            // This skips the fade when the hint is already hidden, so it does not jump back to
            // full alpha first.
            if (mBinding.btnSearch.txtSearch.getAlpha() != 0) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnSearch.txtSearch, "alpha", 1f, 0f);
                animator.setDuration(150L);
                animator.start();
            }
        }
    };

    private Runnable mShowWindowSearch = () -> {
        if (getActivity() == null) {
            return;
        }
        // The hint shows only with no selected marker, status -1 and no open notification. If
        // these conditions fail, the check and show cycle stops rescheduling itself.
        if (mCurrentMarker == null && mStatus == -1 && !mOpenNotification) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.btnSearch.txtSearch, "alpha", 0f, 1f);
            animator.setDuration(150L);
            animator.start();

            mHandler.postDelayed(mCheckWindowSearch, 15000L);
            mHandler.postDelayed(mHideWindowSearch, 3000L);
        }
    };

    private Runnable mShowWindowRadar = new Runnable() {
        @Override
        public void run() {
            Radar radar = mPresenter.getRadar();
            // The label reads booked for radar type 0 and search for any other type, and it fades
            // out after 5 s.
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

    private Runnable mShowDialogRadar = () -> {

        Radar radar = mPresenter.getRadar();
        mPresenter.updateRadar(radar.getRadar());

        // Status 5 maps to 16 (cancel dialog); otherwise type 0 maps to 15 (booked) and any other
        // type maps to 14 (notification).
        if (radar.getStatus() == 5) {
            mTypeRadar = 16;
        } else {
            mTypeRadar = radar.getType() == 0 ? 15 : 14;
        }

        stopAnimateRadar();
        // The stored radar is marked as no longer existing before the dialog opens.
        radar.setIsExistsRadar(false);
        mPresenter.saveRadar(radar);

        // Only the notification case selects the radar's device as the current one.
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

    private Runnable mCheckWarm = new Runnable() {
        @Override
        public void run() {
            mPresenter.checkEngine(mLeaseId);
            // The engine state is polled every 3 s, more often than the other timers.
            mHandler.postDelayed(mCheckWarm, 3000L);
        }
    };

    private int mSeconds;
    // Counts down until zero, then counts up; shows minutes:seconds while waiting, otherwise hours:minutes:seconds
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null) {
                return;
            }

            // Zero is checked before the step, so a countdown that reaches zero switches to
            // counting up on the next tick instead of going negative. At status 1 the wait title
            // turns red at that moment.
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

            // For example, 3725 seconds gives hours 1, minute 62 - 60 = 2 and sec 3725 - 3600 -
            // 120 = 5.
            int hours = mSeconds / 60 / 60;
            int minute = mSeconds / 60 - hours * 60;
            int sec = mSeconds - hours * 60 * 60 - minute * 60;

            if (mStatus == 1) {
                // Here minutes are not wrapped at 60, so 3725 seconds shows as 62 minutes and 5
                // seconds.
                int min = mSeconds / 60;
                mBinding.timeWait.setText(String.format(Locale.getDefault(), getActivity().getString(R.string.date_wait), min, sec));
            } else {
                mBinding.timeWait.setText(String.format(Locale.getDefault(), getActivity().getString(R.string.date), hours, minute, sec));
            }

            mHandler.postDelayed(mTimer, 1000);
        }
    };


    private IButtonSlideCallback mCallbackTop = new IButtonSlideCallback() {
        @Override
        public void onClick() {
            stopShimmer();
            if (mStatus == 1) {
                startProgress();
                mPresenter.startInspection(mLeaseId);
            } else {
                startProgress();
                // The door poll counter is reset before each open request, so every open gets its
                // own full round of status checks.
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
            // At status 1 the bottom button cancels the lease; otherwise it checks the car. Both
            // start the progress indicator first.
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

}
