package ru.melvono.cars7.ui.controllers.main;

import android.animation.ObjectAnimator;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

// This file is an excerpt of a larger class: it holds the map, radar, order and transition
// handling of the main screen. The members it relies on but does not contain are listed below.
// Members used here, declared elsewhere in the class:
//   public void startProgress()
//   public void stopProgress()
//   private void clickOnMarker(Feature mCurrentMarker)
//   private void showDevice()
//   private void showObjects()
//   private void putCameraToPosition(LatLng lng)
//   private void setLocationComponentEnabled(boolean z)
//   private void hidePanelNotification()
//   private void closeBtn()
//   public void showDialogPay(String s)
//   public void showDialogPayFine(String s, String s1, double d, boolean z, int i)
//   public void showDialogAddCard()
//   private void resetOrder()
public class MainController extends Controller implements OnMapReadyCallback, IMainView,
        MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnMapClickListener, ICarCallback, IOrderCallback, IRadarCallback, MotionLayout.TransitionListener {

    private ControllerMainBinding mBinding;
    private MainComponent mComponent;

    private int mCurrentId;

    Location mLocation;
    MapboxMap mMap;
    private SymbolManager mSymbolManager;
    Symbol mLeaseMarker;
    private FeatureCollection mMarkers, mObjects;
    @Inject
    MainPresenter mPresenter;
    float mDen;
    private boolean isResetCar;
    private boolean mIsUp;
    private int mOverallYScroll;
    private boolean mIsOpenOrder;
    private int mHeightTop;
    private boolean mIsStartFinish = false;
    private int mStatus = -1, mTypeRadar = 0;
    private boolean isPush = false, mIsGetRoute;
    private GeoJsonSource mSourceRouteGray, mSourceRouteBlue;
    private Handler mHandler = new Handler();
    private boolean mIsShowSheetOrder, mIsShowCar, mIsShowSheetObject, mIsShowMove, mIsShowNotification, mIsOpeBtn, mOpenRadar;
    private boolean mIsShowRadar, mIsShowWindows, mOpenNotification, mIsShowSheetCar;
    private ObjectAnimator mAnimatorRadar;
    private Runnable mChangeStatusDoorMove;
    private Runnable mTimerPrice, mTimerPosition, mTimerDevice, mTimerMillage;
    private Runnable mShowWindowSearch, mShowWindowRadar, mHideWindowRadar, mShowDialogRadar;
    private String mLeaseId;

    @Override
    public void closeLease(boolean isShow) {
        mIsGetRoute = false;
        // Routes are blanked with an empty LineString after 1.6 s rather than removed, so the
        // layers stay in the style; the source references are then dropped so a later route starts
        // from fresh sources.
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
        // Removing before posting keeps at most one pending device timer; posting alone would
        // stack extra polls on every call.
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.postDelayed(mTimerDevice, 15000);
        mHandler.removeCallbacks(mTimerPosition);
        mHandler.removeCallbacks(mTimerPrice);
        mHandler.removeCallbacks(mTimerMillage);
        if (mLeaseMarker != null) {
            mSymbolManager.delete(mLeaseMarker);
            mLeaseMarker = null;
        }
        if (isShow) {
            mIsShowCar = false;
            mIsShowWindows = false;
            isResetCar = false;
            showDevice();
            showObjects();
            mPresenter.getDevices();
        }
        mIsShowNotification = true;
        // The status must be read before it is reset to -1 below; only statuses 1 and 3 have an
        // order sheet to hide.
        if (mStatus == 1 || mStatus == 3) {
            mBinding.motionLayout.transitionToState(R.id_2.hideSheetOrder);
        }
        mStatus = -1;
        // The search window reappears 5 s after the lease closes.
        mHandler.postDelayed(mShowWindowSearch, 5000);
    }

    @Override
    public void startChangeStatusDoorMove() {
        // isPush is cleared before the door-status runnable is posted 2 s later.
        isPush = false;
        mHandler.postDelayed(mChangeStatusDoorMove, 2000);
    }

    public void openInspectionController() {
        stopProgress();
        // setRoot replaces the whole back stack, so back does not return to this screen.
        getRouter().setRoot(
                RouterTransaction.with(new InspectionController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler())
        );
    }

    @Override
    public void startPhotoCar() {
        mIsStartFinish = false;
        stopProgress();
        Bundle bundle = new Bundle();
        bundle.putInt("DEVICE_ID", mCurrentId);
        bundle.putString("LEASE_ID", mLeaseId);
        // Without a location fix, 0 is passed for both LAT and LNG.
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

    private void showMoveDevice() {
        mHandler.removeCallbacks(mTimerMillage);
        mHandler.removeCallbacks(mTimerPrice);
        mHandler.postDelayed(mTimerMillage, 15000);
        mHandler.postDelayed(mTimerPrice, 15000);
        mPresenter.getParking(mLeaseId);
        mPresenter.getLimitation(mLeaseId);
        // Map alignment makes the arrow turn with the map and lie flat under the 60° tilt used
        // below.
        mSymbolManager.setIconPitchAlignment("map");
        mSymbolManager.setIconRotationAlignment("map");
        createMoveDevice();
        hidePanelNotification();

    }

    private void createMoveDevice() {
        Device item = mPresenter.getDevicesFromDB(mCurrentId);
        // Any previous lease marker is deleted first, so only one arrow exists. item must not be
        // null here, as getDevicesFromDB can return null.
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
        // Camera bearing is set to the arrow's rotation, so the car's heading points up the
        // screen.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(mLeaseMarker.getLatLng().getLatitude(), mLeaseMarker.getLatLng().getLongitude()))
                .bearing(mLeaseMarker.getIconRotate())
                .zoom(17)
                .tilt(60)
                .build()), 700, null);
    }

    @Override
    public void toBoundMap(double mRadius) {
        // Requires mLocation to be set. The bounds get only bottom padding (140 scaled by mDen),
        // leaving room for the panel at the bottom of the screen.
        LatLngBounds mBounds = toBounds(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), mRadius);
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 0, 0,
                0, (int) (140 * mDen)), 400, null);
    }

    private LatLngBounds toBounds(LatLng center, double radius) {
        // Builds a square around center whose half-side is radius: the corners lie radius·√2 away
        // at bearings 225 (south-west) and 45 (north-east), e.g. radius 1000 puts each corner
        // about 1414 away.
        double distanceFromCenterToCorner = radius * Math.sqrt(2.0);
        LatLng southwestCorner
                = MapHelper.computeOffset(center, distanceFromCenterToCorner, 225.0d);
        LatLng northeastCorner
                = MapHelper.computeOffset(center, distanceFromCenterToCorner, 45.0d);
        // LatLngBounds.from takes north, east, south, west in that order, so the north-east corner
        // supplies the first two values.
        return LatLngBounds.from(northeastCorner.getLatitude(), northeastCorner.getLongitude(),
                southwestCorner.getLatitude(), southwestCorner.getLongitude());
    }

    @Override
    public int getZoom() {
        // Zoom is rounded, not truncated, e.g. 14.6 gives 15.
        return (int) Math.round(mMap.getCameraPosition().zoom);
    }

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
        mBinding.motionLayout.transitionToState(R.id_2.startSheetRadar);
    }

    @Override
    public void startAnimateRadar() {
        mBinding.btnRadar.imgBtnRadar.setImageResource(R.drawable.green_radar_btn);
        // The animator is built once and reused. With a single value it rotates from the current
        // rotation to 360, and stopAnimateRadar resets rotation to 0, so each start gives a full
        // turn. Linear timing avoids a pause at each 2 s repeat.
        if (mAnimatorRadar == null) {
            mAnimatorRadar = ObjectAnimator.ofFloat(mBinding.btnRadar.imgBtnRadar, View.ROTATION, 360f);
            mAnimatorRadar.setRepeatCount(ObjectAnimator.INFINITE);
            mAnimatorRadar.setDuration(2000);
            mAnimatorRadar.setInterpolator(new LinearInterpolator());
            mAnimatorRadar.setRepeatMode(ObjectAnimator.RESTART);
        }
        mAnimatorRadar.start();
    }

    @Override
    public void stopAnimateRadar() {
        if (mAnimatorRadar != null) {
            mAnimatorRadar.cancel();
        }
        mBinding.btnRadar.imgBtnRadar.setRotation(0);
        mBinding.btnRadar.imgBtnRadar.setImageResource(R.drawable.radar_btn);
    }

    private void closeFindCar() {
        // Type 16 resumes device polling, type 14 reselects the current car or object, and any
        // other type clears mCurrentId. Type 15 falls into that last branch, so its lease check
        // runs with mCurrentId already 0.
        if (mTypeRadar == 16) {
            mStatus = -1;
            mHandler.removeCallbacks(mTimerDevice);
            mHandler.postDelayed(mTimerDevice, 15000);
            if (mLocation != null) {
                putCameraToPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            }
        } else if (mTypeRadar == 14) {
            // A device row in the database decides whether the id is looked up among cars or among
            // objects. Each feature must carry an "id_car" property, and only the first match is
            // clicked.
            if (mPresenter.getDevicesFromDB(mCurrentId) != null) {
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

    private void initRadar() {
        Radar radar = mPresenter.getRadar();
        // A radar with status 0 only animates the button; any other status opens its dialog after
        // 400 ms.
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

    @Override
    public void failureRadar(int status, String amountText, String typeText, String message, double transportTax, boolean isPayable, int times) {
        stopProgress();
        // The radar is closed for every status before the matching dialog is shown: 22 for
        // payment, 31 for a fine, 100 for adding a card.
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

    @Override
    public void successLease() {
        stopProgress();
        resetOrder();
    }

    private void clearRadar() {
        // Hiding the window is posted, so it runs after the current message; the radar is marked
        // as gone and saved locally before the update is sent.
        mHandler.post(mHideWindowRadar);
        stopAnimateRadar();
        Radar radar = mPresenter.getRadar();
        radar.setIsExistsRadar(false);
        mPresenter.saveRadar(radar);
        mPresenter.updateRadar(radar.getRadar());
    }

    /**
     * Acts in two steps: if the radar panel is expanded it only collapses it. A second call hides
     * the sheet and gives map gestures and the location component back.
     */
    private void closeRadar() {
        if (mOpenRadar) {
            if (mBinding.sheetRadar.mIsUp) {
                mBinding.sheetRadar.mIsUp = false;
                mBinding.sheetRadar.hidePanel();
            } else {
                mBinding.sheetRadar.hide();
                mBinding.motionLayout.transitionToState(R.id_2.startSheetRadar);
                setLocationComponentEnabled(true);
                mMap.getUiSettings().setScrollGesturesEnabled(true);
                mMap.getUiSettings().setZoomGesturesEnabled(true);
                mMap.getUiSettings().setRotateGesturesEnabled(true);
            }
        }
    }

    public void openChatController(DataChatDto.DataChat data) {
        stopProgress();
        // The chat data is passed as a Moshi JSON string, since the Bundle carries it only as
        // text.
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<DataChatDto.DataChat> jsonAdapter = moshi.adapter(DataChatDto.DataChat.class);
        String json = jsonAdapter.toJson(data);
        Bundle bundle = new Bundle();
        bundle.putString("ChatData", json);
        getRouter().setRoot(RouterTransaction.with(new ChatController(bundle)).pushChangeHandler(new FadeChangeHandler()));
    }

    public void hideNotification() {

    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
        // The scroll view is reset to the top and the header made transparent before the order
        // sheet moves, so the sheet animates from an unscrolled state.
        if (i == R.id_2.startSheetOrder || i == R.id_2.endSheetOrder) {
            if (mBinding.scrollView.getScrollY() != 0) {
                mBinding.scrollView.fullScroll(View.FOCUS_UP);
                mBinding.scrollView.scrollTo(0, 0);
            }
            mBinding.containerScroll.topView.setAlpha(0);
            mBinding.containerScroll.rootScroll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {
        if (i == R.id_2.startSheetOrder || i == R.id_2.endSheetOrder) {
            // Sheet header height follows transition progress, e.g. mHeightTop 200 and v 0.25 give
            // 50. It is clamped to at least 1 because a height of 0 in ConstraintLayout means
            // match-constraint, which would stretch the header instead of hiding it.
            int newHeight = (int) (mHeightTop * v);

            if (newHeight < 1) {
                newHeight = 1;
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.containerScroll.topView.getLayoutParams();
            lp.height = newHeight;
            mBinding.containerScroll.topView.setLayoutParams(lp);
            // Only the near-ends of the transition flip mIsUp; between 0.01 and 0.99 it keeps its
            // last value, so a drag that stops midway does not change the state used by
            // onTransitionCompleted.
            if ((double) v > 0.99) {
                mIsUp = true;
            } else if ((double) v < 0.01) {
                mIsUp = false;
            }
        }
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int i) {
        // In the expanded state the header gets its full height, a white background and scrolling;
        // when collapsed, scrolling stays off.
        if (i == R.id_2.startSheetOrder || i == R.id_2.endSheetOrder) {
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
        mOpenNotification = i == R.id_2.pushes;
        if (i == R.id_2.push) {
            // The push transition is swapped in only while no order sheet is shown or open, so
            // swipes do not move notifications over an order.
            if (!mIsShowSheetOrder && !mIsOpenOrder) {
                if (mOverallYScroll > 0) {
                    mBinding.listNotification.smoothScrollToPosition(0);
                }
                mBinding.motionLayout.setTransition(R.id_2.push_trans);
            }
        }
        // Once notifications reach notpush, each pending sheet flag is cleared before its
        // transition starts, so a later notpush does not repeat it.
        if (i == R.id_2.notpush) {
            if (mIsShowSheetCar) {
                mIsShowSheetCar = false;
                mBinding.motionLayout.transitionToState(R.id_2.endSheetCar);
            }
            if (mIsShowSheetObject) {
                mIsShowSheetObject = false;
                mBinding.motionLayout.transitionToState(R.id_2.endSheetObject);
            }
            if (mIsShowSheetOrder) {
                mIsShowSheetOrder = false;
                mBinding.motionLayout.transitionToState(R.id_2.startSheetOrder);
            }
            if (mIsShowMove) {
                mIsShowMove = false;
                mBinding.motionLayout.transitionToState(R.id_2.startSheetMove);
            }
            if (mIsShowRadar) {
                mIsShowRadar = false;
                mBinding.motionLayout.transitionToState(R.id_2.endSheetRadar);
            }
        }
        if (i == R.id_2.endSheetRadar) {
            mOpenRadar = true;
        } else if (i == R.id_2.startSheetRadar) {
            mOpenRadar = false;
            // When the radar sheet closes, the notification panel is brought back.
            mBinding.motionLayout.transitionToState(R.id_2.push);
        }
        if (i == R.id_2.startSheetCar) {
            if (mIsShowSheetOrder) {
                mIsShowSheetOrder = false;
                mBinding.motionLayout.transitionToState(R.id_2.startSheetOrder);
            }
            if (mIsShowNotification) {
                mIsShowNotification = false;
                mBinding.motionLayout.transitionToState(R.id_2.push);
            }
        }
        if (i == R.id_2.startSheetObject) {
            mIsShowNotification = false;
            mBinding.motionLayout.transitionToState(R.id_2.push);
        }
        if (i == R.id_2.startSheetOrder) {
            // From here swipes drive the order sheet through trans_order.
            mIsOpenOrder = true;
            mBinding.motionLayout.setTransition(R.id_2.trans_order);
        }
        if (i == R.id_2.endSheetMove) {
            if (mIsShowSheetOrder) {
                mIsShowSheetOrder = false;
                mBinding.motionLayout.transitionToState(R.id_2.startSheetOrder);
            }
        }
        // After the order sheet hides, a pending move sheet takes priority over notifications.
        if (i == R.id_2.hideSheetOrder) {
            if (mIsShowMove) {
                mIsShowMove = false;
                mIsOpenOrder = false;
                mBinding.motionLayout.transitionToState(R.id_2.startSheetMove);
            } else if (mIsShowNotification) {
                mIsShowNotification = false;
                mIsOpenOrder = false;
                mBinding.motionLayout.transitionToState(R.id_2.push);
            }
        }
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

    }

}
