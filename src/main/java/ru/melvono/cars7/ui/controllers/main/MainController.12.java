package ru.melvono.cars7.ui.controllers.main;

import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.conductor.Controller;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

/**
 * Conductor controller for the main map screen. It receives map camera and click events and shows
 * the lease dialogs requested by MainPresenter through IMainView.
 */
public class MainController extends Controller
        implements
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

    Location mLocation;
    MapboxMap mMap;

    /**
     * Handler() binds to the Looper of the thread that creates the controller. All delayed dialog
     * and finish tasks run on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Set when the user confirms finishing with a fine. Cleared when finishing is refused.
     */
    private boolean mIsStartFinish = false;

    private boolean mIsShowSheetOrder;

    // Status door    
    private Runnable mChangeStatusDoor;
    private Runnable mChangeStatusDoorMove;

    /**
     * May be null. Every saveLog call is skipped then, but onClickFinishLease is still called with
     * it.
     */
    private String mLeaseId;

    @Override
    public void showDialogWait() {
        setLocationComponentEnabled(true);

        // getActivity() is null while the controller is detached, so every dialog is built only
        // when attached.
        if (getActivity() != null) {
            final Spannable spannable = new SpannableString("Убедитесь, что автомобиль не находится в зоне платной парковки или любом месте имеющим ограничения на въезд/выезд, правила ПДД не нарушены.\n\n" + "ВАЖНО!" + " Нахождение человека в салоне автомобиля запрещено и активирует режим \"Тревога\".");
            spannable.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans), 0, 141, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_accent)), 141, 147, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf"), 141, 147,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans), 147, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewHelper.createRightDialog(mBinding.rightDialog,
                    getActivity().getString(R.string.title_tariff_wait),
                    null,
                    "Убедитесь, что автомобиль не находится в зоне платной парковки или любом месте имеющим ограничения на въезд/выезд, правила ПДД не нарушены.\n\n",
                    null,
                    R.drawable.ic_dialog_parking,
                    getActivity().getString(R.string.btn_plain),
                    view -> {
                        // Order matters here. The dialog is hidden first, then the camera is
                        // flattened to tilt 0 over 250 ms. The bottom sheet is moved to
                        // endSheetMove before the current paid order is rechecked.
                        dismissRightDialog();                        
                        // Clicks are logged only when a lease id is known.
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
                        // Records that the order sheet is being shown, ahead of the motion
                        // transition that shows it.
                        mIsShowSheetOrder = true;
                        mBinding.motionLayout.transitionToState(R.id_2.endSheetMove);

                        mPresenter.checkCurrentPaidOrder();

                    }, null, null, false);
        }
    }

    @Override
    public void showDialogLimitation() {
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
        // Progress is stopped and the lease closed before the dialog is built. When a last known
        // location exists, the camera is recentred on it.
        stopProgress();
        closeLease(true);
        if (mLocation != null) {
            putCameraToPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
        }

        if (getActivity() != null) {
            final Spannable spannable = new SpannableString("Для бронирования, баланс вашей банковской карты должен составлять не менее 250" + "у.");
            spannable.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans), 0, 80, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"), false), 78, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ViewHelper.createCenterDialog(mBinding.dialog,
                    getActivity().getString(R.string.title_cancel_booked),
                    null, 
                    getActivity().getString(R.string.text_not_money),
                    null,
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
        // Cancels pending door-status updates before the dialog takes over the screen.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();
        if (getActivity() != null) {
            // Math.round drops the fraction, so 149.6 shows as 150. The extra character appended
            // after the number is drawn in RUBSN.otf by the span at string.length().
            final String string = "Здесь дороже\n" + "на " + Math.round(amount);
            Spannable spannableText = new SpannableString(string + "у" );
            spannableText.setSpan(Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf"), 0, string.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"), false), string.length(),
                    string.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // string2 starts at offset 6, right after the six characters of "ВАЖНО!", so the
            // appended character sits at string2.length() + 6. With amount = 80.4 it reads "…на
            // 80" followed by that character and a period.
            final String string2 = " Сейчас автомобиль находится вне зоны завершения аренды. Завершение аренды в этой точке автоматически увеличит её стоимость на " + Math.round(amount);
            Spannable spannableText2 = new SpannableString("ВАЖНО!" + string2 + "у.");
            spannableText2.setSpan(Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf"), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The regular font covers only string2 (offsets 6 to string2.length() + 6). The
            // trailing character and period get no span from this call.
            spannableText2.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans), 6, string2.length() + 6,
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
                        // The 150 ms delay matches the fade-out delay in dismissDialog, so
                        // progress starts and the finish request goes out after the dialog has
                        // been hidden.
                        mHandler.postDelayed(() -> {
                            startProgress();

                            // Marks a finish request in progress. showDialogLimitation clears it
                            // when the server refuses the finish.
                            mIsStartFinish = true;

                            mPresenter.onClickFinishLease(mLeaseId);
                        }, 150);
                    },
                    true);
        }
    }

    @Override
    public void showDialogEmptyFuel(double amount, int fuelLevel) {
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();
        if (getActivity() != null) {
            final String string = "Заправь автомобиль\n" + "или будет дороже\n" + "на " + Math.round(amount);
            Spannable spannableText = new SpannableString(string + "у");
            spannableText.setSpan(Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf"), 0, string.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"), false),
                    string.length(), string.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Same layout as the zones dialog, with 6 as the length of "ВАЖНО!". Here the
            // regular-font span runs 2 characters further, over the appended character and the
            // period.
            final String string2 = " Пожалуйста, заправьте автомобиль. За завершение аренды с уровнем топлива менее " + fuelLevel + "%, будет начислен штраф " + Math.round(amount);
            Spannable spannableText2 = new SpannableString("ВАЖНО!" + string2 + "у.");
            spannableText2.setSpan(Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf"), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0, 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText2.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans), 6, string2.length() + 6 + 2,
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
                        // Same delayed finish sequence as the paid-zone dialog: log, hide, then
                        // after 150 ms start progress and request the finish.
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
        // Pending door-status runnables are cancelled so they cannot change the UI after the
        // result dialog appears. Passing a null runnable to removeCallbacks does nothing.
        mHandler.removeCallbacks(mChangeStatusDoor);
        mHandler.removeCallbacks(mChangeStatusDoorMove);
        stopProgress();

        if (getActivity() != null) {
            String title = "", text = "";
            int srcImage = 0;
            // Only codes 116 to 121 have a text. Any other code leaves title and text empty and
            // srcImage 0, and the dialog is still shown.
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

    /**
     * Hides with an animation, then makes the view INVISIBLE after 150 ms. The isShow check keeps
     * repeated calls from queueing extra hide tasks.
     */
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

    /**
     * Unlike the other two dismiss methods, this hides and schedules INVISIBLE whether or not the
     * rating dialog is showing.
     */
    private void dismissRatingDialog() {
        mBinding.ratingDialog.hide();
        mHandler.postDelayed(() -> mBinding.ratingDialog.setVisibility(View.INVISIBLE), 150);
    }
}
