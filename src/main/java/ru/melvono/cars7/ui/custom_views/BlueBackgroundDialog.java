/*
 * Draws one primary-colored quadrilateral with a slanted top edge that slides up from below the
 * screen when shown and back down when hidden. initView fixes its proportions at 0.45 and 0.13 of
 * the screen height and places it in the hidden position. show and hide animate the three corner
 * fields, and onDraw turns those fields into a path on each frame.
 */
package ru.melvono.cars7.ui.custom_views;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class BlueBackgroundDialog extends View {

    private float mLeftTopBig;
    private float mRightTopBig;
    private float mRightBottomBig;
    private float mHeightTop;
    private float mDiffTop;
    private int mWidthScreen;
    private int mHeightScreen;
    private Paint mPaint;
    private Path mPathBottom;

    public BlueBackgroundDialog(Context context) {
        super(context);
        initView(context);
    }

    public BlueBackgroundDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setWillNotDraw(false);
        mPathBottom = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        // The color is set only here, so the shape keeps it for the life of the view.
        mPaint.setColor(getResources().getColor(R.color.color_primary));

        mHeightScreen = ViewHelper.getHeightScreen(context);
        mWidthScreen = ViewHelper.getWidthScreen(context);

        // With a 1000px height (top 450, diff 130), the hidden corners are 1000 on the left, 1320
        // on the right and 1870 at the bottom.
        mHeightTop = (float) (mHeightScreen * 0.45);
        mDiffTop = (float) (mHeightScreen * 0.13);

        mLeftTopBig = mHeightScreen;
        mRightTopBig = mHeightScreen + mHeightTop - mDiffTop;
        mRightBottomBig = 2 * mHeightScreen - mDiffTop;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The path is rebuilt from the current corners on each draw, so the animators only set
        // fields and invalidate.
        mPathBottom.reset();
        mPathBottom.moveTo(0, mLeftTopBig);
        mPathBottom.lineTo(mWidthScreen, mRightTopBig);
        mPathBottom.lineTo(mWidthScreen, mRightBottomBig);
        mPathBottom.lineTo(0, mRightBottomBig);
        mPathBottom.close();
        canvas.drawPath(mPathBottom, mPaint);
    }

    public void show() {
        ValueAnimator anim1 = ObjectAnimator.ofFloat(0f, 1f);
        anim1.setDuration(250);
        anim1.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();

            // At value 1 the corners reach 130 on the left, 450 on the right and 1000 at the
            // bottom, a rise of 870px over 250ms.
            float diff = value * (mHeightScreen - mDiffTop);

            // remaining offset of the shape from its final position
            float leftTopBig = mHeightScreen - mDiffTop - diff;
            float rightTopBig = leftTopBig + mHeightTop;
            float rightBottomBig = leftTopBig + mHeightScreen;

            mLeftTopBig = leftTopBig + mDiffTop;
            mRightTopBig = rightTopBig;
            mRightBottomBig = rightBottomBig;

            invalidate();
        });
        anim1.start();
    }

    public void hide() {
        // Runs the same formulas from 1 down to 0 over 150ms, which returns the corners to 1000,
        // 1320 and 1870.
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
}
