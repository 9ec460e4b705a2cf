package ru.melvono.cars7.ui.controllers.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import java.util.Locale;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.views.IMainView;
import ru.melvono.cars7.ui.controllers.login.TutorialController;
import ru.melvono.cars7.ui.controllers.menu.CharityController;
import ru.melvono.cars7.ui.controllers.menu.CorporateController;
import ru.melvono.cars7.ui.controllers.menu.MenuFreeTripsController;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController;
import ru.melvono.cars7.ui.controllers.menu.SupportController;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.FullScreenHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

/**
 * Main map screen. It handles map camera and click events, menu navigation, radar and refill
 * toggles, and the payment and fine dialogs driven by MainPresenter.
 */
@SuppressWarnings({"ConstantConditions", "FieldCanBeLocal", "WeakerAccess"})
public class MainController extends Controller implements OnMapReadyCallback, IMainView,
        MapboxMap.OnCameraMoveListener, MapboxMap.OnCameraMoveStartedListener,
        MapboxMap.OnMapClickListener, ICarCallback, IOrderCallback, IRadarCallback,
        MotionLayout.TransitionListener {

    private MainComponent mComponent;

    private ControllerMainBinding mBinding;

    @Inject
    MainPresenter mPresenter;

    MapboxMap mMap;
    private String mLeaseId;

    float mDen;

    Location mLocation;
    private Feature mCurrentMarker;

    // -1 until a status arrives. The code reads -1 as "no lease" (see IS_EXIT_LEASE), blocks radar
    // for values above 0, and blocks zoom buttons at 2.
    private int mStatus = -1;

    private boolean mOpenRadar;
    private boolean mOpenNotification;
    private boolean mIsShowRefill;

    // new Handler() binds to the looper of the thread that constructs the controller. All delayed
    // dialog steps and door or device runnables run there.
    private Handler mHandler = new Handler();

    private Runnable mChangeStatusDoor;
    private Runnable mChangeStatusDoorMove;
    private Runnable mTimerDevice;

    private boolean mIsShowRadar;

    // region nextScreen

    private void onClickRadar() {
        // Radar opens only while mStatus is -1 or 0. Any positive status ignores the tap.
        if (mStatus > 0) return;

        if (mOpenRadar) {
            closeRadar();
        } else {
            // A selected marker is hidden before the radar opens, so the two never show together.
            if (mCurrentMarker != null) hideSelectedMarker(false);

            // Without a known location the radar does not open, and only a toast is shown. The
            // marker may already have been hidden at that point.
            if (mLocation != null) {
                mBinding.sheetRadar.initDagger(mComponent);
                mBinding.sheetRadar.setCallback(this);
                mBinding.sheetRadar.init();
                mBinding.sheetRadar.setLocation(mLocation);
                mBinding.sheetRadar.clearData();
                // Scroll, zoom and rotate gestures are switched off while the radar sheet is
                // shown. This keeps the camera framed on the radar bounds.
                setLocationComponentEnabled(false);
                mMap.getUiSettings().setScrollGesturesEnabled(false);
                mMap.getUiSettings().setZoomGesturesEnabled(false);
                mMap.getUiSettings().setRotateGesturesEnabled(false);
                mIsShowRadar = true;
                hidePanelNotification();

                LatLng center = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                double r = mBinding.sheetRadar.getRadar();
                // The camera bounds come from the radar sheet's current radius around the user's
                // position, so the sheet must be initialised before getRadar() is read.
                LatLngBounds bounds = toBounds(center, r);

                // Only the bottom edge gets padding: 140 scaled by mDen. For example, mDen 3.0
                // gives 420 px. The animation takes 400 ms and has no completion callback.
                mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0, 0, 0,
                        (int) (mDen * 140)), 400, null);

                mBinding.sheetRadar.show();
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), "Включите определение местоположения", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onClickShare() {
        // Share, refill, search and compass are ignored while a notification panel is open.
        if (!mOpenNotification) {
            String code = mPresenter.getCode();

            // The promo code fills both %s placeholders, so the string needs exactly two.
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

    private void onClickRefill() {
        if (!mOpenNotification) {
            // Each tap toggles the flag and the button icon. Showing asks the presenter for
            // refills. Hiding clears them locally without a request.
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

    private void onClickMenuPayment() {
        Bundle bundle = new Bundle();
        // true whenever any status other than -1 is set, including 0.
        bundle.putBoolean("IS_EXIT_LEASE", mStatus != -1);
        getRouter()
                .pushController(RouterTransaction.with(new MenuPaymentController(bundle))
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        // The status bar colour is switched for the pushed screen before the drawer closes.
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onClickMenuFreeTrips() {
        getRouter()
                .pushController(RouterTransaction.with(new MenuFreeTripsController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        FullScreenHelper.changeColorStatusBar(false, getActivity().getWindow());
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onClickCompass() {
        if (!mOpenNotification && mMap != null) {
            // Keeps the current target and zoom and resets only the bearing to 0, turning the map
            // north-up.
            CameraPosition newCameraPosition = new CameraPosition.Builder()
                    .target(mMap.getCameraPosition().target)
                    .zoom(mMap.getCameraPosition().zoom)
                    .bearing(0.0).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition));
        }
    }

    private void onClickPlus() {
        // Zoom buttons do nothing while a notification or the radar is open, or while mStatus is
        // 2. Each tap moves 0.5 zoom levels over 200 ms around the current target.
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

    // Unlike most menu entries, this one leaves the status bar colour unchanged.
    private void onClickInfo() {
        getRouter()
                .pushController(RouterTransaction.with(new LegalInfoController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
        mBinding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    private void onClickCorporate() {
        // The personal and corporate backgrounds are swapped before navigating, so the drawer
        // shows corporate as selected.
        mBinding.drawerMenu.txtPersonal.setBackgroundResource(R.drawable.bg_button_gray_menu);
        mBinding.drawerMenu.txtCorporate.setBackgroundResource(R.drawable.bg_button_green_menu);
        getRouter()
                .pushController(RouterTransaction.with(new CorporateController())
                        .pushChangeHandler(new HorizontalChangeHandler())
                        .popChangeHandler(new HorizontalChangeHandler()));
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
        if (mOpenNotification) return;

        // Search quietly does nothing until a location is known.
        if (mLocation != null) getNearestMarker();
    }

    //endregion

    // region buttons click

    private void onClickLight() {
        mPresenter.onClickLight(mLeaseId);
    }

    private void onClickWarm() {
        // Type 0 maps to dialog 0. Every other type maps to dialog 1.
        if (mBinding.containerScroll.btnWarm.getType() == 0) {
            showDialogWarm(0);
        } else {
            showDialogWarm(1);
        }
    }

    private void onClickChangeTariff() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Эта волшебная кнопка пока не работает, но уже скоро, чудо смены тарифа во время аренды, станет реальностью.");
        builder.setTitle("Сменить тариф");
        // The dialog can only be closed through its button, not by back or an outside tap.
        builder.setCancelable(false);
        builder.setNegativeButton("Понятно", (di, i) -> di.cancel());
        builder.create().show();
    }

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
        // The progress indicator from the request that led here is stopped before any dialog
        // shows, even when no activity is attached and no dialog appears.
        stopProgress();

        // Dialogs are built only while the controller is attached to an activity. Otherwise the
        // call just stops progress.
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
                        // The follow-up step is posted 150 ms after dismissDialog() so the
                        // dismissal runs first. Every dialog button in this region that starts
                        // work uses the same delay.
                        mHandler.postDelayed(() -> {
                            mHandler.removeCallbacks(mTimerDevice);
                            // Any pending device timer is removed before it is posted again, so at
                            // most one 15000 ms timeout stays queued per payment attempt.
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
                            // The marker is checked again inside the delayed step because it may
                            // have been cleared during the 150 ms wait.
                            if (mCurrentMarker != null) {
                                hideSelectedMarker(true);
                            }
                        }, 150);
                    }, true
            );
        }
    }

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
        stopProgress();

        if (getActivity() != null) {
            // When the fine is unpaid, the amount is cast to int, which drops the fraction toward
            // zero. For example, 500.75 shows as 500. When isPaid is true, userVia is shown
            // instead. The same res value feeds both the title and the body text.
            int res = isPaid ? userVia : (int) totalSum;

            String sum = "Штраф ГИБДД\n" + Math.round(res);
            SpannableString spannableString = new SpannableString(sum + "у");
            Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf");
            // This is the same object as spannableString, not a copy. Spans set on either name
            // after this line still show in the dialog title.
            Spannable open_sans_sum = spannableString;
            spannableString.setSpan(typeface, 0, sum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The single "у" appended after the amount gets its own typeface span, covering
            // exactly index sum.length() to sum.length() + 1. Any text added after it would fall
            // outside this span.
            spannableString.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"),
                    false), sum.length(), sum.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            String number = "Перед бронированием, оплати штраф ГИБДД по постановлению №" + ticketNumber + ", на сумму " + res;
            SpannableString spannableString1 = new SpannableString(number + "у, за нарушение ПДД во время предыдущих аренд.");
            spannableString1.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans), 0, number.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString1.setSpan(new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "RUBSN.otf"),
                    false), number.length(), number.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The end index assumes the trailing sentence after the "у" is exactly 45 characters.
            // ", за нарушение ПДД во время предыдущих аренд." counts 45. If that text is edited,
            // this number must change with it, or setSpan throws once the end passes the string
            // length.
            spannableString1.setSpan(ResourcesCompat.getFont(getActivity(), R.font.open_sans), number.length() + 1, number.length() + 1 + 45, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ViewHelper.createCenterDialog(
                    mBinding.dialog,
                    null,
                    open_sans_sum,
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
        stopProgress();

        // Pending door-status runnables are cancelled before the result dialog shows, so they
        // cannot fire behind it.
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
}
