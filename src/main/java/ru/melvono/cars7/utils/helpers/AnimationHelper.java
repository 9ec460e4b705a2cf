/*
 * Builds Android property animations that fade views in and out or slide them by animating one
 * layout margin. The factory methods return unstarted animators with preset durations, and hides
 * also get an end listener. Callers pass them to createAnimatorSet, which plays them together with
 * one shared duration and delay and starts the set at once.
 */
package ru.melvono.cars7.utils.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class AnimationHelper {

    /**
     * Every animator starts together after the delay, and the set's duration is applied to each
     * child. That replaces per-animator durations such as the 300 ms set by showObject or
     * hideObject.
     */
    public static void createAnimatorSet(int duration, int delay, Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * Same as the overload above, but the listener lets the caller react to the set's lifecycle,
     * such as its end.
     */
    public static void createAnimatorSet(int duration, int delay, Animator.AnimatorListener listener, Animator... animators) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.playTogether(animators);
        animatorSet.addListener(listener);
        animatorSet.start();
    }

    public static ValueAnimator slideTopToBottom(View view, int start, int end) {
        // ofInt without a target yields a plain ValueAnimator, and the listener copies each value
        // into topMargin. For example, start 0 and end 200 moves the margin by 200 px over 300 ms.
        ValueAnimator slideAnimator = ObjectAnimator.ofInt(start, end);
        slideAnimator.setDuration(300);
        slideAnimator.addUpdateListener(animation -> {
            // The view's parent must be a RelativeLayout, otherwise the cast throws
            // ClassCastException. Setting the params again makes the new margin take effect.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);
        });
        return slideAnimator;
    }

    public static ValueAnimator slideRightToLeft(View view, int start, int end) {
        ValueAnimator slideAnimator = ObjectAnimator.ofInt(start, end);
        slideAnimator.setDuration(200);
        slideAnimator.addUpdateListener(animation -> {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.rightMargin = (int) animation.getAnimatedValue();
            view.setLayoutParams(layoutParams);
        });
        return slideAnimator;
    }

    public static ObjectAnimator showObject(View view) {
        // The view is made visible first so the fade from alpha 0 can be seen. Callers need not
        // show the view themselves.
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(300);
        return animator;
    }

    public static ObjectAnimator showObject(View view, int duration) {
        ObjectAnimator objectAnimator = showObject(view);
        // A duration of 0 keeps the 300 ms default rather than making the fade instant. For
        // example, showObject(v, 0, 150) fades in over 300 ms after a 150 ms delay.
        if (duration != 0)
            objectAnimator.setDuration(duration);
        return objectAnimator;
    }


    public static ObjectAnimator showObject(View view, int duration, int delay) {
        ObjectAnimator objectAnimator = showObject(view, duration);
        objectAnimator.setStartDelay(delay);
        return objectAnimator;
    }

    public static ObjectAnimator hideObject(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE rather than GONE, so the hidden view keeps its layout space. Its alpha
                // stays 0 until showObject animates it back from 0 to 1.
                view.setVisibility(View.INVISIBLE);
            }
        });
        return animator;
    }

    public static ObjectAnimator hideObject(View view, int duration) {
        ObjectAnimator objectAnimator = hideObject(view);
        if (duration != 0)
            objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    public static ObjectAnimator hideObject(View view, int duration, int delay) {
        ObjectAnimator objectAnimator = hideObject(view, duration);
        objectAnimator.setStartDelay(delay);
        return objectAnimator;
    }

    public static ValueAnimator changePositionBottomView(View view, int startPoint, int endPoint) {
        // No duration is set here, so the ValueAnimator default applies unless an AnimatorSet
        // overrides it. The parent must be a ConstraintLayout.
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(startPoint, endPoint);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = value;
            view.setLayoutParams(layoutParams);
        });
        return valueAnimator;
    }

    public static ValueAnimator changePositionBottomView(View view, int endPoint) {
        // Starts from the current bottomMargin, so an interrupted or repeated move continues from
        // where the view is instead of jumping.
        ValueAnimator valueAnimator = ObjectAnimator.ofInt(((ConstraintLayout.LayoutParams) view.getLayoutParams()).bottomMargin, endPoint);
        valueAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = value;
            view.setLayoutParams(layoutParams);
        });
        return valueAnimator;
    }
}
