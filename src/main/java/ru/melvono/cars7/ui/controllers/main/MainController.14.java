package ru.melvono.cars7.ui.controllers.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.WindowManager;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.utils.helpers.CarHelper;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.helpers.TextHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

public class MainController extends Controller implements MapboxMap.OnMapClickListener,
        ICarCallback, IRadarCallback, IOrderCallback,
        OnMapReadyCallback, MotionLayout.TransitionListener,
        MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnCameraMoveListener,
        IMainView {

    @Inject
    MainPresenter mPresenter;

    /** Binding controller     */
    private ControllerMainBinding mBinding;

    /**
     * Status flow seen here: 0 allows a reservation request, 1 is reservation, 2 starts when doors
     * report 1, 3 follows a later door change.
     */
    private int mStatus = -1;
    /** Handler for all Process */
    private Handler mHandler = new Handler();

    /** Separate handler for timer*/
    private Runnable mCheckWarm,
            mChangeStatusDoor,
            mTimer,
            mTimerMillage,
            mTimerPrice,
            mTimerPosition,
            mTimerDevice,
            toStartLocation,
            mChangeStatusDoorMove;

    /** Current click limitation */
    private Feature mCurrentMarker;

    /** Counter to shimmer button */
    private int mCountShimmer = 0;

    private GeoJsonSource mSourceObject,
        mSourceLimitation,
        mSourceFillLimitation,
        mSourceParking,
        mSourceFillParking,
        mSourceRefill,
        mSource;

    MapboxMap mMap;

    private Symbol mLocationMarker,
        mLocationWindow,
        mDistanceWindow,
        mSelectCar;
    Symbol mLeaseMarker;
    private SymbolManager mSymbolManager,
        mSymbolDistanceManager;

    private Style mStyleMap;

    private String mLeaseId,
        mTariffId;

    private boolean isPush = false;

    private int mMaxCountDoor = 4;

    private boolean isDownTime;
    private int mSeconds;
    private int mCurrentId;
    int mHeightOrder;
    private boolean mIsShowSheetOrder, mIsGetRoute;

    Location mLocation;

    float mDen;

    private void setPriceOrder(double price, double priceAll){
        // A positive priceAll replaces the price with a debt line in red. Zero or negative shows
        // the plain price in gray.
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

    public void stopShimmer(){
        mHandler.removeCallbacks(mShimmerBtn);
        mBinding.bottomPanelOrder.topBtn.mShimer.stopShimmer();
        mBinding.bottomPanelOrder.bottomBtn.mShimer.stopShimmer();
    }

    /**
     * Keeps the field and the move sheet on the same door count.
     */
    public void setMaxCount(int maxCountDoor){
        mMaxCountDoor = maxCountDoor;
        mBinding.sheetMove.setMaxCountDoor(maxCountDoor);
    }

    /**
     * Only the first call after startChangeStatusDoor is handled, because isPush blocks later ones
     * until that method resets it. doors == 1 moves the lease to status 2. Any other value only
     * acts in status 2 and moves it to status 3. In every other status it does nothing beyond the
     * progress stop.
     */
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
            // In status 2 the marker icons rotate and pitch with the map instead of the screen.
            mSymbolManager.setIconPitchAlignment(Property.ICON_PITCH_ALIGNMENT_MAP);
            mSymbolManager.setIconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP);
            // The reservation timer stops before the move sheet starts its own timer.
            stopTimer();
            createMoveDevice();
            mBinding.sheetMove.startTimer();
            mBinding.motionLayout.transitionToState(R.id_2.hideSheetOrder);
            mPresenter.checkCurrentPaidOrder();
        } else if (mStatus == 2){
            // Each source may still be null, so each is cleared on its own to remove the status 2
            // parking and limitation areas.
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
            // Keeps the current target and zoom and only turns the camera back to bearing 0.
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

    /**
     * In status 1 the finish is reservation time plus free minutes. In any other status it is the
     * lease start, which lies in the past, so checkTime turns the negative difference into elapsed
     * lease time. Without a lease or reservation time, the lease is closed instead. mTimer is
     * removed before posting so only one copy runs.
     */
    public void startTimer() {
        Lease lease = mPresenter.getLease();
        if (lease == null || lease.getDateTimeReservation() == null){
            closeLease(true);
        } else {
            DateTime now = DateTime.now();
            DateTime dataFinish;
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

    /**
     * Removes only mTimer. The other polling runnables keep their own schedule.
     */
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

    /**
     * Turns mSeconds into a count that is never negative. If the finish time is still ahead, it
     * keeps counting down (isDownTime true). If the finish has passed, it switches to time elapsed
     * since the finish. Example: reservation at 12:00 with 15 free minutes. At 12:10, mSeconds is
     * 300 and counting down. At 12:20, secondsBetween gives -300, which becomes 300 counting up,
     * and the title turns red in status 1.
     */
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

    /**
     * Re-arms changeStatusDoor and schedules mChangeStatusDoor after 3 seconds. changeStatusDoor
     * removes that callback when it handles a result.
     */
    @Override
    public void startChangeStatusDoor() {
        isPush = false;
        mHandler.postDelayed(mChangeStatusDoor, 3000);
    }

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

    public void successSign() {
        stopProgress();
        // Only status 0 turns a signed contract into a reservation request.
        if (mStatus == 0) {
            double lat;
            double lng;
            if (mLocation != null){
                lat = mLocation.getLatitude();
                lng = mLocation.getLongitude();
            } else {
                // Without a known location, the reservation is sent with 0, 0 as coordinates.
                lat = 0;
                lng = 0;
            }
            mPresenter.onClickMakeReservation(mCurrentId, mTariffId, lat, lng);
        }
    }

    public void checkContract(boolean isOldContract) {
        if (!isOldContract)
        {
            Spannable text = new SpannableString(
                    "Нажимая «Подписать», я подтверждаю ознакомление и согласие с обновленными " +
                            "договора аренды транспортного средства без экипажа, пользовательского соглашения и политики" +
                            " конфиденциальности."
            );
            // The span offsets 0, 74 and 185 are fixed character positions in the literal above.
            // If the text changes they must change too. An end past the text length makes setSpan
            // throw IndexOutOfBoundsException.
            text.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans),0,74,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans),74, 185,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_accent)), 74, 185, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new UnderlineSpan(), 74, 185, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ViewHelper.createRightDialog(mBinding.rightDialog, getActivity().getString(R.string.title_legal_info), null, null,
                    text, R.drawable.ic_dialog_info_doc, getActivity().getString(R.string.btn_sign_doc), v -> {
                        dismissRightDialog();
                        // In status 0 no progress is shown here. The result reaches successSign,
                        // which itself requests the reservation.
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

    private void startReservation(){
        mBinding.snowflake.stop();
        // Stops the device polling and runs the price update at once instead of waiting for its
        // delay.
        mHandler.removeCallbacks(mTimerDevice);
        mHandler.removeCallbacks(mTimerPrice);
        mHandler.post(mTimerPrice);
        mStatus = 1;
        if (mCurrentMarker!= null) {
            mIsShowSheetOrder = true;
            mBinding.motionLayout.transitionToState(R.id_2.startSheetCar);
            // Fades the selection symbols out over 150 ms. They are deleted and their fields
            // cleared only when the animation ends, so they stay non-null during the fade.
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
        // The route is requested at most once while mIsGetRoute stays true. The flag is set even
        // when there is no location, so no route request is made for this reservation in that
        // case.
        if (!mIsGetRoute) {
            mIsGetRoute = true;
            if (mLocation != null){
                mPresenter.getRoute(mLeaseId, mLocation.getLatitude(), mLocation.getLongitude());
            }
        }
        if (mLocation != null){
            latLngBuilder.include(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            // Padding is left, top, right, bottom in pixels, scaled by mDen. The bottom padding
            // adds mHeightOrder so both points stay above the order sheet. Example: mDen 3 and
            // mHeightOrder 500 give 180, 210, 240 and 560.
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

    private void showLeaseDevice() {
        mHandler.removeCallbacks(mTimerMillage);
        mHandler.removeCallbacks(mTimerPrice);
        mHandler.removeCallbacks(mTimerPosition);
        // Mileage and price are first refreshed after 15 seconds and position after 5. Each is
        // removed before posting so no second copy is queued.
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
        // The shimmer count is reset, and stopShimmer removes any queued mShimmerBtn before it is
        // posted again. Otherwise two copies would run.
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

    @Override
    public void changeWarm(int heatingMode) {
        // Only 0 and 32 change the heating button. Any other value is ignored.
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
}
