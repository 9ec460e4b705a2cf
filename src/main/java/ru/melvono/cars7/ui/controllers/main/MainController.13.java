package ru.melvono.cars7.ui.controllers.main;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.MapHelper;
import ru.melvono.cars7.utils.helpers.TextHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

/**
 * Conductor controller for the main map screen. It is its own map, camera, click and motion-layout
 * listener and also the IMainView for MainPresenter. mStatus drives which sheet and which price
 * target are active.
 */
public class MainController extends Controller implements OnMapReadyCallback, IMainView,
        MapboxMap.OnCameraMoveListener, MapboxMap.OnCameraMoveStartedListener,
        MapboxMap.OnMapClickListener, ICarCallback, IOrderCallback, IRadarCallback,
        MotionLayout.TransitionListener {

    private boolean isFirstStart = true;
    private boolean isShowCompensation = true;
    private boolean mIsShowNotification;
    private boolean mIsShowSheetCar;
    private boolean mIsShowSheetObject;
    private boolean mIsShowSheetOrder;
    private ControllerMainBinding mBinding;
    private int mCurrentId;
    private Feature mCurrentMarker;
    private SymbolLayer mLayerRefill;
    MapboxMap mMap;
    private String mObjectId;
    @Inject MainPresenter mPresenter;
    /**
     * -1 means no order in progress, and 0 means a tariff confirmation is open. Any other value is
     * the lease status restored in resetOrder, and 2 sends price and mileage to sheetMove.
     */
    private int mStatus = -1;
    private String mLeaseId;
    private String mTariffId;
    /**
     * Callbacks are removed by Runnable reference, so post and remove must use the same field
     * instance.
     */
    private Handler mHandler = new Handler();
    private int mCountShimmer = 0;

    private Runnable showCars;
    private Runnable mCheckWindowSearch;
    private Runnable mShowWindowSearch;
    private Runnable mTimerDevice;
    private Runnable mShowDialogZone;
    private Runnable mCheckWarm;

    public void showDialogAlarm() {
        if (getActivity() == null) return;
        ViewHelper.createRightDialog(mBinding.rightDialog,
                getActivity().getString(R.string.title_alarm), null,
                getActivity().getString(R.string.text_alarm_car), null,
                R.drawable.ic_dialog_alarm, getActivity().getString(R.string.btn_plain), view -> {
                    dismissRightDialog();
                    // Logging needs a lease id, so the tap is not logged when none is set.
                    if (mLeaseId != null) {
                        mPresenter.saveLog(mLeaseId,
                                "На уведомлении \"Режим тревоги\" нажата кнопка \"Понятно\"");
                    }
                }, null, null, true);
    }

    @Override public void showDialogWarm(int state) {
        if (getActivity() == null) return;
        String title = getActivity().getString(R.string.title_run_warm);
        String text = getActivity().getString(R.string.text_run_warm);
        String positive = getActivity().getString(R.string.btn_run_engine);
        String negative = getActivity().getString(R.string.btn_cancel);
        int resId = R.drawable.ic_dialog_run_warm;
        // Only state 1 shows the stop variant; any other value shows the start variant.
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

    /**
     * The button type decides start or stop, not the dialog state. Start schedules mCheckWarm 3 s
     * later. Stop removes that pending check first so it cannot fire after the engine is stopped.
     */
    public void changeWarm() {
        if (mBinding.containerScroll.btnWarm.getType() == 0) {
            mPresenter.runEngine(mLeaseId);
            mHandler.postDelayed(mCheckWarm, 3000);
        } else {
            mHandler.removeCallbacks(mCheckWarm);
            mPresenter.stopEngine(mLeaseId);
        }
        // The button toggles only after the request is sent.
        mBinding.containerScroll.btnWarm.changeStatusWarm();
    }

    /**
     * mCurrentId 0 means a map object (mObjectId) is selected instead of a device. The two sheet
     * flags are always set opposite to each other.
     */
    private void createSheetCar() {
        if (mCurrentId != 0) {
            mIsShowSheetCar = true;
            mIsShowSheetObject = false;
            Device device = mPresenter.getDevicesFromDB(mCurrentId);
            mBinding.setDevice(device);
            // Tariffs are limited to the device's city and category.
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

    /**
     * Does nothing until the map is ready. Cars reappear after 300 ms, matching the 300 ms fade-in
     * of the refill layer.
     */
    private void dismissSheetCar() {
        if (mMap == null) return;
        mHandler.postDelayed(showCars, 300);
        SymbolLayer layerRefill = mLayerRefill;
        if (layerRefill != null) {
            MapHelper.animLayerAlpha(0f, 1f, 300, 0, layerRefill, null);
        }

        mStatus = -1;
        mIsShowNotification = true;

        // Picks the collapsed state by the same mCurrentId rule as createSheetCar.
        if (mCurrentId != 0) {
            mBinding.motionLayout.transitionToState(R.id.startSheetCar);
        } else {
            mBinding.motionLayout.transitionToState(R.id.startSheetObject);
        }
    }

    @Override public void showBigTariff(String item) {
        if (getActivity() == null) return;
        // Casts the host to MainActivity, so this controller must be hosted there.
        mBinding.listTariff.setTariffs(mBinding.sheetCar.getTariffs(), (MainActivity) getActivity(),
                mBinding.sheetCar.isLockCar());
        mBinding.listTariff.setItem(item);
        mBinding.listTariff.show();
    }

    @Override public void hideBigTariff(boolean isChanged) {
        if (getActivity() == null) return;
        mBinding.listTariff.hide(isChanged);
        // The car sheet is synced to the list's current item even when hide is called with false.
        mBinding.sheetCar.setCard(mBinding.listTariff.getCurrentItem());
    }

    /**
     * Cancels a pending zone dialog so it cannot appear over the booking confirmation.
     */
    @Override public void setStartStatus(String item) {
        hideBigTariff(false);
        mHandler.removeCallbacks(mShowDialogZone);
        mStatus = 0;
        Tariff tariff = mPresenter.getTariff(item);
        // getTariff runs before the activity check, so it is called even when the controller is
        // detached.
        if (getActivity() == null) return;

        String left;
        String right;
        // Type 0 always shows a fixed 250. Other types show the tariff amount truncated to int, so
        // 1499.9 shows as 1499.
        if (tariff.getType() == 0) {
            left = "Мы забронируем " + 250;
            right = " для оплаты аренды, неизрасходованный остаток будет возвращен.";
        } else {
            left = "Мы забронируем " + (int) tariff.getAmount();
            right = " для оплаты аренды, в течение пакета используйте автомобиль в \"Парковке\"" +
                    " и \"Использовании\" без ограничений.";
        }

        // A single "у" is placed between left and right so it can get its own font below. For
        // example, with left "Мы забронируем 250" (18 chars), the "у" is index 18 and right starts
        // at 19.
        String text = left + "у" + right;

        Spannable spannable = new SpannableString(text);
        spannable.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans),
                0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf");
        spannable.setSpan(new CustomTypefaceSpan("", type), left.length(), left.length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans),
                left.length() + 1, left.length() + 1 + right.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ViewHelper.createCenterDialog(mBinding.dialog,
                getActivity().getString(R.string.title_pre_order), null, null,
                spannable, R.drawable.ic_dialog_accept,
                getActivity().getString(R.string.btn_accept_booked), view -> {
                    dismissDialog();
                    // The tariff id is stored only on accept. The contract check is posted 150 ms
                    // after dismissDialog rather than run inline.
                    mTariffId = item;
                    mHandler.postDelayed(() -> mPresenter.checkContract(), 150);
                }, getActivity().getString(R.string.btn_not_cancel), view -> {
                    dismissDialog();
                    // Declining clears the selected marker.
                    hideSelectedMarker(true);
                }, false);
    }

    /**
     * With an active lease, the UI is restored from its status. Without one, it enters browsing
     * mode with devices, objects and periodic refresh.
     */
    private void resetOrder() {
        if (mPresenter.isExitLease()) {

            Lease lease = mPresenter.getLease();
            mStatus = lease.getStatus();
            mLeaseId = lease.getMRemoteId();
            mBinding.snowflake.stop();
            mCurrentId = lease.getDeviceId();
            // Status values not listed here change no sheet. checkCurrentPaidOrder still runs for
            // every lease.
            switch (mStatus) {
                case 1:
                    mIsShowSheetOrder = true;
                    // The shimmer counter is reset before mShimmerBtn is posted, so the animation
                    // restarts from zero.
                    mCountShimmer = 0;
                    mHandler.post(mShimmerBtn);
                    startReservation();
                    hidePanelNotification();
                    break;
                case 2:
                    // While moving (2), the location component is off and the screen stays on.
                    // Status 3 reverses both.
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
            mBinding.motionLayout.setTransition(R.id.push_trans);
            mPresenter.checkContract();
            setLocationComponentEnabled(true);
            showDevice();
            showObjects();
            // The first device refresh runs 15 s after entering browsing mode.
            mHandler.postDelayed(mTimerDevice, 15000);

            mCurrentMarker = null;

            // Version check runs once per controller instance.
            if (isFirstStart) {
                mPresenter.checkVersion();
                isFirstStart = false;
            }

            // The first time, the flag is saved and the window is shown after 2 s. Later calls
            // only post the check immediately.
            if (mPresenter.isShowWindow()) {
                mHandler.post(mCheckWindowSearch);
            } else {
                mPresenter.setShowWindow();
                mHandler.postDelayed(mShowWindowSearch, 2000);
            }

            if (isShowCompensation) mPresenter.checkOrderPaid();
        }
    }

    @Override public void setPrice(double price, double totalPrice) {
        // Only status 2 updates the move sheet; every other status updates the order price.
        if (mStatus == 2) {
            mBinding.sheetMove.setPrice(price, totalPrice);
        } else {
            setPriceOrder(price, totalPrice);
        }
    }

    @Override public void setMileage(double mileage) {
        if (mStatus == 2) {
            mBinding.sheetMove.setMileage(mileage);
        } else {
            mBinding.containerScroll.textMileage.setText(String.format(Locale.getDefault(), "%s км",
                    TextHelper.getStringFormat(mileage, 1, true)));
        }
    }

    private void showDialogNotificationCar(String address, String longBooked, String shortBooked) {
        if (getActivity() == null) return;
        // The timestamp is parsed as ISO-8601 and shown as HH:mm in the device's default zone. A
        // value at +00:00 shows three hours later on a +03:00 device. A malformed string throws
        // IllegalArgumentException.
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

    private void showDialogCancelBookedCar(String longAddress, String shortAddress) {
        if (getActivity() == null) return;
        // longAddress is parsed as the expiry timestamp, and shortAddress fills the car slot in
        // the text.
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

    @Override public void showDialogVersion(int versionCode) {
        if (getActivity() == null) return;
        // Version stays 0 if the package lookup fails, and 0 suppresses the dialog.
        int version = 0;
        try {
            PackageInfo pInfo = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionCode;
        } catch (Exception ignored){}
        if (version == 0) return;

        // Shown only when the installed versionCode is strictly below the required one.
        if (version >= versionCode) return;

        ViewHelper.createCenterDialog(mBinding.dialog,
                getActivity().getString(R.string.title_update_app), null,
                getActivity().getString(R.string.text_update_app), null,
                R.drawable.ic_dialog_update_app,
                getActivity().getString(R.string.btn_update_app), view -> {
                    dismissDialog();
                    // Tries the market: scheme first and falls back to the web store URL when no
                    // activity handles it.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    // Opens the store as a separate document task that is kept out of history.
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

}
