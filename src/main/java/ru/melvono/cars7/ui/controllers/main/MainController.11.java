package ru.melvono.cars7.ui.controllers.main;
import android.os.Bundle;
import android.os.Handler;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.controllers.login.CardController;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

/**
 * A Conductor controller for the main map screen. It receives map, camera, click and MotionLayout
 * callbacks, and the presenter calls it back through IMainView to show status dialogs.
 */
public class MainController extends Controller implements OnMapReadyCallback, IMainView, MapboxMap.OnCameraMoveListener,
        MapboxMap.OnCameraMoveStartedListener, MapboxMap.OnMapClickListener,
        ICarCallback, IOrderCallback, IRadarCallback, MotionLayout.TransitionListener {

    private Feature mCurrentMarker;

    private ControllerMainBinding mBinding;

    @Inject MainPresenter mPresenter;

    /**
     * Created with no Looper argument, so it is bound to the looper of the thread that builds the
     * controller. Every runnable posted here runs on that thread.
     */
    private Handler mHandler = new Handler();

    private int mCountShimmer = 0;

    private boolean mIsStartFinish = false;

    private boolean mIsGetRoute;
    private boolean mIsShowNotification;
    /**
     * -1 marks no status. Several dialogs reset it to -1, and the not-responding dialog acts only
     * when it is 0.
     */
    private int mStatus = -1;
    private Runnable mChangeStatusDoor;
    private Runnable mChangeStatusDoorMove;
    private Runnable mTimerDevice;
    private Runnable mCheckWindowSearch;
    private Runnable mHideWindowSearch;
    private Runnable mShowWindowSearch;
    private String mLeaseId;

    @Override
    public void showDialogNotResponding() {
        stopProgress();
        // Stop the pending door-status runnables so they can't change the door state while this
        // dialog is showing.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        // The controller may have no activity at this point. Progress and handler cleanup above
        // still run, but the dialog is skipped because its strings come from the activity.
        if (getActivity() != null) {
            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_not_responding),
                    null, getActivity().getString(R.string.text_not_responding),
                    null, R.drawable.ic_dialog_not_response,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        dismissDialog();
                        // This runs 150 ms after dismissDialog(). It only clears the selection if
                        // mStatus is still 0 and a marker is still selected at that moment, then
                        // returns mStatus to the -1 idle value.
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
        stopProgress();

        // Unlike the other dialogs, this one moves the sheet to endSheetCar. The marker is dropped
        // and mStatus is reset to -1 before the dialog is shown.
        mBinding.motionLayout.transitionToState(R.id.endSheetCar);
        mCurrentMarker = null;
        // Remove before posting so at most one mTimerDevice is pending. Each call restarts the 15
        // s delay instead of stacking another run.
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
                        // Navigation to CardController is deferred 150 ms after dismissDialog(),
                        // so the push does not happen in the same click that closes the dialog.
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
                        // Choosing "later" clears the marker selection. The other button keeps it
                        // while the card screen opens.
                        dismissDialog();
                        hideSelectedMarker(true);
                    },
                    false);
        }
    }

    public void showDialogDriverCard() {
        stopProgress();

        // The flag is set before the sheet transition starts.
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

    /**
     * The type argument is stored under the "LEASE_ID" key. All four keys must match the ones
     * ClaimController reads from its Bundle.
     */
    public void showCompensation(int type, String url, double balance, boolean isShowDialog) {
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

                        // Sheet return and notification flag wait 150 ms after dismissal. The log
                        // call below does not wait.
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
        // Route fetching is switched off before any dialog work is done.
        mIsGetRoute = false;
        // Cancel any pending show, check or hide of the search window, so none of them fires once
        // a reservation exists.
        mHandler.removeCallbacks(mShowWindowSearch);
        mHandler.removeCallbacks(mCheckWindowSearch);
        mHandler.removeCallbacks(mHideWindowSearch);

        stopProgress();

        // Store the lease id before the dialog is built. The click handlers read mLeaseId when
        // clicked, not now, so a later change to it is what gets logged.
        mLeaseId = leaseId;

        if (getActivity() != null) {

            String title, message;

            // With a positive timer, the free minutes go into both texts. For example, timer 10
            // gives the title "10 минут\nна дорогу бесплатно". Zero or a negative timer falls
            // through to the paid-reservation wording.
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

            // After 250 ms, the shimmer counter is reset to 0 before mShimmerBtn is posted, so
            // each reservation restarts the shimmer from the beginning. Only then does
            // startReservation() run.
            mHandler.postDelayed(() -> {
                mCountShimmer = 0;
                mHandler.post(mShimmerBtn);
                startReservation();
            }, 250);
        }
    }

    @Override
    public void showDialogLockDoor() {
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
                        // The choice is logged before the dialog is dismissed, and only when a
                        // lease id is known.
                        if (mLeaseId != null) {
                            mPresenter.saveLog(mLeaseId, "На уведомлении \"Завершение аренды\" нажата кнопка \"Завершить аренду\"");
                        }
                        dismissDialog();
                        // mLeaseId is read when this runnable runs, 150 ms after the click.
                        // mIsStartFinish is set before the presenter is asked to finish the lease.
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
}
