/*
 * Overlay for a rating prompt with positive, negative and later buttons. It slides a content panel
 * up from the bottom of the screen and then slides an image in from the right. After construction
 * the panel and image sit off-screen. show() brings them in with two chained animations, while
 * hide() slides only the panel back down. Callers supply the button actions through the three
 * click setters.
 */
package ru.melvono.cars7.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import ru.melvono.cars7.databinding.DialogRatingBinding;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class RatingDialog extends FrameLayout {

    private DialogRatingBinding mBinding;

    public RatingDialog(Context context) {
        super(context);
        initView(context);
    }

    public RatingDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mBinding = DialogRatingBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.bgDialog.initBg(1);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.containerDialog.getLayoutParams();
        // Uses the screen height, not this view's measured height: the panel fills the screen
        // below the background's top offset.
        params.height = (int) (ViewHelper.getHeightScreen(context) - mBinding.bgDialog.getDiffTop());
        mBinding.containerDialog.setLayoutParams(params);

        // Start positions are the panel just below the bottom edge and the image just past the
        // right edge.
        mBinding.containerDialog.setY(ViewHelper.getHeightScreen(context));
        mBinding.imageDialog.setX(ViewHelper.getWidthScreen(context));

        // Clears any text transformation the button style applies, such as all-caps, so the labels
        // show exactly as set.
        mBinding.btnNegative.setTransformationMethod(null);
        mBinding.btnPositive.setTransformationMethod(null);
        mBinding.btnLater.setTransformationMethod(null);
    }

    public void setClickPositive(View.OnClickListener callback) {
        mBinding.btnPositive.setOnClickListener(callback);
    }

    public void setClickSkip(View.OnClickListener callback) {
        mBinding.btnLater.setOnClickListener(callback);
    }

    public void setClickNegative(View.OnClickListener callback) {
        mBinding.btnNegative.setOnClickListener(callback);
    }

    public void show() {
        mBinding.bgDialog.show();
        // Moves the image back off to the right so a repeated show slides it in again, since
        // hide() leaves it where it stopped.
        mBinding.imageDialog.setX(ViewHelper.getWidthScreen(getContext()));

        // In 250 ms the panel rises from the screen height to 24 dp below the background's top
        // offset. Only when that ends does the image slide in 250 ms to 50 dp left of the
        // horizontal centre.
        ValueAnimator animator = ObjectAnimator.ofFloat(ViewHelper.getHeightScreen(getContext()), mBinding.bgDialog.getDiffTop() + Util.dpToPx(24));
        animator.addUpdateListener(valueAnimator -> {
            float value = (float) valueAnimator.getAnimatedValue();
            mBinding.containerDialog.setY(value);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                ValueAnimator animator1 = ObjectAnimator.ofFloat(ViewHelper.getWidthScreen(getContext()), ViewHelper.getWidthScreen(getContext()) / 2.0F - Util.dpToPx(50));
                animator1.addUpdateListener(valueAnimator -> {
                    float value = (float) valueAnimator.getAnimatedValue();
                    mBinding.imageDialog.setX(value);
                });
                animator1.setDuration(250);
                animator1.start();
            }
        });
        animator.setDuration(250);
        animator.start();
    }

    public void hide() {
        mBinding.bgDialog.hide();

        // Returns the panel from its shown position to the screen height in 150 ms, faster than
        // show().
        ValueAnimator animator = ObjectAnimator.ofFloat(mBinding.bgDialog.getDiffTop() + Util.dpToPx(24), ViewHelper.getHeightScreen(getContext()));
        animator.addUpdateListener(valueAnimator -> {
            float value = (float) valueAnimator.getAnimatedValue();
            mBinding.containerDialog.setY(value);
        });
        animator.setDuration(150);
        animator.start();
    }
}
