/*
 * A custom FrameLayout that hosts an inflated dialog layout and moves its title, icon, message and
 * two buttons in and out with value animators. Construction inflates the layout and posts a
 * runnable. Once the view is measured, that runnable records this view's height and the
 * background's top measures, then parks the children at their starting spots. show() and hide()
 * combine those recorded values with the children's measured sizes to compute start and end
 * positions, so they only place views correctly after that runnable has run. The setters fill in
 * content and listeners, and mIsShow is a flag flipped at the start of each animation.
 */
package ru.melvono.cars7.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.DialogBigBinding;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class BigDialog extends FrameLayout {
    private DialogBigBinding mBinding;
    private Context mContext;
    /**
     * Measured height of this view, captured after the first layout pass; the bottom start and end
     * positions in show() and hide() are derived from it.
     */
    private int mHeightScreen;
    /**
     * Distance the title is pushed above the top edge while hidden; it equals the background's top
     * difference.
     */
    private float startYTop;
    /**
     * Resting Y of the icon: the background's top height minus its top difference, which is also
     * the icon's side length.
     */
    private float startYTopImage;
    /**
     * Set true when show() starts and false when hide() starts, not when the animations finish.
     */
    private boolean mIsShow;

    public BigDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BigDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching the inflated layout to this FrameLayout makes the binding's views children of
        // this view.
        mBinding = DialogBigBinding.inflate(inflater, this, true);

        initDialog(context);

        // Clearing the transformation method drops any text transform the theme applies, such as
        // all caps, so labels appear exactly as passed.
        mBinding.btnNegative.setTransformationMethod(null);
        mBinding.btnPositive.setTransformationMethod(null);
    }

    private void initDialog(Context context) {
        mContext = context;

        mBinding.bgDialog.initBg(0);

        // Posting defers this code until after layout, when getMeasuredHeight() and the
        // background's sizes hold real values instead of 0.
        mBinding.getRoot().post(() -> {

            mHeightScreen = this.getMeasuredHeight();

            startYTopImage = mBinding.bgDialog.getHeightTop() - mBinding.bgDialog.getDiffTop();
            startYTop = mBinding.bgDialog.getDiffTop();

            // Start Y for the message and both buttons: this view's height less the background's
            // top height.
            float startYText = mHeightScreen - mBinding.bgDialog.getHeightTop();

            // The title starts above the top edge and the icon starts one screen width to the
            // right, out of view.
            mBinding.titleDialog.setY(-startYTop);
            mBinding.imageDialog.setY(startYTopImage);
            mBinding.imageDialog.setX(ViewHelper.getWidthScreen(context));
            mBinding.textDialog.setY(startYText);
            mBinding.btnPositive.setY(startYText);
            mBinding.btnNegative.setY(startYText);

            // Makes the icon a square whose side is the gap between the top difference and the top
            // height; a top height of 500 and a difference of 200 give a 300 by 300 icon.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.imageDialog.getLayoutParams();
            params.height = (int) (mBinding.bgDialog.getHeightTop() - mBinding.bgDialog.getDiffTop());
            params.width = (int) (mBinding.bgDialog.getHeightTop() - mBinding.bgDialog.getDiffTop());

            mBinding.imageDialog.setLayoutParams(params);
        });
    }


    public void setTitle(String text) {
        mBinding.titleDialog.setText(text);
    }

    public void setTitle(Spannable text) {
        mBinding.titleDialog.setText(text);
    }

    public void setText(String text) {
        mBinding.textDialog.setText(text);
    }

    public void setText(Spannable text) {
        mBinding.textDialog.setText(text);
    }

    public void setIcon(int id) {
        mBinding.imageDialog.setImageResource(id);
    }

    public void setButtonPositive(String text) {
        mBinding.btnPositive.setText(text);
    }

    public void setButtonNegative(String text) {
        mBinding.btnNegative.setText(text);

        // Null text hides the button with INVISIBLE, not GONE, so it keeps its layout space;
        // show() and hide() then count its height as 0 when placing the positive button.
        if (text != null) {
            mBinding.btnNegative.setVisibility(VISIBLE);
        } else {
            mBinding.btnNegative.setVisibility(INVISIBLE);
        }
    }

    public void setClickPositive(View.OnClickListener listener) {
        mBinding.btnPositive.setOnClickListener(listener);
    }

    public void setClickNegative(View.OnClickListener listener) {
        mBinding.btnNegative.setOnClickListener(listener);
    }

    public void show() {
        // hide() drops the icon below the screen and show() later slides its X inward, so both
        // coordinates are reset here before each entry.
        mBinding.imageDialog.setX(ViewHelper.getWidthScreen(getContext()));
        mBinding.imageDialog.setY(startYTopImage);

        mIsShow = true;

        mBinding.bgDialog.show();

        // Centers the title vertically within the background's top difference; a difference of 200
        // and a title 40 high give a Y of 80.
        float resultYTop = mBinding.bgDialog.getDiffTop() / 2.0f - mBinding.titleDialog.getMeasuredHeight() / 2.0f;

        float resultYText = mBinding.bgDialog.getHeightTop();

        ValueAnimator topText = ObjectAnimator.ofFloat(-startYTop, resultYTop);
        topText.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.titleDialog.setY(value);
        });

        // The 16dp dimension is truncated to whole pixels before use as a margin.
        float startYText = (int) mContext.getResources().getDimension(R.dimen.dimen_16dp);

        ValueAnimator bottomText = ObjectAnimator.ofFloat(mHeightScreen, resultYText + startYText);
        bottomText.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.textDialog.setY(value);
        });

        float heightNegative = 0f;

        if (mBinding.btnNegative.getVisibility() == VISIBLE) {
            heightNegative = mBinding.btnNegative.getMeasuredHeight();
        }

        // Stacks the positive button above the negative one with a 16dp bottom margin. A 1920 high
        // view, two 120 high buttons and a 48 margin give 1632. With the negative button hidden,
        // the positive button ends at 1752, the slot the negative one would take.
        float resultYPositiveY = mHeightScreen - heightNegative - mBinding.btnPositive.getMeasuredHeight() - startYText;

        ValueAnimator positiveY = ObjectAnimator.ofFloat(mHeightScreen, resultYPositiveY);
        positiveY.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.btnPositive.setY(value);
        });

        int height = mHeightScreen;
        ValueAnimator negativeY = ObjectAnimator.ofFloat(height, height - heightNegative - startYText);
        negativeY.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.btnNegative.setY(value);
        });

        // The four moves run at once over 250 ms; only after all of them end does the icon start
        // sliding in.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                topText,
                bottomText,
                positiveY,
                negativeY
        );

        set.setDuration(250L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                float startX = ViewHelper.getWidthScreen(getContext());
                // Horizontal end for the icon is the screen center less half its width, shifted
                // 16dp left; a 1080 wide screen, a 300 wide icon and 48 px for 16dp give 342.
                float resultX = startX / 2.0f - mBinding.imageDialog.getMeasuredWidth() / 2.0f - Util.dpToPx(16f);

                ValueAnimator animEnd = ObjectAnimator.ofFloat(startX, resultX);
                animEnd.setDuration(150L);
                animEnd.addUpdateListener(a -> {
                    float value = (Float) a.getAnimatedValue();
                    mBinding.imageDialog.setX(value);
                });

                animEnd.start();
            }
        });
        set.start();
    }

    /**
     * Reverses show(): each start value is the matching end position of show(), so a view whose
     * entry animation is still running jumps there first.
     */
    public void hide() {
        int margin = (int) mContext.getResources().getDimension(R.dimen.dimen_16dp);

        mIsShow = false;

        float resultYTop = mBinding.bgDialog.getDiffTop() / 2.0f - mBinding.titleDialog.getMeasuredHeight() / 2.0f;

        float resultYText = mBinding.bgDialog.getHeightTop();

        ValueAnimator topText = ObjectAnimator.ofFloat(resultYTop, -startYTop);
        topText.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.titleDialog.setY(value);
        });

        // resultX holds the shared Y end point, 60dp below the bottom edge, for the message, both
        // buttons and the icon.
        float resultX = mHeightScreen + Util.dpToPx(60f);

        ValueAnimator bottomText = ObjectAnimator.ofFloat(resultYText + margin, resultX);
        bottomText.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.textDialog.setY(value);
        });

        float heightNegative = 0f;

        if (mBinding.btnNegative.getVisibility() == VISIBLE) {
            heightNegative = mBinding.btnNegative.getMeasuredHeight();
        }

        float resultYPositiveY = mHeightScreen - margin - heightNegative - mBinding.btnPositive.getMeasuredHeight();

        ValueAnimator positiveY = ObjectAnimator.ofFloat(resultYPositiveY, resultX);
        positiveY.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.btnPositive.setY(value);
        });

        int height = mHeightScreen;
        ValueAnimator negativeY = ObjectAnimator.ofFloat(height - margin - heightNegative, resultX);
        negativeY.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.btnNegative.setY(value);
        });

        ValueAnimator imageY = ObjectAnimator.ofFloat(startYTopImage, resultX);
        imageY.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            mBinding.imageDialog.setY(value);
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                topText,
                bottomText,
                positiveY,
                negativeY,
                imageY
        );

        // The exit runs in 150 ms, shorter than the 250 ms entry.
        set.setDuration(150L);

        set.start();

        // The background hide starts right away, alongside the child animations rather than after
        // them.
        mBinding.bgDialog.hide();
    }

    /**
     * Switches the background's color mode and swaps the positive button's drawable between the
     * red and green backgrounds.
     */
    public void setNegative(boolean isNegative) {
        mBinding.bgDialog.setColor(isNegative);

        if (isNegative) {
            mBinding.btnPositive.setBackgroundResource(R.drawable.bg_button_red);
        } else {
            mBinding.btnPositive.setBackgroundResource(R.drawable.bg_button_green);
        }
    }

    /**
     * True while the negative button is visible, which setButtonNegative decides from whether its
     * text was non-null.
     */
    public boolean isCancel() {
        return mBinding.btnNegative.getVisibility() == VISIBLE;
    }

    public boolean isShow() {
        return mIsShow;
    }
}
