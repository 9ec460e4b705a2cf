/*
 * Bottom panel that shows tariffs as pages of a ViewPager, with a row of dots, a drag handle above
 * it and show/hide transitions. setCallback must come before setTariffs, which hands the callback
 * to the adapter, and before any touch on the handle. setTariffs must come before setItem, which
 * reads mTariffs and mPagerAdapter. The pager's height and top offset are computed after the first
 * layout and reapplied by show(). Dragging the handle moves the pager's top margin and reports the
 * last drag direction on release. Page changes vibrate briefly, redraw the dots and switch which
 * TariffFragment holds the submitted state.
 */
package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;
import androidx.viewpager.widget.ViewPager;

import com.transitionseverywhere.extra.Scale;

import java.util.List;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Tariff;
import ru.melvono.cars7.databinding.TariffListBinding;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.adapters.TariffAdapter;
import ru.melvono.cars7.ui.fragments.TariffFragment;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.ICarCallback;

public class TariffListView extends ConstraintLayout {

    private List<Tariff> mTariffs;
    private float mOldY;
    private TariffAdapter mPagerAdapter;
    private ICarCallback mCallback;
    private TariffListBinding mBinding;
    /**
     * Show transition: a 50 ms fade of background, dots and handle, then the pager scales in from
     * 50 ms for 250 ms.
     */
    TransitionSet transition;
    /**
     * Hide transition: the pager slides while the other views fade, both over 250 ms.
     */
    TransitionSet transitionBottom;
    /**
     * Holds the direction of the most recent move event only: true when that last step went up.
     */
    private boolean mIsUp;
    /**
     * Set in the post() of init after measuring, and zero until then.
     */
    private int mHeight;
    private int mHeightPager;
    private float mDen;
    private boolean mIsShow;
    private Vibrator mVibrator;

    public TariffListView(Context context) {
        super(context);
        init(context);
    }

    public TariffListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mBinding = TariffListBinding.inflate(LayoutInflater.from(context), this, true);
        Transition fadeTransition = new Fade()
                .addTarget(mBinding.bgTariff)
                .addTarget(mBinding.layoutDots)
                .addTarget(mBinding.viewTariff)
                .setDuration(50);
        Transition anotherTransition = new Scale()
                .addTarget(mBinding.pager)
                .setStartDelay(50)
                .setDuration(250);
        transition =
                new TransitionSet()
                        .addTransition(fadeTransition)
                        .addTransition(anotherTransition);

        Transition anotherTransitionBottom = new Slide()
                .addTarget(mBinding.pager)
                .setDuration(250);
        Transition fadeTransitionBottom = new Fade()
                .addTarget(mBinding.bgTariff)
                .addTarget(mBinding.layoutDots)
                .addTarget(mBinding.viewTariff)
                .setDuration(250);
        transitionBottom =
                new TransitionSet()
                        .addTransition(fadeTransitionBottom)
                        .addTransition(anotherTransitionBottom);
        mDen = ViewHelper.getDensity(context);
        // Runs after layout so the measured height is known. With height 1000 px and density 2,
        // the pager gets 880 px and a 120 px top margin, and the handle is 200 px tall,
        // overlapping the pager's top 80 px.
        post(() -> {
            mHeight = getMeasuredHeight();
            mHeightPager = (int) (mHeight - 60 * mDen);
            LayoutParams params = (LayoutParams) mBinding.pager.getLayoutParams();
            params.topMargin = mHeight - mHeightPager;
            params.height = mHeightPager;
            mBinding.pager.setLayoutParams(params);

            LayoutParams paramsView = (LayoutParams) mBinding.viewTariff.getLayoutParams();
            paramsView.height = (int) (mHeight - mHeightPager + 40 * mDen);
            mBinding.viewTariff.setLayoutParams(paramsView);

        });
        mBinding.viewTariff.setOnClickListener(v -> onClickView());
        mBinding.viewTariff.setOnTouchListener((view, motionEvent) -> {
            return onMovePanel(view, motionEvent);
        });
    }

    private void onClickView() {
        mCallback.hideBigTariff(false);
    }

    private boolean onMovePanel(View view, MotionEvent event) {
        LayoutParams params = (LayoutParams) mBinding.pager.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOldY = event.getRawY();
                mIsUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                float offset = y - mOldY;
                mOldY = y;
                mIsUp = offset < 0;
                // The float offset is truncated into the int margin, then clamped between the open
                // position (mHeight - mHeightPager) and mHeight, where the pager's top reaches the
                // panel's bottom. With a margin of 120 and an upward step of 30.6, the margin
                // becomes 89 and is clamped back to 120.
                params.topMargin += offset;
                if (params.topMargin < mHeight - mHeightPager) params.topMargin = mHeight - mHeightPager;
                else if (params.topMargin > mHeight) params.topMargin = mHeight;
                mBinding.pager.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:
                // The release reports only whether the last move went up; a touch with no move
                // reports false.
                mCallback.hideBigTariff(mIsUp);
                break;
        }
        // Every event is consumed, so the whole gesture keeps coming to this listener.
        return true;
    }

    public void setTariffs(List<Tariff> list, MainActivity activity, boolean isAutoChange) {
        // A null list is ignored, and the previous tariffs and adapter stay in place.
        if (list == null) return;
        mTariffs = list;
        mVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Old TariffFragments are removed from the activity's fragment manager before the new
        // adapter creates its own.
        clearFragment(activity);
        mPagerAdapter = new TariffAdapter(activity.getSupportFragmentManager(), list, mCallback, isAutoChange);
        // Dropping earlier listeners keeps repeated setTariffs calls from stacking vibrations and
        // state changes.
        mBinding.pager.clearOnPageChangeListeners();
        mBinding.pager.setPageMargin(Util.dpToPx(10));
        mBinding.pager.setAdapter(mPagerAdapter);
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dots are only drawn when there are two or more tariffs.
                if (mTariffs.size() > 1) {
                    addBottomDots(position, mTariffs);
                }
                // API 26 and up vibrate through VibrationEffect, and older releases use the
                // millisecond overload; both vibrate for 35 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect vibe = VibrationEffect.createOneShot(35, VibrationEffect.DEFAULT_AMPLITUDE);
                    mVibrator.vibrate(vibe);
                } else mVibrator.vibrate(35);
                // Every other page's fragment is disabled before the selected one submits, so only
                // the selected fragment ends in the submitted state.
                for (int i = 0; i < mPagerAdapter.getCount(); i++) {
                    if (i != position) ((TariffFragment) mPagerAdapter.getItem(i)).disableState();
                }
                ((TariffFragment) mPagerAdapter.getItem(position)).submitState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setItem(String id) {
        // Falls back to page 0 when no tariff has the given remote id.
        int p = 0;
        for (int i = 0; i < mTariffs.size(); i++) {
            if (mTariffs.get(i).getRemoteId().equals(id)) {
                p = i;
                break;
            }
        }
        mBinding.pager.setCurrentItem(p);
        // Dots and state are applied directly here as well, since setCurrentItem on the page
        // already shown does not call onPageSelected.
        if (mTariffs.size() > 1) {
            addBottomDots(p, mTariffs);
        }
        ((TariffFragment) mPagerAdapter.getItem(p)).submitState();
    }

    /**
     * Rebuilds the whole dot row on each call: one white, 15 dp wide text dot per tariff, with the
     * dot at currentPage in the accent color. currentPage must be below list.size().
     */
    private void addBottomDots(int currentPage, List<Tariff> list) {
        TextView[] dots;
        dots = new TextView[list.size()];
        mBinding.layoutDots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(getContext());
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(30);
            dots[i].setWidth((int) (15 * mDen));
            dots[i].setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            mBinding.layoutDots.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currentPage].setTextColor(ContextCompat.getColor(getContext(), R.color.color_accent));
    }

    private void clearFragment(MainActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof TariffFragment) {
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
    }

    public void show() {
        mIsShow = true;
        // Posted to the pager so it runs after pending layout. Resetting the margin undoes any
        // drag before the views fade and scale back in.
        mBinding.pager.post(() -> {
            LayoutParams params = (LayoutParams) mBinding.pager.getLayoutParams();
            params.topMargin = mHeight - mHeightPager;
            params.height = mHeightPager;
            mBinding.pager.setLayoutParams(params);

            LayoutParams paramsView = (LayoutParams) mBinding.viewTariff.getLayoutParams();
            paramsView.height = (int) (mHeight - mHeightPager + 40 * mDen);
            mBinding.viewTariff.setLayoutParams(paramsView);
            // The transition must begin before the visibility changes so that they animate.
            TransitionManager.beginDelayedTransition(mBinding.rootContainer, transition);
            mBinding.bgTariff.setVisibility(VISIBLE);
            mBinding.layoutDots.setVisibility(VISIBLE);
            mBinding.viewTariff.setVisibility(VISIBLE);
            mBinding.pager.setVisibility(VISIBLE);
        });
    }

    public int getCurrentItem() {
        return mBinding.pager.getCurrentItem();
    }

    public void setCallback(ICarCallback callback) {
        mCallback = callback;
    }

    /**
     * With isAuto true the panel is shown again through show(). Otherwise the views slide and fade
     * out and become INVISIBLE, keeping their layout space.
     */
    public void hide(boolean isAuto) {
        mIsShow = isAuto;
        mBinding.pager.post(() -> {
            if (isAuto) show();
            else {
                TransitionManager.beginDelayedTransition(mBinding.rootContainer, transitionBottom);
                mBinding.bgTariff.setVisibility(INVISIBLE);
                mBinding.layoutDots.setVisibility(INVISIBLE);
                mBinding.viewTariff.setVisibility(INVISIBLE);
                mBinding.pager.setVisibility(INVISIBLE);
            }
        });
    }

    public boolean isShow() {
        return mIsShow;
    }
}
