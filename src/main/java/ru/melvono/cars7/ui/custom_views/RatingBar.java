/*
 * Builds a row of five star images in code and keeps the rating as a count of filled stars. A
 * star's click and a call from code both go through setCount, which repaints every star and then
 * tells the listener.
 */
package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.Util;

/**
 * Five stars; a tap on a star sets the rating to its number (1..5). 0 means not set.
 */
public class RatingBar extends LinearLayout {

    private static final int MAX_COUNT = 5;

    public interface OnRatingChangeListener {
        void onRatingChange(RatingBar ratingBar, int oldRating, int newRating);
    }

    private final List<ImageView> mStars = new ArrayList<>();
    private int mCount;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context) {
        super(context);
        init(context);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < MAX_COUNT; i++) {
            AppCompatImageView star = new AppCompatImageView(context);
            star.setImageResource(R.drawable.star_empty);
            star.setPadding(Util.dpToPx(4), 0, Util.dpToPx(4), 0);
            // The final copy of i + 1 is captured by the lambda, so the first star sets 1 and the
            // last sets 5.
            final int count = i + 1;
            star.setOnClickListener(v -> setCount(count));
            // Each star is 48 dp wide with 4 dp of side padding and fills the bar's height.
            addView(star, new LayoutParams(Util.dpToPx(48), LayoutParams.MATCH_PARENT));
            mStars.add(star);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * There is no range check: 3 fills stars 0 to 2, 0 or less leaves all of them empty, and 7
     * fills all five while getCount returns 7.
     */
    public void setCount(int count) {
        int old = mCount;
        mCount = count;
        for (int i = 0; i < mStars.size(); i++) {
            mStars.get(i).setImageResource(i < count ? R.drawable.star_full : R.drawable.star_empty);
        }
        // The listener fires on every call, from taps and from code, even when the value did not
        // change.
        if (mListener != null) mListener.onRatingChange(this, old, count);
    }
}
