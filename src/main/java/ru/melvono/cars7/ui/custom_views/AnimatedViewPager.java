/*
 * Makes every page change of the pager last one fixed time. The constructor swaps ViewPager's
 * private scroller for a DurationScroller through reflection, and setDuration changes the time
 * that scroller uses.
 */
package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager whose page change animation lasts a set duration.
 */
public class AnimatedViewPager extends ViewPager {

    private final DurationScroller mScroller;

    public AnimatedViewPager(Context context) {
        this(context, null);
    }

    public AnimatedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new DurationScroller(context);
        try {
            // The swap depends on ViewPager having a private field named mScroller. If it is
            // missing, the error is only printed, the pager keeps its own scroller, and
            // setDuration then has no visible effect.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mScroller);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Duration of a page change in ms.
     */
    public void setDuration(int duration) {
        mScroller.mDuration = duration;
    }

    private static class DurationScroller extends Scroller {
        int mDuration = 250;

        DurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration passed in is discarded, so a smooth scroll of any distance takes
            // mDuration ms, which is 250 unless set.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
