/*
 * Notification sheet that is pulled up over the screen. The list's top margin moves between
 * mMaxValue (closed, near the bottom) and mMinValue (open, 16dp from the top). A 0..1 value taken
 * from that position fades in the background, title and close button, rotates the arrow and
 * narrows the side margins. Release or close animates to the chosen state. initDagger injects the
 * presenter and asks it for notifications. Dragging does nothing until initView has installed a
 * list and set mIsLoad.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.ui.adapters.CustomGridLayoutManager;
import ru.melvono.cars7.ui.adapters.NotificationAdapter;
import ru.melvono.cars7.utils.helpers.AnimationHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;

/**
 * Открывает и закрывает уведомления
 */

public class BottomSheetNotification extends ConstraintLayout {
  @Inject MainPresenter mPresenter;
  @BindView(R.id.list_notification) RecyclerView mListNotification;
  @BindView(R.id.image_arrow) ImageView mImgArrow;
  @BindView(R.id.title_push) AppCompatTextView mTitlePush;
  @BindView(R.id.btn_close) ImageButton mBtnClose;
  @BindView(R.id.bg_view) View mBgView;
  @BindView(R.id.shimmer_view_container) ShimmerFrameLayout mShimmerFrameLayout;
  @BindView(R.id.view_load) LinearLayout mViewLoad;
  /**
   * mIsOpen is the state to animate toward. mIsShow and mIsLoad must both be true for dragging to
   * work, and mIsLoad becomes true only in initView.
   */
  private boolean mIsOpen = false, mIsShow = true, mIsLoad = false;
  /**
   * mDen is the screen density, used to turn the dp constants 10, 16 and 113 into pixels.
   */
  private float mOldY, mDen;
  /**
   * Top-margin limits in pixels: mMaxValue is the closed position and mMinValue is the open
   * position.
   */
  private int mMaxValue, mMinValue;

  public BottomSheetNotification(Context context) {
    super(context);
    init(context);
  }

  public BottomSheetNotification(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * Injects without checking whether the presenter is already set, then immediately asks the
   * presenter for notifications.
   */
  public void initDagger(MainComponent component) {
    component.inject(this);

    mPresenter.getNotifications();
  }

  private void init(Context context) {
    // Inflating into this layout and binding right away fills every @BindView field before the
    // lines below use them.
    ButterKnife.bind(this, inflate(context, R.layout.bottom_sheet_notification, this));

    // The title and close button start fully transparent and are faded in only by the
    // position-derived alpha.
    mTitlePush.setAlpha(0.f);
    mBtnClose.setAlpha(0.f);
    setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

    // The posted block runs after layout, so the measured height is known then, and mDen, assigned
    // a few lines later, is already set. For example, a height of 1920 px at density 3 gives
    // mMaxValue = 1920 - 339 = 1581, with 30 px side margins.
    post(() -> {
      mMaxValue = (int) (getMeasuredHeight() - 113 * mDen);
      ConstraintLayout.LayoutParams params =
          (ConstraintLayout.LayoutParams) mListNotification.getLayoutParams();
      params.topMargin = mMaxValue;
      params.leftMargin = (int) (10 * mDen);
      params.rightMargin = (int) (10 * mDen);
      mListNotification.setLayoutParams(params);
    });

    mDen = ViewHelper.getDensity(getContext());
    mMinValue = (int) (16 * mDen);
  }

  @OnClick(R.id.btn_close)
  void onClickClose() {
    // Forces the closed target before running the same animation used on release.
    mIsOpen = false;

    closeNotification();
  }

  @OnTouch(R.id.move_view)
  boolean moveNotification(View v, MotionEvent event) {
    // Touches are still reported as consumed while dragging is disabled, so they do not fall
    // through to views below.
    if (!mIsShow || !mIsLoad) return true;

    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) mListNotification.getLayoutParams();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mOldY = event.getRawY();

        break;

      case MotionEvent.ACTION_MOVE:

        float y = event.getRawY();
        float deltaY = y - mOldY;

        mOldY = y;

        // Only the last move decides the outcome, so a drag that ends with an upward step opens
        // the sheet.
        mIsOpen = deltaY < 0;

        int newValue = (int) (params.topMargin + deltaY);
        if (newValue < mMinValue)
          newValue = mMinValue;
        if (newValue > mMaxValue)
          newValue = mMaxValue;

        // The alpha is 0 at the closed margin and 1 at the open margin. With min 48 and max 1581,
        // a margin of 815 gives 766/1533 ≈ 0.5, side margins of 30-15=15 px and an arrow turned
        // 90°.
        float alpha = (float) (mMaxValue - newValue) / (mMaxValue - mMinValue);

        params.topMargin = newValue;
        params.leftMargin = (int) ((10 * mDen) - (10 * mDen) * alpha);
        params.rightMargin = (int) ((10 * mDen) - (10 * mDen) * alpha);
        mImgArrow.setRotation(180 * alpha);

        mListNotification.setLayoutParams(params);

        mBgView.setAlpha(alpha);
        mBtnClose.setAlpha(alpha);
        mTitlePush.setAlpha(alpha);

        break;
      case MotionEvent.ACTION_UP:
        // Despite its name, closeNotification animates toward whichever state mIsOpen holds.
        closeNotification();

        break;
    }

    return true;
  }

  /**
   * Two animators share the set's 200 ms duration. The first moves the top margin to the open or
   * closed limit and recomputes the side margins with the same alpha formula. The second fades the
   * background, close button and title from the background's current alpha to 1 or 0, and turns
   * the arrow with them. Nested scrolling is switched as soon as the animation starts, not when it
   * ends.
   */
  private void closeNotification() {
    ConstraintLayout.LayoutParams params =
        (ConstraintLayout.LayoutParams) mListNotification.getLayoutParams();

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(200);

    ValueAnimator alphaAnimator = ObjectAnimator
        .ofInt(params.topMargin, mIsOpen ? mMinValue : mMaxValue);
    alphaAnimator.addUpdateListener(animation -> {
      int animatedValue =
          (int) animation.getAnimatedValue();

      float alpha = (float) (mMaxValue - animatedValue) / (mMaxValue - mMinValue);

      ConstraintLayout.LayoutParams layoutParams =
          (ConstraintLayout.LayoutParams) mListNotification.getLayoutParams();
      layoutParams.topMargin = animatedValue;
      layoutParams.leftMargin = (int) ((10 * mDen) - (10 * mDen) * alpha);
      layoutParams.rightMargin = (int) ((10 * mDen) - (10 * mDen) * alpha);
      mListNotification.setLayoutParams(layoutParams);
    });

    ValueAnimator alphaAnimator2 = ObjectAnimator
        .ofFloat(mBgView.getAlpha(), mIsOpen ? 1.f : 0.f);
    alphaAnimator2.addUpdateListener(animation -> {
      float animatedValue =
          (float) animation.getAnimatedValue();

      mBgView.setAlpha(animatedValue);
      mBtnClose.setAlpha(animatedValue);
      mTitlePush.setAlpha(animatedValue);
      mImgArrow.setRotation(180 * animatedValue);
    });

    animatorSet.playTogether(alphaAnimator, alphaAnimator2);
    animatorSet.start();

    mListNotification.setNestedScrollingEnabled(mIsOpen);
  }

  /**
   * Nested scrolling starts off to match the closed position. The loader fades out over 150 ms,
   * and only then does setting mIsLoad allow dragging.
   */
  public void initView(List<Notification> notifications) {
    mListNotification.setNestedScrollingEnabled(false);
    NotificationAdapter adapter = new NotificationAdapter(notifications);
    mListNotification.setAdapter(adapter);
    mListNotification.setLayoutManager(new CustomGridLayoutManager(getContext()));

    AnimationHelper.hideObject(mViewLoad, 150).start();
    mIsLoad = true;
  }
}
