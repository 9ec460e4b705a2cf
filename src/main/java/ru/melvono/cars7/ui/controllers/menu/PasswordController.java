/*
 * Runs a four-digit code screen in one of three modes held in mType: creating a code (typed, then
 * confirmed), removing it (checked against the stored code), or unlocking (checked locally or by
 * the presenter, with growing lockouts). Digits come either from the keypad through onClickDigit
 * or from the etPass text field through its watcher, and both paths end in checkText. checkText
 * redraws the four dot/digit slots and, on the fourth digit, posts mClickConfirm, mClickNext or
 * mStartVibrate on mHandler. The presenter keeps the stored code, lockout count and date, removal
 * attempts and biometric flag, and reports back through checkPassword and success. On back, the
 * target controller receives mResult through PasswordListener.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.databinding.ControllerPasswordBinding;
import ru.melvono.cars7.di.components.DaggerPasswordComponent;
import ru.melvono.cars7.di.components.PasswordComponent;
import ru.melvono.cars7.di.modules.PasswordModule;
import ru.melvono.cars7.mvp.presenters.PasswordPresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.mvp.views.IView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.ViewHelper;

/**
 * Acts as the presenter's view; getMainView gives the activity-level progress indicator used by
 * startProgress and stopProgress.
 */
public class PasswordController extends Controller implements IView {

    /**
     * Rebuilt on every onCreateView; every Runnable posted to mHandler writes to it, so they rely
     * on a live view.
     */
    private ControllerPasswordBinding mBinding;

    // 0 - create a password, 1 - remove the password, 2 - enter the password to unlock
    private int mType;
    /**
     * Wrong entries in the current session; at 3 it triggers a lockout step in unlock mode or
     * closes the screen in create mode. setTextTime sets it back to 0 when a countdown ends.
     */
    private int mCountError = 0;
    /**
     * Seconds left in the current lockout; checkError or mStartVibrate set it, and mChangeTimeCode
     * lowers it once per second.
     */
    private int mTime = 30;
    /**
     * Display density from ViewHelper, used to turn dp into pixels for the shake offset and the
     * keypad height.
     */
    private float mDen;
    /**
     * Outcome of the presenter's save or remove call; handleBack passes it to the target, and it
     * also decides how the biometric callbacks react.
     */
    private boolean mResult;
    /**
     * In create mode, the first code once it is fixed; in the other modes, the digits typed so far
     * on the keypad.
     */
    private String mFirstPassword = "";
    /**
     * Confirmation entry in create mode, compared against mFirstPassword.
     */
    private String mSecondPassword = "";
    /**
     * Runs every delayed UI step; with no looper given, it uses the looper of the thread that
     * builds the controller.
     */
    private Handler mHandler = new Handler();
    /**
     * Animates the keypad height changes made by showCustomKeyboard and hideCustomKeyboard.
     */
    private TransitionSet mSetSlideBottom;

    private PasswordComponent mComponent;
    @Inject
    PasswordPresenter mPresenter;

    /**
     * The target controller must implement this; it receives mResult when the screen handles back.
     */
    public interface PasswordListener {
        void setResultChange(boolean result);
    }

    /**
     * The generic bound makes the target both a Controller and a listener; the mode is also
     * written to args so the Bundle constructor can read it back when the controller is rebuilt.
     */
    public <T extends Controller & PasswordListener> PasswordController(int type, T target) {
        setTargetController(target);
        mType = type;
        getArgs().putInt("TYPE_CONTROLLER", type);
    }

    /**
     * Restore path: the mode comes from args and falls back to 0, create mode, when the key is
     * absent.
     */
    public PasswordController(Bundle args) {
        super(args);
        if (args != null) {
            mType = args.getInt("TYPE_CONTROLLER", 0);
        }
    }

    @Override
    public boolean handleBack() {
        // The cast assumes the target implements PasswordListener; with no target the result is
        // not reported.
        PasswordListener listener = (PasswordListener) getTargetController();
        if (listener != null) {
            listener.setResultChange(mResult);
        }
        return super.handleBack();
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        mBinding = ControllerPasswordBinding.inflate(inflater, container, false);
        mDen = ViewHelper.getDensity(getActivity());
        // Injection must come before checkError below, which reads the presenter.
        initDagger();
        // Transition of 400 ms with ChangeBounds, so keypad height changes slide instead of
        // jumping.
        mSetSlideBottom = new TransitionSet().addTransition(new ChangeBounds()).setDuration(400).setInterpolator(new FastOutSlowInInterpolator());
        if (mType == 0) {
            mBinding.titlePassword.setText("Придумайте пароль");
        } else {
            mBinding.titlePassword.setText("Введите пароль");
        }
        // Unlock mode hides the back arrow.
        if (mType == 2) {
            mBinding.btnBack.setVisibility(View.INVISIBLE);
        }
        // Called after inflation and injection: it may hide the keypad and start a countdown left
        // over from an earlier lockout.
        checkError();
        if (getActivity() != null && mType != 2) {
            ((MainActivity) getActivity()).getCoordinatorLayout().setBackgroundColor(getResources().getColor(android.R.color.white));
        }
        mBinding.incKeyboard.btnBackspace.setOnClickListener(view -> onClickBackspace());
        mBinding.btnBack.setOnClickListener(v -> onClickBack());
        // Text-field input path: each change is split into all but the last character and the last
        // one, so checkText reveals only the newest digit. Example: "123" gives "12" and "3", so
        // count 3 shows "3" in slot three. Calling setText("") elsewhere also lands here and
        // resets all four slots to dots.
        mBinding.etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mBinding.etPass.getText().toString().length() == 0) {
                    checkText("", "");
                } else {
                    String text = mBinding.etPass.getText().toString();
                    String sub1 = text.substring(0, mBinding.etPass.getText().toString().length() - 1);
                    String sub2 = text.substring(mBinding.etPass.getText().toString().length() - 1);
                    checkText((sub1), (sub2));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Keypad digits feed onClickDigit, which builds mFirstPassword.
        mBinding.incKeyboard.btnOne.setOnClickListener(view -> onClickDigit("1"));
        mBinding.incKeyboard.btnTwo.setOnClickListener(view -> onClickDigit("2"));
        mBinding.incKeyboard.btnThree.setOnClickListener(view -> onClickDigit("3"));
        mBinding.incKeyboard.btnFour.setOnClickListener(view -> onClickDigit("4"));
        mBinding.incKeyboard.btnFive.setOnClickListener(view -> onClickDigit("5"));
        mBinding.incKeyboard.btnSix.setOnClickListener(view -> onClickDigit("6"));
        mBinding.incKeyboard.btnSeven.setOnClickListener(view -> onClickDigit("7"));
        mBinding.incKeyboard.btnEight.setOnClickListener(view -> onClickDigit("8"));
        mBinding.incKeyboard.btnNine.setOnClickListener(view -> onClickDigit("9"));
        mBinding.incKeyboard.btnZero.setOnClickListener(view -> onClickDigit("0"));
        mBinding.incKeyboard.btnFingerprint.setOnClickListener(view -> onClickFingerprint());
        return mBinding.getRoot();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Only unlock mode uses the keypad; the other modes force the soft keyboard open. The
        // keypad opens when no lockout is recorded, or when a restored countdown has run out and
        // the count has not reached 5.
        if (mType != 2) {
            showKeyboard();
        } else if (mPresenter.getCountCode() == 0 || (mTime <= 0 && mPresenter.getCountCode() != 5)) {
            // A lockout restored by checkError keeps the keypad hidden.
            showCustomKeyboard();
        }
        // In unlock mode with biometrics usable and enabled, the prompt opens at once. The
        // fingerprint button stays visible only in that case or in create mode with biometrics
        // usable; otherwise it is hidden.
        if (checkBioMetricExistence() && mPresenter.isBiometric() && mType == 2) {
            showBioMetricDialog();
        } else if (mType != 0 || !checkBioMetricExistence()) {
            mBinding.incKeyboard.btnFingerprint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        // checkError starts the countdown again when the view is created anew.
        mHandler.removeCallbacks(mChangeTimeCode);
        super.onDestroyView(view);
    }

    @Override
    public void initDagger() {
        // The module receives this controller as its view; inject fills mPresenter, and each new
        // view builds a new component.
        mComponent = DaggerPasswordComponent.builder().passwordModule(new PasswordModule(this)).build();
        mComponent.inject(this);

    }

    @Nullable
    @Override
    public IMainActivityView getMainView() {
        // Returns null when detached or hosted elsewhere, and the progress helpers skip the call
        // in that case.
        return (getActivity() instanceof MainActivity) ? (MainActivity) getActivity() : null;
    }

    @Override
    public void showError(Throwable throwable) {

    }

    @Override
    public void showMessage(String message) {

    }

    public PasswordComponent getComponent() {
        return mComponent;
    }

    private void checkError() {
        // Only unlock mode with a recorded lockout. Time left is the tier length minus the seconds
        // since the saved date: count 1 gives 60 s, 2 gives 180, 3 gives 300, 4 or more give 900.
        // Example: count 2, locked 50 s ago, gives mTime 130, so the keypad hides and the
        // countdown resumes.
        if (mType == 2 && mPresenter.getCountCode() != 0) {
            DateTime date = DateTime.parse(mPresenter.getDateCode());
            int seconds = Seconds.secondsBetween(date, DateTime.now()).getSeconds();
            switch (mPresenter.getCountCode()) {
                case 1:
                    mTime = 60 - seconds;
                    break;
                case 2:
                    mTime = 60 * 3 - seconds;
                    break;
                case 3:
                    mTime = 60 * 5 - seconds;
                    break;
                default:
                    mTime = 60 * 15 - seconds;
                    break;
            }
            if (mTime > 0) {
                hideCustomKeyboard();
                mHandler.postDelayed(mChangeTimeCode, 1000);
            } else if (mPresenter.getCountCode() == 5) {
                hideCustomKeyboard();
                mBinding.txtTime.setText("Копия приложения заблокирована");
            }
        }
    }


    /**
     * The old value is passed as text and the new digit as sub, so checkText sees the full length
     * and shows only the newest digit. Taps made while a result is pending push the length past 4,
     * which checkText ignores until mClearText empties the code.
     */
    void onClickDigit(String digit) {
        String pass = mFirstPassword;
        vibrate();
        if (mFirstPassword.length() - 1 == -1) {
            mFirstPassword = digit;
        } else {
            mFirstPassword += digit;
        }
        checkText(pass, digit);
    }

    /**
     * A 35 ms buzz, using VibrationEffect from API 26 and the older call below that. getActivity()
     * is used without a check, so the controller must be attached.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect effect = VibrationEffect.createOneShot(35, VibrationEffect.DEFAULT_AMPLITUDE);
            if (vibrator != null) {
                vibrator.vibrate(effect);
            }
        } else {
            if (vibrator != null) {
                vibrator.vibrate(35);
            }
        }
    }

    /**
     * Acts only in unlock mode. The remainder goes to checkText with an empty sub, so slots above
     * the new length go back to dots. Example: "123" becomes "12", and slots three and four show
     * dots.
     */
    void onClickBackspace() {
        if (mType == 2) {
            if (mFirstPassword.length() == 0) {
                return;
            }
            if (mFirstPassword.length() == 1) {
                mFirstPassword = "";
                checkText("", "");
            } else {
                mFirstPassword = mFirstPassword.substring(0, mFirstPassword.length() - 1);
                checkText(mFirstPassword, "");
            }
        }
    }

    void onClickFingerprint() {
        if (checkBioMetricExistence())
            showBioMetricDialog();
    }

    void onClickBack() {
        hideKeyboard();
        getRouter().popCurrentController();
    }

    /**
     * text is the earlier digits and sub the newest one; count is their total length. Slots above
     * count go back to dots, slot count shows sub when sub is not empty, and lower slots are left
     * as they are. Lengths above 4 change nothing.
     */
    private void checkText(String text, String sub) {
        int count = (text + sub).length();
        if (count == 0) {
            mBinding.dotFour.setVisibility(View.VISIBLE);
            mBinding.txtFour.setVisibility(View.INVISIBLE);
            mBinding.dotThree.setVisibility(View.VISIBLE);
            mBinding.txtThree.setVisibility(View.INVISIBLE);
            mBinding.dotTwo.setVisibility(View.VISIBLE);
            mBinding.txtTwo.setVisibility(View.INVISIBLE);
            mBinding.dotOne.setVisibility(View.VISIBLE);
            mBinding.txtOne.setVisibility(View.INVISIBLE);
        } else if (count == 1) {
            mBinding.dotFour.setVisibility(View.VISIBLE);
            mBinding.txtFour.setVisibility(View.INVISIBLE);
            mBinding.dotThree.setVisibility(View.VISIBLE);
            mBinding.txtThree.setVisibility(View.INVISIBLE);
            mBinding.dotTwo.setVisibility(View.VISIBLE);
            mBinding.txtTwo.setVisibility(View.INVISIBLE);
            if (!sub.isEmpty()) {
                mBinding.dotOne.setVisibility(View.INVISIBLE);
                mBinding.txtOne.setText(sub);
                mBinding.txtOne.setVisibility(View.VISIBLE);
            }
        } else if (count == 2) {
            mBinding.dotFour.setVisibility(View.VISIBLE);
            mBinding.txtFour.setVisibility(View.INVISIBLE);
            mBinding.dotThree.setVisibility(View.VISIBLE);
            mBinding.txtThree.setVisibility(View.INVISIBLE);
            if (!sub.isEmpty()) {
                mBinding.dotTwo.setVisibility(View.INVISIBLE);
                mBinding.txtTwo.setText(sub);
                mBinding.txtTwo.setVisibility(View.VISIBLE);
            }

        } else if (count == 3) {
            mBinding.dotFour.setVisibility(View.VISIBLE);
            mBinding.txtFour.setVisibility(View.INVISIBLE);
            if (!sub.isEmpty()) {
                mBinding.dotThree.setVisibility(View.INVISIBLE);
                mBinding.txtThree.setText(sub);
                mBinding.txtThree.setVisibility(View.VISIBLE);
            }
        } else if (count == 4) {
            if (!sub.isEmpty()) {
                mBinding.dotFour.setVisibility(View.INVISIBLE);
                mBinding.txtFour.setText(sub);
                mBinding.txtFour.setVisibility(View.VISIBLE);
                // A decision is made only when a fourth digit arrives, never on a backspace to
                // length 4.
                if (mType == 1 || mType == 2) {
                    // With no locally stored code, unlock mode asks the presenter to check it,
                    // shows progress, and waits for checkPassword.
                    if (mType == 2 && mPresenter.getPassword().isEmpty()) {
                        startProgress();
                        mPresenter.checkPassword(mFirstPassword);
                    } else if ((mType == 2 && mPresenter.getPassword().equals(mFirstPassword)) || (mType == 1 && (text + sub).equals(mPresenter.getPassword()))) {
                        // Removal with biometrics enabled needs a fingerprint first; that callback
                        // clears the flag and then posts mClickNext.
                        if (mType == 1 && checkBioMetricExistence() && mPresenter.isBiometric()) {
                            showBioMetricDialog();
                        } else {
                            // The 100 ms delay lets the fourth digit show before moving on; errors
                            // wait 200 ms.
                            mHandler.postDelayed(mClickNext, 100);
                        }
                    } else {
                        mHandler.postDelayed(mStartVibrate, 200);
                    }
                } else {
                    // Create mode: an empty mFirstPassword means this is the first entry, so it is
                    // kept and the screen asks for confirmation; otherwise the entry is the
                    // confirmation and is compared.
                    if (mFirstPassword.isEmpty()) {
                        mFirstPassword = text + sub;
                        mHandler.postDelayed(mClickConfirm, 100);
                    } else {
                        mSecondPassword = text + sub;
                        if (mFirstPassword.equals(mSecondPassword)) {
                            mHandler.postDelayed(mClickNext, 100);
                        } else {
                            mHandler.postDelayed(mStartVibrate, 200);
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the entry red, buzzes and shakes, then handles the failure by mode. mClearText resets
     * the screen 1 s later, except when create mode closes the screen.
     */
    private Runnable mStartVibrate = () -> {
        if (mType == 0) {
            mBinding.titlePassword.setText("Пароли не совпадают");
        } else {
            mBinding.titlePassword.setText("Неверный пароль");
        }
        mBinding.titlePassword.setTextColor(getResources().getColor(R.color.color_red));
        mBinding.txtOne.setTextColor(getResources().getColor(R.color.color_red));
        mBinding.txtTwo.setTextColor(getResources().getColor(R.color.color_red));
        mBinding.txtThree.setTextColor(getResources().getColor(R.color.color_red));
        mBinding.txtFour.setTextColor(getResources().getColor(R.color.color_red));
        vibrate();
        animateVibrate();
        // Unlock mode: the third miss in a session raises the stored lockout count, saves the time
        // and hides the keypad. Counts below 5 start a tiered countdown; example: count 3 gives
        // mTime 300, shown as "05:00". Count 5 starts no countdown, and setTextTime shows the
        // blocked message.
        if (mType == 2) {
            mCountError++;
            if (mCountError == 3) {
                mPresenter.upCountCode();
                mPresenter.saveDateCode(DateTime.now());
                hideCustomKeyboard();
                if (mPresenter.getCountCode() < 5) {
                    if (mPresenter.getCountCode() == 1) {
                        mTime = 60;
                    } else if (mPresenter.getCountCode() == 2) {
                        mTime = 60 * 3;
                    } else if (mPresenter.getCountCode() == 3) {
                        mTime = 60 * 5;
                    } else {
                        mTime = 60 * 15;
                    }
                    mHandler.postDelayed(this.mChangeTimeCode, 1000);
                }
                setTextTime();
            }
            mHandler.postDelayed(this.mClearText, 1000);
        } else if (mType == 1) {
            mPresenter.upCountRemove();
            if (mPresenter.getCountRemove() == 3) {
                hideKeyboard();
                getRouter().popCurrentController();
            }
            mHandler.postDelayed(this.mClearText, 1000);
        } else {
            // Create mode: the third mismatched confirmation closes the screen.
            mCountError++;
            if (mCountError == 3) {
                hideKeyboard();
                getRouter().popCurrentController();
            } else mHandler.postDelayed(this.mClearText, 1000);
        }
    };

    /**
     * Restores the title and colours and shows four dots. Create mode keeps the first code and
     * clears only the confirmation; other modes clear the typed code. Clearing etPass also runs
     * the watcher with empty text.
     */
    private Runnable mClearText = () -> {
        if (mType == 0 && mFirstPassword.isEmpty()) {
            mBinding.titlePassword.setText("Придумайте пароль");
        } else if (mType == 0) {
            mBinding.titlePassword.setText("Подтвердите пароль");
        } else {
            mBinding.titlePassword.setText("Введите пароль");
        }
        mBinding.titlePassword.setTextColor(getResources().getColor(R.color.color_primary));
        mBinding.txtOne.setTextColor(getResources().getColor(R.color.color_primary));
        mBinding.txtTwo.setTextColor(getResources().getColor(R.color.color_primary));
        mBinding.txtThree.setTextColor(getResources().getColor(R.color.color_primary));
        mBinding.txtFour.setTextColor(getResources().getColor(R.color.color_primary));
        mBinding.dotFour.setVisibility(View.VISIBLE);
        mBinding.txtFour.setVisibility(View.INVISIBLE);
        mBinding.dotThree.setVisibility(View.VISIBLE);
        mBinding.txtThree.setVisibility(View.INVISIBLE);
        mBinding.dotTwo.setVisibility(View.VISIBLE);
        mBinding.txtTwo.setVisibility(View.INVISIBLE);
        mBinding.dotOne.setVisibility(View.VISIBLE);
        mBinding.txtOne.setVisibility(View.INVISIBLE);
        if (mType == 0) {
            mSecondPassword = "";
        } else {
            mFirstPassword = "";
        }
        mBinding.etPass.setText("");
    };

    private void animateVibrate() {
        // Each digit moves from a 10 dp offset back to 0 and repeats 4 times. The set's 74 ms
        // duration replaces the children's 70 ms, so the shake lasts about 5 × 74 = 370 ms.
        ObjectAnimator oneAnim = ObjectAnimator.ofFloat(mBinding.txtOne, View.TRANSLATION_X, mDen * 10, 0);
        oneAnim.setRepeatCount(4);
        oneAnim.setDuration(70);

        ObjectAnimator twoAnim = ObjectAnimator.ofFloat(mBinding.txtTwo, View.TRANSLATION_X, mDen * 10, 0);
        twoAnim.setRepeatCount(4);
        twoAnim.setDuration(70);

        ObjectAnimator threeAnim = ObjectAnimator.ofFloat(mBinding.txtThree, View.TRANSLATION_X, mDen * 10, 0);
        threeAnim.setRepeatCount(4);
        threeAnim.setDuration(70);

        ObjectAnimator fourAmin = ObjectAnimator.ofFloat(mBinding.txtFour, View.TRANSLATION_X, mDen * 10, 0);
        fourAmin.setRepeatCount(4);
        fourAmin.setDuration(70);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(74);
        set.playTogether(oneAnim, twoAnim, threeAnim, fourAmin);
        set.start();
    }

    /**
     * Schedules the next tick before calling setTextTime, so the removeCallbacks there, run at
     * zero, cancels that just-posted tick.
     */
    private Runnable mChangeTimeCode = () -> {
        mTime--;
        mHandler.postDelayed(this.mChangeTimeCode, 1000);
        setTextTime();
    };

    private void setTextTime() {
        // Count 5 in unlock mode shows only the blocked message and never ends a countdown.
        if (mType == 2 && mPresenter.getCountCode() == 5) {
            mBinding.titlePassword.setText("Копия приложения заблокирована");
        } else {
            // The check is exact: the countdown clears the counter, stops ticking and brings back
            // the keyboard for the mode only when mTime hits 0.
            if (mTime == 0) {
                mCountError = 0;
                mHandler.removeCallbacks(mChangeTimeCode);
                mBinding.txtTime.setText("");
                if (mType == 2) {
                    showCustomKeyboard();
                } else {
                    showKeyboard();
                }
            } else {
                String time = timeString();
                Spannable span2 = new SpannableString("Пароль можно ввести через " + time);
                Typeface medium = Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf");
                // The prefix is 26 characters, so 0..26 covers it in grey from one font asset, and
                // 26..26+length covers the time in the accent colour from the other.
                span2.setSpan(new CustomTypefaceSpan("", medium), 0, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray)), 0, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Typeface light = Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf");
                span2.setSpan(new CustomTypefaceSpan("", light), 26, 26 + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_accent)), 26, 26 + time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.txtTime.setText(span2);
            }
        }
    }

    /**
     * Example: 130 s gives minute 2, second 10, shown as "02:10". The longest tier, 900 s, gives
     * "15:00", so the % 60 on minutes never wraps.
     */
    private String timeString() {
        int minute = (mTime / 60) % 60;
        int second = mTime % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * Switches to the confirmation step; clearing etPass runs the watcher once with empty text as
     * well.
     */
    private Runnable mClickConfirm = () -> {
        mBinding.titlePassword.setText("Подтвердите пароль");
        mBinding.etPass.setText("");
        mBinding.dotFour.setVisibility(View.VISIBLE);
        mBinding.txtFour.setVisibility(View.INVISIBLE);
        mBinding.dotThree.setVisibility(View.VISIBLE);
        mBinding.txtThree.setVisibility(View.INVISIBLE);
        mBinding.dotTwo.setVisibility(View.VISIBLE);
        mBinding.txtTwo.setVisibility(View.INVISIBLE);
        mBinding.dotOne.setVisibility(View.VISIBLE);
        mBinding.txtOne.setVisibility(View.INVISIBLE);
    };

    private Runnable mClickNext = () -> {
        // Unlock success sets the lockout count back to 0 and makes MainController the only
        // controller on the stack. Create and remove show progress and call the presenter, which
        // answers through success.
        if (mType == 2) {
            mPresenter.setCountCode(0);
            getRouter().setRoot(RouterTransaction.with(new MainController()).pushChangeHandler(new HorizontalChangeHandler()));
        } else {
            startProgress();
            if (mType == 0) {
                hideKeyboard();
                mPresenter.savePassword(mFirstPassword);
            } else if (mType == 1) {
                mPresenter.setCountRemove(0);
                hideKeyboard();
                mPresenter.removePassword();
            }
        }
    };

    /**
     * Presenter callback for the unlock check; it posts the next step on mHandler instead of
     * running it within the callback.
     */
    public void checkPassword(boolean result) {
        stopProgress();
        if (result) {
            mHandler.post(mClickNext);
        } else {
            mHandler.post(mStartVibrate);
        }
    }

    /**
     * Presenter callback after saving or removing. A successful create with biometrics usable
     * offers fingerprint enrolment; otherwise the activity is asked to go back.
     */
    public void success(boolean result) {
        stopProgress();
        mResult = result;
        if (mResult && checkBioMetricExistence() && mType == 0) {
            showBioMetricDialog();
        } else {
            if (getActivity() != null)
                getActivity().onBackPressed();
        }
    }

    private void startProgress() {
        if (getMainView() != null) {
            getMainView().showProgress();
        }
    }

    private void stopProgress() {
        if (getMainView() != null) {
            getMainView().dismissProgress();
        }
    }

    private void showKeyboard() {
        // Focus must be on etPass before the forced toggle, so typed digits reach the watcher.
        mBinding.etPass.setFocusableInTouchMode(true);
        mBinding.etPass.requestFocus();
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(mBinding.etPass.getWindowToken(), 0);
        }
    }

    private void showCustomKeyboard() {
        // Opens the keypad to 280 dp, animated by mSetSlideBottom.
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSetSlideBottom);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.incKeyboard.containerKeyboard.getLayoutParams();
        params.height = (int) (280 * mDen);
        mBinding.incKeyboard.containerKeyboard.setLayoutParams(params);
    }

    private void hideCustomKeyboard() {
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSetSlideBottom);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.incKeyboard.containerKeyboard.getLayoutParams();
        // Collapses the keypad to 1 dp (mDen pixels), not to zero.
        params.height = (int) mDen;
        mBinding.incKeyboard.containerKeyboard.setLayoutParams(params);
    }

    /**
     * Turns the chat data into JSON with Moshi under the "ChatData" argument, then makes a
     * ChatController the only controller on the stack with a fade.
     */
    public void openChatController(DataChatDto.DataChat data) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<DataChatDto.DataChat> jsonAdapter = moshi.adapter(DataChatDto.DataChat.class);
        String json = jsonAdapter.toJson(data);
        Bundle bundle = new Bundle();
        bundle.putString("ChatData", json);
        getRouter().setRoot(RouterTransaction.with(new ChatController(bundle)).pushChangeHandler(new FadeChangeHandler()));
    }

    private boolean checkBioMetricExistence() {
        // True only when the device reports BIOMETRIC_SUCCESS, meaning biometric authentication
        // can be used now.
        return BiometricManager.from(getActivity()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * The callbacks handle two cases. After a successful create (mResult in create mode), success
     * saves the biometric flag and any error or failed try goes back without saving it. In all
     * other cases only success acts: remove mode clears the flag, then mClickNext runs. The title
     * and button text depend on whether this is create mode.
     */
    private void showBioMetricDialog() {
        hideKeyboard();
        Executor executor = ContextCompat.getMainExecutor(getActivity());
        BiometricPrompt biometricPrompt = new BiometricPrompt((MainActivity) getActivity(), executor, new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                if (mResult && mType == 0) {
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                if (mResult && mType == 0) {
                    Objects.requireNonNull(getActivity()).onBackPressed();
                }
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                if (mResult && mType == 0) {
                    mPresenter.saveBiometric(true);
                    Objects.requireNonNull(getActivity()).onBackPressed();
                } else {
                    if (mType == 1) {
                        mPresenter.saveBiometric(false);
                    }
                    mHandler.post(mClickNext);
                }
            }
        });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getResources().getString(mType != 0 ? R.string.title_sign_fingerprint : R.string.title_fingerprint))
                .setNegativeButtonText(getResources().getString(mType != 0 ? R.string.btn_back : R.string.btn_cancel))
                .build();
        biometricPrompt.authenticate(promptInfo);

    }
}
