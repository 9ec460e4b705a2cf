/*
 * Keeps two text colours and a checked flag, and reapplies whichever colour the flag picks
 * whenever any of the three changes. SegmentedButtonGroup flips the flag through setChecked. The
 * drawable setters store a size and a side, then rebuild the compound drawables from the drawable
 * the view already holds.
 */
package ru.melvono.cars7.ui.custom_views.segment_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One segment of a SegmentedButtonGroup: a label, and an optional drawable (android:drawableLeft
 * etc.) sized and placed by the drawable setters. The label takes the checked colour while the
 * segment is selected.
 */
public class SegmentedButton extends AppCompatTextView {

    public enum DrawableGravity {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private int mTextColor;
    private int mCheckedTextColor = 0xFFFFFFFF;
    private boolean mChecked;
    private int mDrawableWidth;
    private int mDrawableHeight;
    private DrawableGravity mDrawableGravity = DrawableGravity.LEFT;

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The unchecked colour starts as the colour the view got from XML or the theme.
        mTextColor = getCurrentTextColor();
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        setRipple(true);
    }

    public void setText(String text) {
        super.setText(text);
    }

    /**
     * Narrowing the return type to String gives callers plain text without spans.
     */
    @Override
    public String getText() {
        return super.getText().toString();
    }

    @Override
    public void setTextColor(int color) {
        // The colour is stored and not applied directly, so a checked segment keeps its checked
        // colour until it is unchecked.
        mTextColor = color;
        updateTextColor();
    }

    public void setCheckedTextColor(int color) {
        mCheckedTextColor = color;
        updateTextColor();
    }

    void setChecked(boolean checked) {
        mChecked = checked;
        updateTextColor();
    }

    private void updateTextColor() {
        super.setTextColor(mChecked ? mCheckedTextColor : mTextColor);
    }

    public void setRipple(boolean ripple) {
        if (ripple) {
            TypedValue value = new TypedValue();
            // Resolves the theme's selectableItemBackground to a resource id, which gives the
            // current theme's touch feedback.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
            setBackgroundResource(value.resourceId);
        } else {
            setBackground(null);
        }
    }

    public void setDrawableWidth(int width) {
        mDrawableWidth = width;
        updateDrawable();
    }

    public void setDrawableHeight(int height) {
        mDrawableHeight = height;
        updateDrawable();
    }

    public void setDrawablePadding(int padding) {
        setCompoundDrawablePadding(padding);
    }

    public void setDrawableGravity(DrawableGravity gravity) {
        mDrawableGravity = gravity;
        updateDrawable();
    }

    private void updateDrawable() {
        Drawable drawable = null;
        // The last non-null drawable in left, top, right, bottom order wins, so a single drawable
        // is found on whichever side it was moved to.
        for (Drawable d : getCompoundDrawables()) {
            if (d != null) drawable = d;
        }
        // With no drawable set, the stored size and side take effect only on a later setter call.
        if (drawable == null) return;
        // A size of 0 or less means intrinsic. For example, width 24 with height unset gives 24
        // wide and the drawable's own height.
        int width = mDrawableWidth > 0 ? mDrawableWidth : drawable.getIntrinsicWidth();
        int height = mDrawableHeight > 0 ? mDrawableHeight : drawable.getIntrinsicHeight();
        drawable.setBounds(0, 0, width, height);
        // setCompoundDrawables keeps the bounds just set instead of replacing them with intrinsic
        // ones.
        setCompoundDrawables(mDrawableGravity == DrawableGravity.LEFT ? drawable : null,
                mDrawableGravity == DrawableGravity.TOP ? drawable : null,
                mDrawableGravity == DrawableGravity.RIGHT ? drawable : null,
                mDrawableGravity == DrawableGravity.BOTTOM ? drawable : null);
    }
}
