/*
 * Shows a four-slot code entry in which each slot is a dot until a digit is typed, then a text
 * view showing that digit. setDigital appends a digit and onClickBackspace removes the last one.
 * Both keep mText and the slot visibility in step through checkText, then pass the new text to the
 * callback. setError turns the digits red, vibrates and shakes the four text views. When the shake
 * ends, clearText restores the colour, puts back every dot and empties mText.
 */
package ru.melvono.cars7.ui.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.DotCodeViewBinding;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class DotCodeView extends ConstraintLayout{

    /**
     * Digits entered so far, at most four when fed single characters; the length of this string
     * decides which slot checkText updates.
     */
    private String mText = "";
    private CallbackDotView mCallback;
    private DotCodeViewBinding mBinding;
    /**
     * Screen density, used to turn the shake distance from dp into pixels.
     */
    private float mDen;

    public DotCodeView(Context context) {
        super(context);
        init(context);
    }

    public DotCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mDen = ViewHelper.getDensity(context);
        // Inflating with attachToParent true puts the layout's dots and text views directly under
        // this ConstraintLayout.
        mBinding = DotCodeViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void  setCallback(CallbackDotView callback){
        mCallback = callback;
    }

    public void setDigital(String digital){
        // Once four characters are held, further input is dropped with no vibration and no
        // callback.
        if(mText.length() == 4){
            return;
        }
        String oldText = mText;
        vibrate();

        // True only when mText is empty; both branches end with the digit appended.
        if (mText.length() - 1 == -1) {
            mText = digital;
        } else {
            mText = mText + digital;
        }
        // oldText plus digit has the new length, so the digit lands in that slot: with "12" and
        // "7", length 3 shows 7 in txtThree.
        checkText(oldText, digital);
        if (mCallback != null){
            mCallback.onChange(mText);
        }
    }

    public String getText(){
        return mText;
    }

    /**
     * Removes the last character and refreshes the slots; does nothing when the text is empty.
     */
    public void onClickBackspace() {
        if(mText.length() == 0){
            return;
        }
        if(mText.length() == 1){
            mText = "";

            checkText("", "");
        }
        else{
            mText = mText.substring(0, mText.length() - 1);
            // mText is already shortened here and digital is empty, so checkText only turns slots
            // past the new length back into dots: going from "123" to "12" gives length 2, which
            // restores dotThree and dotFour while slots one and two keep their digits.
            checkText(mText, "");
        }
        if(mCallback != null){
            mCallback.onChange(mText);
        }
    }

    /**
     * lengthText is the number of slots now filled. Every slot after it is reset to a dot, and a
     * non-empty digital is written into slot lengthText. Slots before it are not touched, so
     * earlier digits stay shown.
     */
    private void checkText(String oldText, String digital) {
        int lengthText = (oldText + digital).length();

        if(lengthText == 0){
            mBinding.dotFour.setVisibility(View.VISIBLE);
            mBinding.txtFour.setVisibility(View.INVISIBLE);

            mBinding.dotThree.setVisibility(View.VISIBLE);
            mBinding.txtThree.setVisibility(View.INVISIBLE);

            mBinding.dotTwo.setVisibility(View.VISIBLE);
            mBinding.txtTwo.setVisibility(View.INVISIBLE);

            mBinding.dotOne.setVisibility(View.VISIBLE);
            mBinding.txtOne.setVisibility(View.INVISIBLE);
        }
        else if(lengthText == 1){
            mBinding.dotFour.setVisibility(View.VISIBLE);
            mBinding.txtFour.setVisibility(View.INVISIBLE);

            mBinding.dotThree.setVisibility(View.VISIBLE);
            mBinding.txtThree.setVisibility(View.INVISIBLE);

            mBinding.dotTwo.setVisibility(View.VISIBLE);
            mBinding.txtTwo.setVisibility(View.INVISIBLE);

            if(!digital.isEmpty()){
                mBinding.dotOne.setVisibility(View.INVISIBLE);
                mBinding.txtOne.setText(digital);
                mBinding.txtOne.setVisibility(View.VISIBLE);
            }
        }
        else if(lengthText == 2){
            mBinding.dotFour.setVisibility(View.VISIBLE);
            mBinding.txtFour.setVisibility(View.INVISIBLE);

            mBinding.dotThree.setVisibility(View.VISIBLE);
            mBinding.txtThree.setVisibility(View.INVISIBLE);

            if(!digital.isEmpty()){
                mBinding.dotTwo.setVisibility(View.INVISIBLE);
                mBinding.txtTwo.setText(digital);
                mBinding.txtTwo.setVisibility(View.VISIBLE);
            }
        }
        else if(lengthText == 3){
            mBinding.dotFour.setVisibility(View.VISIBLE);
            mBinding.txtFour.setVisibility(View.INVISIBLE);

            if(!digital.isEmpty()){
                mBinding.dotThree.setVisibility(View.INVISIBLE);
                mBinding.txtThree.setText(digital);
                mBinding.txtThree.setVisibility(View.VISIBLE);
            }
        }
        else if(lengthText == 4){
            if(!digital.isEmpty()) {
                mBinding.dotFour.setVisibility(View.INVISIBLE);
                mBinding.txtFour.setText(digital);
                mBinding.txtFour.setVisibility(View.VISIBLE);
            }
        }
    }

    // залипуха для вибрации при нажатии
    private void vibrate(){
        // One-shot buzz of 35 ms.
        long vibrationTime = 35;

        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // From API 26 the VibrationEffect overload is used with the default amplitude; older
        // versions take the duration in milliseconds directly. Both paths skip the call when no
        // vibrator service is returned.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(vibrationTime, VibrationEffect.DEFAULT_AMPLITUDE);
            if(vibrator != null){
                vibrator.vibrate(vibrationEffect);
            }
        }
        else {
            if(vibrator != null){
                vibrator.vibrate(vibrationTime);
            }
        }

    }

    /**
     * Marks the current code as wrong; the reset to an empty code happens later, when the shake
     * animation finishes, not in this call.
     */
    public void setError() {
        mBinding.txtOne.setTextColor(getResources().getColor(R.color.color_red));
        mBinding.txtTwo.setTextColor(getResources().getColor(R.color.color_red));
        mBinding.txtThree.setTextColor(getResources().getColor(R.color.color_red));
        mBinding.txtFour.setTextColor(getResources().getColor(R.color.color_red));

        vibrate();
        animateVibrate();
    }

    // создание анимации вибрации для элементов
    private void animateVibrate(){
        // 10 dp in pixels, e.g. 20 px at density 2.
        float translate = mDen * 10;
        int count = 4;
        int duration = 70;
        // AnimatorSet.setDuration replaces each child's duration, so every pass runs 74 ms rather
        // than 70. With repeat count 4, each text view makes five passes, about 370 ms in all.
        int durationAll = duration + 4;

        // Each pass jumps the text view right by translate and slides it back to 0, which gives
        // the shake.
        ObjectAnimator translateAnimatorOne = ObjectAnimator.ofFloat(mBinding.txtOne, View.TRANSLATION_X, translate, 0);
        translateAnimatorOne.setRepeatCount(count);
        translateAnimatorOne.setDuration(duration);

        ObjectAnimator translateAnimatorTwo = ObjectAnimator.ofFloat(mBinding.txtTwo, View.TRANSLATION_X, translate, 0);
        translateAnimatorTwo.setRepeatCount(count);
        translateAnimatorTwo.setDuration(duration);

        ObjectAnimator translateAnimatorThree = ObjectAnimator.ofFloat(mBinding.txtThree, View.TRANSLATION_X, translate, 0);
        translateAnimatorThree.setRepeatCount(count);
        translateAnimatorThree.setDuration(duration);

        ObjectAnimator translateAnimatorFour = ObjectAnimator.ofFloat(mBinding.txtFour, View.TRANSLATION_X, translate, 0);
        translateAnimatorFour.setRepeatCount(count);
        translateAnimatorFour.setDuration(duration);

        AnimatorSet animatorSetError = new AnimatorSet();
        animatorSetError.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Resets the slots only after all four animators finish, so the red digits stay
                // visible during the shake.
                clearText();
            }
        });
        animatorSetError.setDuration(durationAll);
        animatorSetError.playTogether(translateAnimatorOne, translateAnimatorTwo, translateAnimatorThree, translateAnimatorFour);
        animatorSetError.start();
    }

    /**
     * Restores the primary text colour, shows all four dots and empties mText; the callback is not
     * called here.
     */
    private void clearText(){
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

        mText = "";
    }

    /**
     * Receives the full current text after each accepted digit or backspace.
     */
    public interface CallbackDotView{
        void onChange(String newText);
    }
}
