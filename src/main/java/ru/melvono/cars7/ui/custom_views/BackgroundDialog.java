/*
 * Draws two filled quadrilaterals that slide in from off-screen and meet along one slanted line:
 * an accent or error-red band dropping from above and a primary-colored block rising from below.
 * initView and initBg derive every corner from the screen height and park both shapes in hidden
 * positions. show and hide animate the shared corner fields, and onDraw rebuilds both paths from
 * those fields on each frame. Call initBg before show to choose the proportions; getHeightTop and
 * getDiffTop report them.
 */
package ru.melvono.cars7.ui.custom_views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class BackgroundDialog extends View {

    private float mLeftTopBig;
    private float mRightTopBig;
    private float mRightBottomBig;
    private float mTopSmall;
    private float mRightBottomSmall;
    private float mLeftBottomSmall;
    private float mHeightTop;
    private float mDiffTop;
    private int mWidthScreen;
    private int mHeightScreen;
    private Paint mPaint;
    private Path mPathTop;
    private Path mPathBottom;

    /**
     * Holds a color resource id, not a color value; onDraw resolves it on each draw.
     */
    private int mColor = R.color.color_accent;

    public BackgroundDialog(Context context) {
        super(context);
        initView(context);
    }

    public BackgroundDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setWillNotDraw(false);
        mPathTop = new Path();
        mPathBottom = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);

        mHeightScreen = ViewHelper.getHeightScreen(context);
        mWidthScreen = ViewHelper.getWidthScreen(context);

        // On Android P and later the height grows by 28dp before any proportion is taken from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mHeightScreen += Util.dpToPx(28f);
        }

        // With a 1000px height: the bottom shape starts at y 1000 on the left and 1300 on the
        // right and runs down to 1700, below the view. The top shape spans -600 to -300 on the
        // left and to 0 on the right, above the view.
        mHeightTop = (float) (mHeightScreen * 0.6);
        mDiffTop = (float) (mHeightScreen * 0.3);

        mLeftTopBig = mHeightScreen;
        mRightTopBig = mHeightScreen + mHeightTop - mDiffTop;
        mRightBottomBig = 2 * mHeightScreen - mDiffTop;

        mTopSmall = -mHeightTop;
        mLeftBottomSmall = mDiffTop - mHeightTop;
        mRightBottomSmall = 0;
    }

    /**
     * Type 0 uses 0.6 and 0.3 of the height, and any other value uses 0.49 and 0.14. There is no
     * invalidate call, and show recomputes every corner from mHeightTop and mDiffTop on each
     * frame.
     */
    public void initBg(int type) {
        if (type == 0) {
            mHeightTop = (float) (mHeightScreen * 0.6);
            mDiffTop = (float) (mHeightScreen * 0.3);

            mLeftTopBig = mHeightScreen;
            mRightTopBig = mHeightScreen + mHeightTop - mDiffTop;
            mRightBottomBig = 2 * mHeightScreen - mDiffTop;

            mTopSmall = -mHeightTop;
            mLeftBottomSmall = mDiffTop - mHeightTop;
            mRightBottomSmall = 0;
        } else {
            mHeightTop = (float) (mHeightScreen * 0.49);
            mDiffTop = (float) (mHeightScreen * 0.14);

            mLeftTopBig = mHeightScreen;
            mRightTopBig = mHeightScreen + mHeightTop - mDiffTop;
            mRightBottomBig = 2 * mHeightScreen - mDiffTop;

            mTopSmall = -mHeightTop;
            mLeftBottomSmall = mDiffTop - mHeightTop;
            mRightBottomSmall = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Both paths are rebuilt from the corner fields on every draw, so the animators only need
        // to set fields and invalidate.
        mPathTop.reset();
        mPathTop.moveTo(0, mTopSmall);
        mPathTop.lineTo(mWidthScreen, mTopSmall);
        mPathTop.lineTo(mWidthScreen, mRightBottomSmall);
        mPathTop.lineTo(0, mLeftBottomSmall);
        mPathTop.close();

        mPathBottom.reset();
        mPathBottom.moveTo(0, mLeftTopBig);
        mPathBottom.lineTo(mWidthScreen, mRightTopBig);
        mPathBottom.lineTo(mWidthScreen, mRightBottomBig);
        mPathBottom.lineTo(0, mRightBottomBig);
        mPathBottom.close();

        // The top shape takes the color chosen by setColor; the bottom shape is always
        // color_primary.
        mPaint.setColor(getResources().getColor(mColor));
        canvas.drawPath(mPathTop, mPaint);

        mPaint.setColor(getResources().getColor(R.color.color_primary));
        canvas.drawPath(mPathBottom, mPaint);
    }

    public void show() {
        ValueAnimator anim1 = ObjectAnimator.ofFloat(0f, 1f);
        anim1.setDuration(250);
        anim1.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();

            // With a 1000px height and type 0 (top 600, diff 300), value 0 gives corners of 1000,
            // 1300 and 1700, the hidden layout. Value 1 gives 300, 600 and 1000, so the shape
            // rises 700px.
            float diff = value * (mHeightScreen - mDiffTop);

            // remaining offset of the bottom shape from its final position
            float leftTopBig = mHeightScreen - mDiffTop - diff;
            float rightTopBig = leftTopBig + mHeightTop;
            float rightBottomBig = leftTopBig + mHeightScreen;

            mLeftTopBig = leftTopBig + mDiffTop;
            mRightTopBig = rightTopBig;
            mRightBottomBig = rightBottomBig;

            invalidate();
        });

        ValueAnimator anim2 = ObjectAnimator.ofFloat(0f, 1f);
        anim2.setDuration(150);
        // Starting 100ms late and running 150ms makes the top band finish together with the bottom
        // shape at 250ms. At value 1 its lower edge runs from 300 on the left to 600 on the right,
        // the same line as the bottom shape's top edge.
        anim2.setStartDelay(100);
        anim2.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();

            float topSmall = -mHeightTop + val(value, mHeightTop);
            float leftBottomSmall = mDiffTop - mHeightTop + val(value, mHeightTop);
            float rightBottomSmall = val(value, mHeightTop);

            mTopSmall = topSmall;
            mLeftBottomSmall = leftBottomSmall;
            mRightBottomSmall = rightBottomSmall;

            invalidate();
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim1, anim2);
        set.start();
    }

    public void hide() {
        // Moves both shapes back together in one 150ms animator running from 1 to 0. At 0 every
        // corner is back in the hidden layout.
        ValueAnimator anim2 = ObjectAnimator.ofFloat(1f, 0f);
        anim2.setDuration(150);
        anim2.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();

            float diff = val(value, mHeightScreen - mDiffTop);
            float leftTopBig = mHeightScreen - mDiffTop - diff;
            float rightTopBig = leftTopBig + mHeightTop;
            float rightBottomBig = leftTopBig + mHeightScreen;

            mLeftTopBig = leftTopBig + mDiffTop;
            mRightTopBig = rightTopBig;
            mRightBottomBig = rightBottomBig;

            float topSmall = -mHeightTop + val(value, mHeightTop);
            float leftBottomSmall = mDiffTop - mHeightTop + val(value, mHeightTop);
            float rightBottomSmall = val(value, mHeightTop);

            mTopSmall = topSmall;
            mLeftBottomSmall = leftBottomSmall;
            mRightBottomSmall = rightBottomSmall;

            invalidate();
        });

        anim2.start();
    }

    /**
     * Scales base linearly by the animation progress.
     */
    private float val(float value, float base) {
        float result = base * value;
        return result;
    }

    /**
     * Both getters report the proportions set by initView or initBg.
     */
    public float getHeightTop() {
        return mHeightTop;
    }

    public float getDiffTop() {
        return mDiffTop;
    }

    /**
     * No invalidate call here, so the new color appears on the next draw.
     */
    public void setColor(boolean isError) {
        mColor = isError ? R.color.red_dialog : R.color.color_accent;
    }
}
