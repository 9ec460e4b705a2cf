/*
 * Lets a screen stop the user from scrolling this container while leaving scrolling from code
 * alone. One flag, set by setScrollingEnabled, gates the touch, intercept and nested-scroll entry
 * points.
 */
package ru.melvono.cars7.ui.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose user scrolling can be switched off, e.g. so only an inner list scrolls.
 */
public class LockableNestedScrollView extends NestedScrollView {

    private boolean mScrollable = true;

    public LockableNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked, super is never called, so the view neither scrolls nor consumes the event.
        return mScrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while locked means the container never takes a drag away from its
        // children.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Refusing the nested scroll stops an inner scrolling child from handing its leftover
        // scroll up to this view.
        return mScrollable && super.onStartNestedScroll(child, target, axes, type);
    }
}
