/*
 * Shows the in-lease panel: the tariff, the mileage, the cost or debt, and a running elapsed-time
 * clock that a Handler advances once per second. It also has a lock button that asks the presenter
 * to close the doors, and a top panel that can be dragged to resize the bottom panel. initDagger
 * and setCallback must run before initView, because initView reads the presenter and startTimer or
 * the lock button may call the callback. After the lock button is pressed, checkStatusDoor is
 * called again and again, and each call is counted against mMaxCountDoor.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.databinding.BottomSheetMoveBinding;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.utils.CustomTypefaceSpan;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.TextHelper;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;

public class BottomSheetMove extends LinearLayout {
  /**
   * Heights in dp, converted with Util.dpToPx. The bottom panel's height is clamped between them
   * while it is dragged, and it snaps to one of them on release.
   */
  private static final int TOP_PANEL = 174;
  private static final int BOTTOM_PANEL = 87;
  private static final int TOP_LOC = 281;
  private static final int BOTTOM_LOC = 196;
  @Inject MainPresenter mPresenter;
  /**
   * mSeconds is the elapsed time shown by the timer. mCountDoor counts checkStatusDoor calls since
   * the last lock press. mMaxCountDoor is the limit for that count, 4 unless setMaxCountDoor
   * changes it.
   */
  private int mSeconds, mCountDoor = 0, mMaxCountDoor = 4;
  /**
   * Direction of the last non-zero drag step; it decides which height the panel snaps to on
   * release.
   */
  private boolean mIsUp;
  /**
   * Raw screen Y of the previous touch event; each move is measured against it.
   */
  private float mOldY;

  private String mLeaseId;

  private IOrderCallback mCallback;
  private Handler mHandler = new Handler();
  /**
   * Each tick adds one second, splits the total into hours, minutes and seconds, then posts itself
   * again after 1000 ms. For example, 3725 gives 1 h, 62-60=2 min and 3725-3600-120=5 s. Because
   * the increment comes first, the first value shown is one more than the value startTimer
   * computed.
   */
  private Runnable mTimer = new Runnable() {
    public void run() {
      mSeconds++;
      int hours = mSeconds / 60 / 60;
      int minutes = mSeconds / 60 - (hours * 60);
      int seconds = mSeconds - (hours * 60 * 60) - (minutes * 60);

      mBinding.txtTimer.setText(String.format(Locale.getDefault(), BottomSheetMove.this.getContext().getString(R.string.date), hours, minutes, seconds));

      mHandler.postDelayed(this, 1000);
    }
  };
  private BottomSheetMoveBinding mBinding;

  public BottomSheetMove(Context context) {
    super(context);

    init(context);
  }

  public BottomSheetMove(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context);
  }

  private void init(Context context) {
    // Inflates the generated binding and attaches it to this layout, so every mBinding view exists
    // before the button text is styled.
    mBinding = BottomSheetMoveBinding.inflate(LayoutInflater.from(context), this, true);

    // Clearing the transformation method keeps the button from altering the spanned two-line
    // label, so the spans stay as built.
    mBinding.btnLock.setTransformationMethod(null);

    int fontSizeBigger = getResources().getDimensionPixelSize(R.dimen.font_16sp),
        fontSizeSmall = getResources().getDimensionPixelSize(R.dimen.font_15sp);

    Typeface typefaceBold = ResourcesCompat.getFont(getContext(), R.font.open_sans_semibold);
    Typeface typefaceLight = ResourcesCompat.getFont(getContext(), R.font.open_sans);

    // The span ranges cover each whole string: 0..8 is the seven letters plus the newline, and
    // 0..5 is the five letters of the second word. The concatenated label therefore has a larger
    // semibold first line and a smaller regular second line.
    SpannableString spBigger = new SpannableString("Закрыть\n");
    spBigger.setSpan(new AbsoluteSizeSpan(fontSizeBigger), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spBigger.setSpan(new CustomTypefaceSpan("", typefaceBold), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    SpannableString spSmall = new SpannableString("двери");
    spSmall.setSpan(new AbsoluteSizeSpan(fontSizeSmall), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    spSmall.setSpan(new CustomTypefaceSpan("", typefaceLight), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    CharSequence finalText = TextUtils.concat(spBigger, spSmall);

    mBinding.btnLock.setText(finalText);
  }

  /**
   * Uses the presenter's current lease without a null check, so mPresenter must be injected and
   * getLease must return a lease here.
   */
  public void initView(String leaseId, int deviceId) {
    mLeaseId = leaseId;

    Lease lease = mPresenter.getLease();
    mBinding.setDevice(mPresenter.getDevicesFromDB(deviceId));
    // Tariff type 0 shows minutes, 1 shows hours with the count, 2 shows days with the count, and
    // 3 shows kilometres. Any other value, including negatives, falls through to months with the
    // count.
    if (lease.getTypeTariff() == 0)
      mBinding.txtTariff.setText("Минуты");
    else if (lease.getTypeTariff() == 1)
      mBinding.txtTariff.setText(String.format(Locale.getDefault(), "Часы %d", lease.getHours()));
    else if (lease.getTypeTariff() == 2)
      mBinding.txtTariff.setText(String.format(Locale.getDefault(), "Сутки %d", lease.getDays()));
    else if (lease.getTypeTariff() == 3)
      mBinding.txtTariff.setText("Километры");
    else
      mBinding.txtTariff.setText(String.format(Locale.getDefault(), "Месяцы %d", lease.getMonth()));

    // Mileage starts at zero and the cost starts at the lease price until setMileage and setPrice
    // push new values.
    mBinding.txtMileage.setText("0 км");

    mBinding.titleCost.setText("Стоимость");
    mBinding.titleCost.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
    mBinding.txtCost.setText(TextHelper.getStringWithRouble(getContext(), lease.getPrice()));

    mBinding.btnLock.setOnClickListener(view -> onClickLock());

    mBinding.topPanel.setOnTouchListener(this::onMovePanel);

    startTimer();
  }

  /**
   * The presence check is on the reservation time, but the elapsed seconds are counted from the
   * lease start time. That start time is parsed by Joda's ISO parser, so it must be set and
   * parseable. Removing pending ticks before posting keeps repeated calls from running two loops
   * that would double the clock speed. If the lease or its reservation time is missing, the
   * callback is asked to close the lease instead.
   */
  public void startTimer() {
    Lease lease = mPresenter.getLease();
    if (lease != null && lease.getDateTimeReservation() != null) {
      DateTime dateTimeNow = DateTime.now();
      mSeconds = Seconds.secondsBetween(DateTime.parse(lease.getDateTimeStartLease()), dateTimeNow).getSeconds();

      mHandler.removeCallbacks(mTimer);
      mHandler.post(mTimer);
    } else {
      mCallback.closeLease(true);
    }
  }

  /**
   * Resets the attempt counter so the status checks after this press get a fresh budget. It then
   * shows progress, asks the presenter to close the doors and hands control to the callback to
   * start status checks.
   */
  private void onClickLock() {
    mCallback.startProgress();
    mCountDoor = 0;
    mPresenter.closeDoor(mLeaseId);
    mCallback.startChangeStatusDoorMove();
  }

  public void initDagger(MainComponent component) {
    if (mPresenter == null) {
      component.inject(this);
    }
  }

  public void setCallback(IOrderCallback callback) {
    mCallback = callback;
  }

  /**
   * Each call increments the counter after use. With the default limit of 4, the calls made while
   * the count is 0 to 3 pass false and schedule another check through the callback. The call at
   * count 4 passes true and schedules nothing more.
   */
  public void checkStatusDoor() {
    if (mCountDoor >= mMaxCountDoor) {
      mPresenter.checkStatusDoor(0, mLeaseId, true);
    } else {
      mPresenter.checkStatusDoor(0, mLeaseId, false);
      mCallback.startChangeStatusDoorMove();
    }
    mCountDoor++;
  }

  /**
   * Only a strictly positive debt replaces the cost, shown in red under the debt title. A debt of
   * zero or less shows the price in gray.
   */
  public void setPrice(double price, double debt) {
    if (debt > 0) {
      mBinding.titleCost.setText("Задолжность");
      mBinding.titleCost.setTextColor(ContextCompat.getColor(getContext(), R.color.color_red));
      mBinding.txtCost.setText(TextHelper.getStringWithRouble(getContext(), debt));
    } else {
      mBinding.titleCost.setText("Стоимость");
      mBinding.titleCost.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
      mBinding.txtCost.setText(TextHelper.getStringWithRouble(getContext(), price));
    }
  }

  public void setMileage(double mileage) {
    mBinding.txtMileage.setText(String.format(Locale.getDefault(), "%s км", TextHelper.getStringFormat(mileage, 1, true)));
  }

  /**
   * A limit of 0 makes the first checkStatusDoor call after a lock press pass true at once.
   */
  public void setMaxCountDoor(int countDoor) {
    mMaxCountDoor = countDoor;
  }

  /**
   * The tick re-posts itself forever, so this is the only thing that stops the clock. The posted
   * Runnable also keeps a reference to this view.
   */
  public void stopTimer() {
    mHandler.removeCallbacks(mTimer);
  }

  /**
   * ACTION_DOWN records the finger's Y. Each ACTION_MOVE grows the bottom panel by an upward step
   * or shrinks it by a downward step, clamped to the panel limits. For example, a height of 200 px
   * with a 30 px upward step becomes 230 px, unless that exceeds dpToPx(174). ACTION_UP animates
   * to the limit that matches the last direction. Returning true for every event keeps the move
   * and up events coming to this listener.
   */
  boolean onMovePanel(View v, MotionEvent event) {
    float deltaY;
    int value;

    // The same params object is changed and passed back to setLayoutParams, which is what makes
    // the new height take effect.
    LayoutParams params =
        (LayoutParams) mBinding.bottomPanel.getLayoutParams();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mOldY = event.getRawY();

        break;

      case MotionEvent.ACTION_MOVE:

        float y = event.getRawY();
        deltaY = y - mOldY;

        mOldY = y;

        if (deltaY != 0) {
          if (deltaY < 0) {
            mIsUp = true;

            value = (int) (params.height + Math.abs(deltaY));
            if (value > Util.dpToPx(TOP_PANEL))
              value = Util.dpToPx(TOP_PANEL);
          } else {
            mIsUp = false;

            value = (int) (params.height - Math.abs(deltaY));
            if (value < Util.dpToPx(BOTTOM_PANEL))
              value = Util.dpToPx(BOTTOM_PANEL);
          }

          params.height = value;

          mBinding.bottomPanel.setLayoutParams(params);
        }

        break;
      case MotionEvent.ACTION_UP:
        // The snap target depends only on the direction of the last non-zero move, not on the
        // total distance. A tap with no movement keeps the previous direction, which starts as
        // false, meaning bottom.
        int maxHeight = mIsUp ? Util.dpToPx(TOP_PANEL) : Util.dpToPx(BOTTOM_PANEL);

        // A plain int animator with the default duration; each frame writes its value into the
        // panel height.
        ValueAnimator alphaAnimator = ObjectAnimator
            .ofInt(params.height, maxHeight);

        alphaAnimator.addUpdateListener(animation -> {
          int animatedValue =
              (int) animation.getAnimatedValue();

          params.height = animatedValue;

          mBinding.bottomPanel.setLayoutParams(params);
        });
        alphaAnimator.start();

        break;
    }

    return true;
  }
}
