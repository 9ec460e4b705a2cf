/*
 * Drives a profile screen. It fills the name, rating stars, gender, phone, email and avatar from
 * the presenter's User, and passes edits of the security switches, the email and the avatar to the
 * injected ProfilePresenter. Dagger injection in onCreateView must come before any presenter call.
 * An avatar change runs through permission checks, a camera or document-picker activity,
 * onActivityResult, Base64 compression and presenter.setPhoto, and the result comes back through
 * insertPhoto. An unconfirmed email gets a resend link locked by a one-second countdown on
 * mHandler, whose start time the presenter persists so changeData can resume it.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.google.android.material.snackbar.Snackbar;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.databinding.ControllerProfileBinding;
import ru.melvono.cars7.di.components.DaggerProfileComponent;
import ru.melvono.cars7.di.components.ProfileComponent;
import ru.melvono.cars7.di.modules.ProfileModule;
import ru.melvono.cars7.mvp.presenters.ProfilePresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IProfileView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetPhoto;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;

/**
 * Acts as the IProfileView for the presenter and as the PasswordController listener, receiving the
 * password screen's result through setResultChange.
 */
public class ProfileController extends Controller implements IProfileView, PasswordController.PasswordListener {

    /**
     * Request codes for runtime permission prompts; onRequestPermissionsResult matches them to
     * re-enter openCamera or openGallery. Activity results use the separate literals 3000 and
     * 3001.
     */
    private static final int CAMERA_REQUEST_PERMISSIONS_CODE = 1002;
    private static final int GALLERY_REQUEST_PERMISSIONS_CODE = 1003;

    private ControllerProfileBinding mBinding;

    @Inject
    ProfilePresenter mPresenter;
    private ProfileComponent mComponent;

    /**
     * The five star views, added in order by onCreateView so that setData can address them by
     * index 0 to 4.
     */
    private List<ImageView> mImages = new ArrayList<>();

    /**
     * Posts the delayed keyboard, the resend countdown and the delayed settings dialog on the
     * looper of the thread that constructs the controller.
     */
    private Handler mHandler = new Handler();
    /**
     * Kept as a field so showSheetEmail can post this exact Runnable by reference.
     */
    private Runnable mShowKeyboard = () -> mBinding.containerChangeEmail.showKeyboard();

    /**
     * One 400 ms ChangeBounds transition, shared by showSheetEmail and hideSheetEmail to animate
     * the email sheet's height.
     */
    private TransitionSet mSetSlideBottom;

    /**
     * Cached avatar bitmaps. They outlive the view, so setData decodes only when they are null; a
     * non-null mBitmapSmall also tells the photo sheet that an avatar exists, and deletePhoto
     * nulls both.
     */
    private Bitmap mBitmapSmall;
    private Bitmap mBitmapBig;
    /**
     * Target file handed to the camera app; onActivityResult reads it back for request code 3000.
     */
    private File mPhotoFile;

    private float mDen;

    /**
     * Created in onClickImageUser; deletePhoto, openCamera and openGallery dismiss it, so they
     * expect the sheet to have been shown first.
     */
    private BottomSheetPhoto mPhotoDialog;

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerProfileBinding.inflate(inflater, container, false);

        if (getActivity() != null) {
            mBinding.toolbar.setNavigationIcon(
                    ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));
            // Back navigation hides the email sheet's keyboard before popping this controller.
            mBinding.toolbar.setNavigationOnClickListener(v -> {
                mBinding.containerChangeEmail.hideKeyboard();
                getRouter().popCurrentController();
            });
        }

        mDen = ViewHelper.getDensity(getActivity());

        // Injection must run before the first presenter call, since mPresenter stays null until
        // then.
        initDagger();
        mPresenter.onStart();

        mImages.add(mBinding.firstStar);
        mImages.add(mBinding.secondStar);
        mImages.add(mBinding.thirdStar);
        mImages.add(mBinding.fourthStar);
        mImages.add(mBinding.fifthStar);

        // setData indexes mImages, so the stars are added first.
        setData();

        mPresenter.getUserData();

        mBinding.containerChangeEmail.setController(this);

        ChangeBounds changeBounds = new ChangeBounds();
        mSetSlideBottom = new TransitionSet();
        mSetSlideBottom.addTransition(changeBounds).setDuration(400).setInterpolator(
                new FastOutSlowInInterpolator());

        mBinding.imageUser.setOnClickListener(v -> onClickImageUser());

        mBinding.editEmail.setOnClickListener(v -> onClickEditEmail());
        mBinding.switchPassword.setOnClickListener(v -> changePassword());
        mBinding.switchBiometric.setOnClickListener(v -> changeBiometric());
        // Unlike the other two switches, the photo switch saves its new state straight through the
        // presenter, with no confirmation step.
        mBinding.switchPhoto.setOnCheckedChangeListener((compoundButton, b) -> {
            mPresenter.updateSavePhoto(b);
        });
        return mBinding.getRoot();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Re-reads all three switch states from the presenter whenever the view attaches, so a
        // toggle the presenter never saved is shown as the stored value again.
        mBinding.switchPassword.setChecked(mPresenter.isShowPassword());
        mBinding.switchBiometric.setChecked(mPresenter.isBiometric());
        mBinding.switchPhoto.setChecked(mPresenter.isSavePhoto());
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        // Stops the countdown so its Runnable cannot touch the destroyed binding; the presenter is
        // stopped afterwards.
        mHandler.removeCallbacks(mTimer);
        mPresenter.onStop();
    }

    private void setData() {
        User user = mPresenter.getUserInfo();
        mBinding.txtName.setText(
                String.format(Locale.getDefault(), "%s %s\n%s", user.getMSecondName(), user.getMFirstName(),
                        user.getMMiddleName()));

        // A star fills while its index is below the rating, so a rating of 3 gives three full
        // stars followed by two empty ones.
        for (int i = 0; i < 5; i++) {
            if (i < user.getMRating()) {
                mImages.get(i).setImageResource(R.drawable.star_full);
            } else {
                mImages.get(i).setImageResource(R.drawable.star_empty);
            }
        }

        // The whole rating text gets the regular font, then a prefix as long as the rating's own
        // string form gets the semibold font and accent colour, so only the number is emphasised.
        String str = user.getMRating() + " ваш рейтинг";
        Spannable spannableRating = new SpannableString(str);
        spannableRating.setSpan(
                new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")),
                0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableRating.setSpan(new CustomTypefaceSpan("",
                        Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf")), 0,
                String.valueOf(user.getMRating()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableRating.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_accent)),
                0, String.valueOf(user.getMRating()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.txtRating.setText(spannableRating);

        // Only the string "0" selects the male label and icon; any other value falls to the female
        // branch.
        if (user.getMGender().equals("0")) {
            mBinding.txtGender.setText("мужской");
            mBinding.imageGender.setImageResource(R.drawable.male_icon);
        } else {
            mBinding.txtGender.setText("женский");
            mBinding.imageGender.setImageResource(R.drawable.female_icon);
        }
        changeData(user);

        // Splits the first ten characters of the phone into 3-3-2-2 groups, so 0001112233 becomes
        // +7 (000) 111-22-33; a phone shorter than ten characters makes substring throw.
        mBinding.txtPhone.setText(
                String.format(Locale.getDefault(), "+7 (%s) %s-%s-%s", user.getMPhone().substring(0, 3),
                        user.getMPhone().substring(3, 6), user.getMPhone().substring(6, 8),
                        user.getMPhone().substring(8, 10)));

        String photo = mPresenter.getAvatar();

        // The small avatar comes from getAvatar and the large one from getFullAvatar, each decoded
        // only if not already cached; both images and the edit icon become visible only when an
        // avatar string exists.
        if (!TextUtils.isEmpty(photo)) {
            if (mBitmapSmall == null) {
                mBitmapSmall = ViewHelper.createPhoto(photo);
            }
            mBinding.imageUser.setImageBitmap(mBitmapSmall);
            if (mBitmapBig == null) {
                mBitmapBig = createFullPhoto(mPresenter.getFullAvatar());
            }
            mBinding.fullImage.setImageBitmap(mBitmapBig);
            mBinding.fullImage.setVisibility(View.VISIBLE);
            mBinding.editIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDagger() {
        // The module receives this controller as the view, and the component is kept so
        // getComponent can expose it.
        mComponent = DaggerProfileComponent.builder().profileModule(new ProfileModule(this)).build();
        mComponent.inject(this);
    }

    @Override
    public IMainActivityView getMainView() {
        // Returns null when hosted by any other activity, which turns startProgress and
        // stopProgress into no-ops.
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    @Override
    public void startProgress() {
        if (getMainView() != null) {
            getMainView().showProgress();
        }
    }

    @Override
    public void stopProgress() {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
    }

    @Override
    public void showError(Throwable throwable) {
        stopProgress();
        // NetworkAvailableError is tested before ApiError. A plain Throwable carries the presenter's
        // own text; anything else gets the generic retry message.
        if (throwable instanceof NetworkAvailableError) {
            showMessage("Отсутствует интернет подключение");
        } else if (throwable instanceof ApiError) {
            showMessage("Сервер не отвечает");
        } else {
            showMessage(throwable.getClass() == Throwable.class && throwable.getMessage() != null
                    ? throwable.getMessage() : "Произошла ошибка! Попробуйте снова");
        }
    }

    @Override
    public void showMessage(String message) {
        stopProgress();
        if (getActivity() != null) {
            // Casts the activity to MainActivity to anchor the Snackbar to its coordinator layout.
            Snackbar.make(((MainActivity) getActivity()).getCoordinatorLayout(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void changeData(User user) {
        // Any running countdown is cancelled first, so a rebuild from a new User leaves no old
        // timer overwriting the status text.
        mHandler.removeCallbacks(mTimer);
        mBinding.txtEmail.setText(user.getMEmail());
        if (user.getMStatusConfirm()) {
            // A confirmed email clears the stored countdown start, so a later unconfirmed state
            // begins with the clickable link.
            mPresenter.saveDateStartTimer("");
            if (getActivity() != null) {
                mBinding.txtStatusConfirm.setText(getActivity().getString(R.string.confirm_email));
            }
        } else {
            // Span offsets come from label lengths: the red part covers characters 0 to 14, while
            // the link, accent colour and underline cover 15 to 33, the end of this 33-character
            // string.
            String str = "Не подтвержден отправить повторно";
            Spannable spannableConfirm = new SpannableString(str);
            spannableConfirm.setSpan(
                    new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")),
                    0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableConfirm.setSpan(
                    new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_red)), 0,
                    "Не подтвержден".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A click asks the presenter to resend and starts a 300-second lock. The empty
            // updateDrawState stops ClickableSpan from applying its own link colour and underline,
            // which the separate spans supply.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    mPresenter.sendEmail();
                    startTimer(300);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                }
            };
            spannableConfirm.setSpan(new ForegroundColorSpan(
                            getActivity().getResources().getColor(R.color.color_accent)), "Не подтвержден ".length(),
                    "Не подтвержден отправить повторно".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableConfirm.setSpan(new UnderlineSpan(), "Не подтвержден ".length(), str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resending is locked for 300 seconds after the last request
            if (!mPresenter.getDateStartTimer().isEmpty()) {
                // The remaining lock is 300 minus the seconds elapsed since the stored UTC start,
                // so a start 100 s ago gives 200. An older start gives a negative value, which
                // startTimer resets at once through changeText. No click span is attached in this
                // branch.
                int seconds = 300 - Seconds.secondsBetween(
                        DateTime.parse(mPresenter.getDateStartTimer()), DateTime.now(DateTimeZone.UTC)).getSeconds();
                startTimer(seconds);
            } else {
                spannableConfirm.setSpan(clickableSpan, "Не подтвержден ".length(),
                        "Не подтвержден отправить повторно".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.txtStatusConfirm.setText(spannableConfirm);
                mBinding.txtStatusConfirm.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Each tick decrements first and reschedules while the count is still non-negative, so the
     * tick that drops it to -1 is the last and lets changeText restore the link.
     */
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            mSeconds--;
            changeText();
            if (mSeconds >= 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Seconds left in the resend lock, shown as mm:ss; a negative value means the lock has ended.
     */
    private int mSeconds;

    /**
     * Shows the starting value immediately and schedules the first decrement a second later, so
     * startTimer(300) displays 05:00 at once and 04:59 after one second.
     */
    private void startTimer(int seconds) {
        mSeconds = seconds;
        mHandler.postDelayed(mTimer, 1000);
        changeText();
    }

    private void changeText() {
        // The stored start is cleared before changeData runs, so changeData takes its clickable
        // branch instead of restarting the timer.
        if (mSeconds < 0) {
            mHandler.removeCallbacks(mTimer);
            mPresenter.saveDateStartTimer("");
            changeData(mPresenter.getUserInfo());
        } else {
            // Splits the count into minutes and remaining seconds; 125 gives 02:05.
            int minutes = mSeconds / 60;
            int second = mSeconds - minutes * 60;
            String str = String.format(Locale.getDefault(), "Не подтвержден %02d:%02d", minutes, second);
            Spannable spannableConfirm = new SpannableString(str);
            spannableConfirm.setSpan(
                    new CustomTypefaceSpan("", Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf")),
                    0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableConfirm.setSpan(
                    new ForegroundColorSpan(getActivity().getResources().getColor(R.color.color_red)), 0,
                    "Не подтвержден".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.txtStatusConfirm.setText(spannableConfirm);
        }
    }

    public ProfileComponent getComponent() {
        return mComponent;
    }

    @Override
    public void deletePhoto() {
        // After asking the presenter to delete, resets the avatar views and drops both cached
        // bitmaps, so the next photo sheet opens without the existing-avatar flag.
        mPhotoDialog.dismiss();
        mPresenter.deletePhotoUser();
        mBinding.imageUser.setImageResource(R.drawable.no_user);
        mBinding.fullImage.setImageResource(0);
        mBinding.fullImage.setVisibility(View.INVISIBLE);
        mBinding.editIcon.setVisibility(View.GONE);
        mBitmapBig = null;
        mBitmapSmall = null;
    }

    @Override
    public void insertPhoto(String photo) {
        // Ends the progress started in onActivityResult, then builds the small bitmap with
        // ViewHelper and the big one with createFullPhoto from the same Base64 string.
        stopProgress();
        mBitmapSmall = ViewHelper.createPhoto(photo);
        mBinding.imageUser.setImageBitmap(mBitmapSmall);
        mBitmapBig = createFullPhoto(photo);
        mBinding.fullImage.setImageBitmap(mBitmapBig);
        mBinding.fullImage.setVisibility(View.VISIBLE);
        mBinding.editIcon.setVisibility(View.VISIBLE);
    }

    void onClickImageUser() {
        // Ignored while the centre dialog is showing.
        if (mBinding.bigDialog.isShow()) {
            return;
        }
        mPhotoDialog = BottomSheetPhoto.newInstance(this, mBitmapSmall != null);
        mPhotoDialog.show(((MainActivity) getActivity()).getSupportFragmentManager(), mPhotoDialog.getTag());
    }

    private void onClickEditEmail() {
        if (mBinding.bigDialog.isShow()) {
            return;
        }
        showSheetEmail();
    }

    private void changePassword() {
        // The tap has already toggled the switch. Resetting it to the stored value keeps it
        // unchanged until PasswordController reports through setResultChange and onAttach re-reads
        // it. Mode 1 is passed when a password is enabled, otherwise 0.
        mBinding.switchPassword.setChecked(mPresenter.isShowPassword());

        getRouter().pushController(RouterTransaction.with(
                        new PasswordController(mPresenter.isShowPassword() ? 1 : 0, this))
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }

    private void changeBiometric() {
        // Biometrics can only be toggled while a password is enabled; otherwise PasswordController
        // opens instead.
        if (mPresenter.isShowPassword()) {
            if (checkBioMetricExistence()) {
                showBioMetricDialog();
            } else {
                // Without enrolled biometrics the tap's toggle is undone and all three switches
                // are locked until dismissDialog. The dialog then opens after 400 ms.
                mBinding.switchBiometric.setChecked(!mBinding.switchBiometric.isChecked());
                mBinding.switchPassword.setClickable(false);
                mBinding.switchBiometric.setClickable(false);
                mBinding.switchPhoto.setClickable(false);
                mHandler.postDelayed(() -> ViewHelper.createCenterDialog(mBinding.bigDialog,
                        "Ошибка!",
                        null,
                        "Пожалуйста, выполните настройку идентификатора отпечатка пальцев в настройках вашего устройства.",
                        null,
                        R.drawable.ic_dialog_lock_user, getActivity().getString(R.string.btn_settings), v -> {
                            dismissDialog();
                            // From API 28 the fingerprint enrollment screen opens; older versions
                            // get the general security settings.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                startActivity(new Intent(Settings.ACTION_FINGERPRINT_ENROLL));
                            } else {
                                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                            }
                        }, getActivity().getString(R.string.btn_settings_later), v -> dismissDialog(), true),
                        400);
            }
        } else {
            getRouter().pushController(RouterTransaction.with(new PasswordController(mPresenter.isShowPassword() ? 1 : 0, this))
                    .pushChangeHandler(new HorizontalChangeHandler())
                    .popChangeHandler(new HorizontalChangeHandler()));
        }
    }

    private void dismissDialog() {
        // Acts only while the dialog is showing: the switches are unlocked, and the view becomes
        // invisible 150 ms after the hide call.
        if (mBinding.bigDialog.isShow()) {
            mBinding.switchPassword.setClickable(true);
            mBinding.switchBiometric.setClickable(true);
            mBinding.switchPhoto.setClickable(true);
            mBinding.bigDialog.hide();
            new Handler().postDelayed(() -> mBinding.bigDialog.setVisibility(View.INVISIBLE), 150);
        }
    }

    private boolean checkBioMetricExistence() {
        BiometricManager biometricManager = BiometricManager.from(getActivity());
        // True only for BIOMETRIC_SUCCESS, so missing hardware and a missing enrolled biometric
        // both lead to the settings dialog.
        return biometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    private void showBioMetricDialog() {
        // Callbacks run on the main executor so they can touch views. Any error, including
        // cancelling through the negative button, reverts the switch. Success saves its current
        // state. An unrecognised attempt changes nothing and leaves the prompt open.
        final Executor executor = ContextCompat.getMainExecutor(getActivity());

        final BiometricPrompt biometricPrompt = new BiometricPrompt((MainActivity) getActivity(),
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                mBinding.switchBiometric.setChecked(!mBinding.switchBiometric.isChecked());
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                mPresenter.saveBiometric(mBinding.switchBiometric.isChecked());
            }
        });
        // The title depends on whether the switch is now on, that is, whether the user is turning
        // biometrics on or off.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(
                getResources().getString(
                        mBinding.switchBiometric.isChecked() ? R.string.title_fingerprint : R.string.title_not_fingerprint)).setNegativeButtonText(
                getResources().getString(R.string.btn_cancel)).build();
        biometricPrompt.authenticate(promptInfo);
    }

    /**
     * Decodes the Base64 and halves both dimensions with integer division and no filtering, so
     * 801x600 becomes 400x300.
     */
    private Bitmap createFullPhoto(String base64) {
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        Bitmap photo = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        int width = photo.getWidth();
        int height = photo.getHeight();
        return Bitmap.createScaledBitmap(photo, width / 2, height / 2, false);
    }

    @Override
    public void openCamera() {
        mPhotoDialog.dismiss();
        if (getActivity() == null) {
            return;
        }
        // Capture needs both camera and external-write permission. If either is missing, both are
        // requested together, and onRequestPermissionsResult calls back in once both are granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mPhotoFile = createFileForPhoto();
            // File creation failed, so the camera is not launched.
            if (mPhotoFile == null) {
                return;
            }
            takePhotoFromCamera();
        } else {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CAMERA_REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void openGallery() {
        mPhotoDialog.dismiss();
        if (getActivity() == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            takePhotoFromGallery();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    GALLERY_REQUEST_PERMISSIONS_CODE);
        }
    }

    private File createFileForPhoto() {
        // The prefix is IMG_ plus the locale's medium time text; createTempFile adds generated
        // characters and the .jpg suffix.
        String nameFile = "IMG_" + SimpleDateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date()) + "_";

        File storage;
        // From API 29 the app-specific DCIM folder is used; earlier versions use the shared
        // Pictures directory, which needs the write permission checked in openCamera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            storage = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM);
        } else {
            storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }

        File photoFile = null;
        try {
            // An IOException leaves null, which openCamera treats as nothing to capture into.
            photoFile = File.createTempFile(nameFile, ".jpg", storage);
        } catch (IOException ignored) {
        }

        return photoFile;
    }

    private void takePhotoFromCamera() {
        Uri imageUri;
        // From API 24 the file is shared as a FileProvider content URI whose authority is the
        // package name plus .provider; earlier versions pass a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = getApplicationContext().getPackageName() + ".provider";
            imageUri = FileProvider.getUriForFile(getActivity(), authority, mPhotoFile);
        } else {
            imageUri = Uri.fromFile(mPhotoFile);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        // The result returns to onActivityResult under request code 3000.
        startActivityForResult(intent, 3000);
    }

    private void takePhotoFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(intent, 3001);
    }

    /**
     * Reads the whole stream and returns it as compressed Base64; an IOException is only logged,
     * and null is returned to the caller.
     */
    private String getPhoto(Uri data) {
        String result = null;
        try {
            InputStream is = getActivity().getContentResolver().openInputStream(data);
            byte[] bytes = Util.getBytes(is);

            result = compressPhoto(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Writes the bytes to a fixed photo_car.jpg, compresses that file and returns it as Base64. If
     * compression fails, it returns the uncompressed input. Both files are deleted in finally,
     * and the fixed name allows only one photo at a time.
     */
    private String compressPhoto(byte[] photo) {
        File fileTemp = null;

        try {

            String storage;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                storage = getActivity().getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/photo_car.jpg";
            } else {
                storage = Environment.getExternalStorageDirectory().toString() + "/photo_car.jpg";
            }
            fileTemp = new File(storage);
            if (fileTemp.exists()) {
                fileTemp.delete();
            } else {
                fileTemp.createNewFile();
            }

            Util.writeBytesToFile(fileTemp, photo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Failures while writing are only logged and compression is still tried; any exception
        // from here on ends at the uncompressed return below.
        Compressor compressor = new Compressor(getActivity());
        File fileCompressed = null;
        try {
            fileCompressed = compressor.compressToFile(fileTemp);
            return Base64.encodeToString(Util.readBytesFromFile(fileCompressed), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileTemp != null && fileTemp.exists()) {
                fileTemp.delete();
            }
            if (fileCompressed != null && fileCompressed.exists()) {
                fileCompressed.delete();
            }
        }
        return Base64.encodeToString(photo, Base64.DEFAULT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Progress started in either branch is ended by insertPhoto, showError or showMessage,
        // each of which calls stopProgress.
        switch (requestCode) {
            case 3000:
                // The camera writes into mPhotoFile rather than returning data, so the file is
                // read back through a file URI.
                if (resultCode == Activity.RESULT_OK && mPhotoFile != null) {
                    startProgress();
                    Uri uri = Uri.fromFile(mPhotoFile);
                    mPresenter.setPhoto(getPhoto(uri));
                }
                break;

            case 3001:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the chosen content URI in data.
                    if (data != null) {
                        startProgress();
                        Uri photo = data.getData();
                        mPresenter.setPhoto(getPhoto(photo));
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case GALLERY_REQUEST_PERMISSIONS_CODE:
                // Re-enters openGallery only when the single read permission is granted; a denial
                // does nothing.
                if (permissions.length == 1 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                }
                break;
            case CAMERA_REQUEST_PERMISSIONS_CODE:
                // Both permissions must be granted and must arrive in the order openCamera
                // requested them.
                if (permissions.length == 2 && permissions[0].equals(Manifest.permission.CAMERA)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                }
                break;
        }
    }

    private void showSheetEmail() {
        // The keyboard is shown 400 ms later, matching the transition length, while the sheet's
        // height animates to fill the parent.
        mBinding.containerChangeEmail.setEmail(mPresenter.getUserInfo().getMEmail());
        mHandler.postDelayed(mShowKeyboard, 400);
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSetSlideBottom);
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mBinding.containerChangeEmail.getLayoutParams();
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.containerChangeEmail.setLayoutParams(params);
    }

    public void hideSheetEmail() {
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSetSlideBottom);
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mBinding.containerChangeEmail.getLayoutParams();
        // In ConstraintLayout a height of 0 means match constraints, so one pixel is the smallest
        // fixed height that collapses the sheet.
        params.height = 1;
        mBinding.containerChangeEmail.setLayoutParams(params);
    }

    @Override
    public void setResultChange(boolean result) {
        // PasswordListener callback: stores the password screen's result in the presenter, and the
        // switch shows it at the next onAttach.
        mPresenter.updateShowPassword(result);
    }

    public void openChatController(DataChatDto.DataChat dataChat) {
        // The chat data travels as Moshi JSON under the key ChatData. setRoot replaces the whole
        // back stack, so going back does not return to this profile screen.
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<DataChatDto.DataChat> adapterDataChat = moshi.adapter(DataChatDto.DataChat.class);
        String dataJson = adapterDataChat.toJson(dataChat);

        Bundle bundle = new Bundle();
        bundle.putString("ChatData", dataJson);

        getRouter().setRoot(
                RouterTransaction.with(new ChatController(bundle)).pushChangeHandler(new FadeChangeHandler()));
    }
}
