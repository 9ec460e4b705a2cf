/*
 * Tracks the selected index and the previous one. onDraw places the selector by interpolating
 * between those two buttons' edges with mFraction, which a 200 ms animator drives from 0 to 1.
 * Each added button's click goes to setPosition and then the listener. Checked colours switch at
 * once while the selector slides.
 */
package ru.melvono.cars7.ui.custom_views.segment_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.R;

/**
 * A row of SegmentedButtons, added in code or declared as children in XML. One segment is
 * selected; a rounded selector in selectorColor sits behind it and slides to a new one when
 * hasAnimation is set. A tap selects the segment and reports it to the listener; setPosition
 * selects without reporting.
 */
public class SegmentedButtonGroup extends LinearLayout {

    public interface OnClickedButtonListener {
        void onClickedButton(SegmentedButton button, int position);
    }

    /**
     * Holds only SegmentedButton children, in the order they were added, not by the index passed
     * to addView.
     */
    private final List<SegmentedButton> mButtons = new ArrayList<>();
    private final Paint mSelectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mSelectorRect = new RectF();
    private OnClickedButtonListener mListener;
    private ValueAnimator mAnimator;
    private boolean mHasAnimation = true;
    private int mPosition;
    private int mFromPosition;
    private float mFraction = 1f;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without this, LinearLayout skips onDraw, where the selector is drawn.
        setWillNotDraw(false);
        mSelectorPaint.setColor(getResources().getColor(R.color.color_primary));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Every addView overload and XML inflation route through this three-argument form, so all
        // segments are caught here.
        super.addView(child, index, params);
        if (child instanceof SegmentedButton) {
            SegmentedButton button = (SegmentedButton) child;
            mButtons.add(button);
            button.setOnClickListener(v -> {
                // The index is looked up at click time, so it follows later changes to the list.
                int position = mButtons.indexOf(button);
                setPosition(position);
                if (mListener != null) mListener.onClickedButton(button, position);
            });
            // Only the button whose place matches the current position starts checked, which is
            // the first one by default.
            button.setChecked(mButtons.size() - 1 == mPosition);
        }
    }

    public List<SegmentedButton> getButtons() {
        return mButtons;
    }

    public void clearButtons() {
        for (SegmentedButton button : mButtons) removeView(button);
        mButtons.clear();
        mPosition = 0;
        mFromPosition = 0;
        mFraction = 1f;
    }

    public void setPosition(int position) {
        if (position < 0 || position >= mButtons.size()) return;
        // The new slide starts from the previous target button, not from where a cancelled slide
        // had got to.
        if (mAnimator != null) mAnimator.cancel();
        mFromPosition = mPosition;
        mPosition = position;
        for (int i = 0; i < mButtons.size(); i++) mButtons.get(i).setChecked(i == position);
        // Reselecting the current button, or having animation off, skips the slide and redraws the
        // selector in place.
        if (mHasAnimation && mFromPosition != position) {
            mAnimator = ValueAnimator.ofFloat(0f, 1f);
            mAnimator.setDuration(200);
            mAnimator.addUpdateListener(animation -> {
                mFraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mFraction = 1f;
            invalidate();
        }
    }

    public void setSelectorColor(int color) {
        mSelectorPaint.setColor(color);
        invalidate();
    }

    public void setHasAnimation(boolean hasAnimation) {
        mHasAnimation = hasAnimation;
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        mListener = listener;
    }

    public void removeOnClickedButtonListener() {
        mListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while the group is empty or the position is past the end after
        // removals.
        if (mPosition >= mButtons.size()) return;
        View to = mButtons.get(mPosition);
        View from = mFromPosition < mButtons.size() ? mButtons.get(mFromPosition) : to;
        // For example, sliding from a button spanning 0 to 100 to one spanning 200 to 300, at
        // fraction 0.5, gives left 100 and right 200.
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * mFraction;
        float right = from.getRight() + (to.getRight() - from.getRight()) * mFraction;
        mSelectorRect.set(left, to.getTop(), right, to.getBottom());
        // Half the height as the radius gives round ends. This is drawn before the children, so
        // the selector sits behind the labels.
        float radius = mSelectorRect.height() / 2f;
        canvas.drawRoundRect(mSelectorRect, radius, radius, mSelectorPaint);
    }
}
