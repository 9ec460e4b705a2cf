/*
 * Runs a screen where the user types a four-digit code on a built-in keypad, with a countdown
 * before a repeat call may be requested. Keypad taps feed DotCodeView. Its onChange callback fades
 * the submit button's background in or out as the code reaches or leaves four digits, and
 * submitting hands the code to the injected presenter. The public result methods each first
 * dismiss the activity's progress indicator, then mark the code as wrong, show a dialog, or
 * replace or push a controller on the router. A Handler-driven runnable counts mTime down once a
 * second between onAttach and onDetach.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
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

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.databinding.EnterCodeControllerBinding;
import ru.melvono.cars7.di.components.DaggerEnterCodeComponent;
import ru.melvono.cars7.di.components.EnterCodeComponent;
import ru.melvono.cars7.di.modules.EnterCodeModule;
import ru.melvono.cars7.mvp.presenters.EnterCodePresenter;
import ru.melvono.cars7.mvp.views.IMainActivityView;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.animation.CircleChangeHandler;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.menu.PasswordController;
import ru.melvono.cars7.ui.custom_views.DotCodeView;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class EnterCodeController extends Controller implements DotCodeView.CallbackDotView {
    /**
     * Values for mCurrentState, tracking whether the submit button's background transition sits at
     * its start (disabled) or its end (enabled).
     */
    private static final int DISABLE_STATE = 0;
    private static final int ENABLE_STATE = 1;
    /**
     * Set by initDagger from EnterCodeComponent and null until onCreateView has run.
     */
    @Inject
    EnterCodePresenter mPresenter;
    private EnterCodeControllerBinding mBinding;
    private EnterCodeComponent mEnterCodeComponent;
    private TransitionSet mSetSlideBottom;
    /**
     * Screen density from ViewHelper, used to turn the keyboard height from dp into pixels.
     */
    private float mDen;
    /**
     * The button background is cast to TransitionDrawable, so the layout must give btnSetCode a
     * transition drawable or onCreateView throws ClassCastException.
     */
    private TransitionDrawable transition;
    /**
     * Changed only together with a start or reverse of the transition, so the state and the
     * drawable stay in step.
     */
    private int mCurrentState = 0;
    /**
     * True while the keypad is expanded; handleBack reads it to collapse the keypad instead of
     * leaving the screen.
     */
    private boolean isShowKeyboard;
    /**
     * Built with the no-argument constructor, so callbacks run on the looper of the thread that
     * creates the controller.
     */
    private final Handler mHandler = new Handler();
    /**
     * Seconds left before a repeat call is allowed. It is not reset on detach, so reattaching
     * resumes from the remaining value.
     */
    private int mTime = 60;
    /**
     * One countdown tick decrements mTime, reschedules itself one second later and redraws the
     * label. Starting from 60, the first tick shows 00:59 and the sixtieth shows 00:00. The
     * sixty-first tick finds zero, stops rescheduling and shows the repeat-call text.
     */
    private final Runnable mChangeTimeCode = new Runnable() {
        @Override
        public void run() {
            if (mTime == 0) {
                String sub = "Повторный звонок";
                Spannable spannable = new SpannableString(sub);
                Typeface fontSemi =
                        Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf");
                // The range 0 to 16 is the whole 16-character label, so the semibold face and
                // primary colour cover all of it.
                spannable.setSpan(new CustomTypefaceSpan("", fontSemi), 0, 16,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_primary)), 0, 16,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // No postDelayed follows on this path, so the countdown ends here and onClickReset
                // starts reacting because mTime is 0.
                mBinding.txtTime.setText(spannable);
                return;
            }
            mTime -= 1;
            mHandler.postDelayed(mChangeTimeCode, 1000);
            setTextTime();
        }
    };

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mBinding = EnterCodeControllerBinding.inflate(inflater, container, false);
        mDen = ViewHelper.getDensity(getActivity());
        // Must run before anything reads mPresenter, which onClickDone and openMainController both
        // use.
        initDagger();


        // Shared by showCustomKeyboard and hideCustomKeyboard to animate the keyboard container's
        // height change over 400 ms.
        mSetSlideBottom =
                new TransitionSet().addTransition(new ChangeBounds() ).setDuration(400)
                        .setInterpolator(new FastOutSlowInInterpolator());
        transition = (TransitionDrawable) mBinding.btnSetCode.getBackground();
        // Clearing the transformation method shows the button text as written, without a
        // transformation such as all-caps.
        mBinding.btnSetCode.setTransformationMethod(null);
        mBinding.containerCode.setCallback(this);
        mBinding.containerCode.setOnClickListener(v -> showCustomKeyboard());
        mBinding.txtTime.setOnClickListener(v -> onClickReset());
        mBinding.btnSetCode.setOnClickListener(v -> onClickDone());
        mBinding.incKeyboard.btnBackspace.setOnClickListener(v -> onClickBackspace());
        mBinding.incKeyboard.btnOne.setOnClickListener(v -> onClickDigit("1"));
        mBinding.incKeyboard.btnTwo.setOnClickListener(v -> onClickDigit("2"));
        mBinding.incKeyboard.btnThree.setOnClickListener(v -> onClickDigit("3"));
        mBinding.incKeyboard.btnFour.setOnClickListener(v -> onClickDigit("4"));
        mBinding.incKeyboard.btnFive.setOnClickListener(v -> onClickDigit("5"));
        mBinding.incKeyboard.btnSix.setOnClickListener(v -> onClickDigit("6"));
        mBinding.incKeyboard.btnSeven.setOnClickListener(v -> onClickDigit("7"));
        mBinding.incKeyboard.btnEight.setOnClickListener(v -> onClickDigit("8"));
        mBinding.incKeyboard.btnNine.setOnClickListener(v -> onClickDigit("9"));
        mBinding.incKeyboard.btnZero.setOnClickListener(v -> onClickDigit("0"));
        // INVISIBLE rather than GONE, so the button keeps its space in the keypad layout.
        mBinding.incKeyboard.btnFingerprint.setVisibility(View.INVISIBLE);
        return mBinding.getRoot();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // The first tick comes after 100 ms; the runnable then reposts itself every second.
        mHandler.postDelayed(mChangeTimeCode, 100);
        showCustomKeyboard();
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
        // Stops the countdown while detached; mTime keeps its value.
        mHandler.removeCallbacks(mChangeTimeCode);
    }

    @Override
    public boolean handleBack() {
        // Back first collapses an open keypad and consumes the event; only with the keypad hidden
        // does it fall through to the default handling.
        if (isShowKeyboard){
            hideCustomKeyboard();
            return true;
        }
        return super.handleBack();
    }

    private void initDagger() {
        // Builds a component around an EnterCodeModule that holds this controller and injects
        // mPresenter; the component is kept for getEnterCodeComponent.
        mEnterCodeComponent =
                DaggerEnterCodeComponent.builder().enterCodeModule(new EnterCodeModule(this))
                        .build();
        mEnterCodeComponent.inject(this);
    }

    public EnterCodeComponent getEnterCodeComponent() {
        return mEnterCodeComponent;
    }

    /**
     * Each keypad button passes its own digit to DotCodeView, which reports the updated code
     * through onChange.
     */
    void onClickDigit(String number) {
        mBinding.containerCode.setDigital(number);
    }

    void onClickBackspace() {
        mBinding.containerCode.onClickBackspace();
    }

    private void showCustomKeyboard() {
        isShowKeyboard = true;
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSetSlideBottom);
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mBinding.incKeyboard.containerKeyboard.getLayoutParams();
        // Converts 280 dp to pixels; a density of 2.0 gives 560 px. The delayed transition started
        // above animates the change.
        params.height = (int) (280 * mDen);
        mBinding.incKeyboard.containerKeyboard.setLayoutParams(params);
    }

    private void hideCustomKeyboard() {
        isShowKeyboard = false;
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSetSlideBottom);
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mBinding.incKeyboard.containerKeyboard.getLayoutParams();
        // collapse the keyboard to a height of 1dp
        params.height = (int) (mDen);
        mBinding.incKeyboard.containerKeyboard.setLayoutParams(params);
    }

    /**
     * Plays the background transition only when the code crosses the four-digit mark. Typing the
     * fourth digit in DISABLE_STATE starts it, and deleting one in ENABLE_STATE reverses it. Other
     * lengths change nothing, so repeated callbacks at the same length never replay the animation.
     */
    @Override
    public void onChange(String code) {
        if (code.length() == 4 && mCurrentState == DISABLE_STATE) {
            transition.startTransition(200);
            mCurrentState = ENABLE_STATE;
        } else if (code.length() != 4 && mCurrentState == ENABLE_STATE) {
            transition.reverseTransition(200);
            mCurrentState = DISABLE_STATE;
        }
    }

    private void onClickDone() {
        // Taps are ignored until four digits have enabled the button.
        if (mCurrentState != ENABLE_STATE) {
            return;
        }
        // Collapses the keypad and shows progress before the presenter receives the code read from
        // DotCodeView.
        hideCustomKeyboard();
        getMainView().showProgress();
        mPresenter.sendCode(mBinding.containerCode.getText());
    }

    /**
     * Marks the code view as wrong and fades the button back. Resetting mCurrentState to
     * DISABLE_STATE lets the next four-digit code start the transition again.
     */
    public void showError() {
        getMainView().dismissProgress();
        mBinding.containerCode.setError();
        transition.reverseTransition(200);
        mCurrentState = 0;
    }

    /**
     * Shows a dialog that can't be cancelled. Its only button closes it and makes SignInController
     * the new root, dropping the back stack.
     */
    public void showMessage(String head, String msg) {
        getMainView().dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setTitle(head);
        builder.setCancelable(false);
        builder.setPositiveButton("Понятно", (dialog, which) -> {
            dialog.cancel();
            getRouter().setRoot(RouterTransaction.with(new SignInController())
                    .pushChangeHandler(new HorizontalChangeHandler()));
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns the host activity as IMainActivityView when it is a MainActivity, and null
     * otherwise.
     */
    public IMainActivityView getMainView() {
        if (getActivity() instanceof MainActivity) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    private void setTextTime() {
        String time = timeString();

        // Length of the fixed prefix: the first line with its line break is 25 characters and the
        // second line's text is 12, so the time starts at index 37.
        int index = 37;
        String sub = "Сделать повторный звонок\n" + "можно через " + time;
        Spannable spannable = new SpannableString(sub);
        Typeface fontLight = Typeface.createFromAsset(getActivity().getAssets(), "open_sans.ttf");
        // The prefix gets the regular face and gray. The time after it gets semibold and the
        // accent colour, for example indices 37 to 42 for "00:59".
        spannable.setSpan(new CustomTypefaceSpan("", fontLight), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_gray)), 0, index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Typeface fontSemi =
                Typeface.createFromAsset(getActivity().getAssets(), "open_sans_semibold.ttf");
        spannable.setSpan(new CustomTypefaceSpan("", fontSemi), index, time.length() + index,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_accent)),
                index, time.length() + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.txtTime.setText(spannable);
    }

    private String timeString() {
        // Splits mTime into minutes and seconds, so 60 gives 01:00 and 59 gives 00:59. The % 60 on
        // minutes wraps values of an hour or more.
        int seconds = mTime % 60;
        int minutes = mTime / 60 % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    private void onClickReset() {
        // Taps on the timer label do nothing until the countdown reaches zero; after that they
        // send the user back to SignInController as the new root.
        if (mTime == 0) {
            getRouter().setRoot(RouterTransaction.with(new SignInController())
                    .pushChangeHandler(new HorizontalChangeHandler()));
        }
    }

    /**
     * Serialises the chat data to JSON with Moshi and passes it under the key "ChatData" to a
     * ChatController, which replaces the back stack.
     */
    public void openChatController(DataChatDto.DataChat data) {
        getMainView().dismissProgress();
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<DataChatDto.DataChat> adapter = moshi.adapter(DataChatDto.DataChat.class);
        String json = adapter.toJson(data);

        Bundle bundle = new Bundle();
        bundle.putString("ChatData", json);
        getRouter().setRoot(RouterTransaction.with(new ChatController(bundle))
                .pushChangeHandler(new FadeChangeHandler()));
    }

    public void openMainController() {
        getMainView().dismissProgress();

        // When mPresenter.isPassword() is true, PasswordController is pushed on top, leaving this
        // screen beneath it; otherwise MainController replaces the back stack.
        if (mPresenter.isPassword()){
            getRouter().pushController(RouterTransaction.with(new PasswordController(2, null))
                    .pushChangeHandler(new HorizontalChangeHandler())
                    .popChangeHandler(new HorizontalChangeHandler()));
        } else {
            getRouter().setRoot(RouterTransaction.with(new MainController())
                    .pushChangeHandler(new FadeChangeHandler()));
        }
    }

    /**
     * Returns to SignInController as root, using a 400 ms circular change animation.
     */
    public void showEnterController() {
        getMainView().dismissProgress();
        getRouter().setRoot(RouterTransaction.with(new SignInController())
                .pushChangeHandler(new CircleChangeHandler(400L)));
    }
}
