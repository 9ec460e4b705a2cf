/*
 * A MotionLayout bottom sheet that shows the current lease's car, its tariff and a running wait or
 * lease timer, and passes slide-button actions on to MainPresenter and an IOrderCallback host. The
 * constructor inflates and binds the views; initDagger and setCallback must both be called before
 * initView, because initView and startTimer use mPresenter and may call mCallback. The transition
 * listener resizes the top view with the transition's progress, turns scrolling on or off, and
 * pauses or resumes a bouncing hint animation on mLineMore. A Handler drives two runnables that
 * re-post themselves: a timer that ticks every second and an engine check every 3 seconds while
 * warming. mStatus, set from the lease in initView, decides what the buttons, the title and the
 * timer format mean.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.ui.custom_views.LockableNestedScrollView;
import ru.melvono.cars7.ui.custom_views.buttons.ButtonWithImage;
import ru.melvono.cars7.ui.custom_views.buttons.SlideButton;
import ru.melvono.cars7.utils.helpers.CarHelper;
import ru.melvono.cars7.utils.interfaces.IButtonSlideCallback;
import ru.melvono.cars7.utils.interfaces.IOrderCallback;

public class BottomSheetOrder extends MotionLayout {

    /**
     * Host that receives the sheet's requests; it stays null until setCallback, and the timer, the
     * buttons and the door checks all call it.
     */
    private IOrderCallback mCallback;
    @BindView(R.id.root_scroll)
    ConstraintLayout mRootScroll;
    @BindView(R.id.txt_number)
    AppCompatTextView mTxtNumber;
    @BindView(R.id.txt_region)
    AppCompatTextView mTxtRegion;
    @BindView(R.id.txt_trademark)
    AppCompatTextView mTxtTradeMark;
    @BindView(R.id.text_address)
    AppCompatTextView mTxtAddress;
    @BindView(R.id.top_btn)
    SlideButton mTopBtn;
    @BindView(R.id.bottom_btn)
    SlideButton mBottomBtn;
    @BindView(R.id.time_wait)
    AppCompatTextView mTimeWait;
    @BindView(R.id.title_wait)
    AppCompatTextView mTitleWait;
    @BindView(R.id.text_tariff)
    AppCompatTextView mTxtTariff;
    @BindView(R.id.img_tariff)
    AppCompatImageView mImgTariff;

    @BindView(R.id.container_address)
    ConstraintLayout mContainerAddress;
    @BindView(R.id.view_number)
    ConstraintLayout mViewNumber;
    @BindView(R.id.view_progress)
    View mViewProgress;

    //Экран номера
    @BindView(R.id.data_number)
    AppCompatTextView mDataNumber;
    @BindView(R.id.data_region)
    AppCompatTextView mDataRegion;
    @BindView(R.id.data_trademark)
    AppCompatTextView mDataTradeMark;
    @BindView(R.id.txt_trademark_bold)
    AppCompatTextView mTxtTradeMarkBold;
    @BindView(R.id.txt_type_gearbox)
    AppCompatTextView mTxtGearbox;
    @BindView(R.id.txt_fuel)
    AppCompatTextView mTxtFuel;
    @BindView(R.id.txt_warm)
    AppCompatTextView mTxtWarm;
    @BindView(R.id.txt_cond)
    AppCompatTextView mTxtCond;
    @BindView(R.id.image_car)
    AppCompatImageView mImageCar;
    @BindView(R.id.data_image_car)
    AppCompatImageView mDataImageCar;
    @BindView(R.id.image_cond)
    AppCompatImageView mImgCond;
    @BindView(R.id.image_warm)
    AppCompatImageView mImgWarm;
    @BindView(R.id.btn_warm)
    ButtonWithImage mBtnWarm;

    @BindView(R.id.root_container)
    MotionLayout mMotionLayout;
    @BindView(R.id.line_more)
    View mLineMore;

    @BindView(R.id.scroll_view)
    LockableNestedScrollView mScrollView;

    @BindView(R.id.top_view)
    ConstraintLayout mTopView;

    /**
     * True while a transition runs or while the sheet rests fully up; while it is true, the hint
     * animation's delayed restart is skipped.
     */
    boolean mIsStart;
    /**
     * Full measured height of mTopView, captured after the first layout pass; transition progress
     * scales it.
     */
    private int mHeightTop;
    /**
     * True while counting down to the end of free waiting, false while counting up past the target
     * time.
     */
    private boolean isDownTime;
    private int mStatus = 1; //1 - Забронирован, 2 парковка
    /**
     * Magnitude of the timer in seconds; checkTime makes it non-negative and isDownTime gives its
     * direction.
     */
    private int mSeconds;
    private Lease mLease;
    private Device mDevice;
    /**
     * Last end the transition reached: above 0.99 progress means up, below 0.01 means down, and
     * values in between keep the previous state.
     */
    private boolean mIsUp;
    /**
     * Number of door-status checks made since the doors were last opened; it is compared against
     * mMaxCountDoor.
     */
    private int mCountDoor;
    private int mMaxCountDoor = 4;

    @Inject
    MainPresenter mPresenter;

    /**
     * Bounce animation for mLineMore, built only after that view is laid out, so it is null until
     * then and each use checks for null.
     */
    ObjectAnimator mMoveY;

    public BottomSheetOrder(Context context) {
        super(context);
        init(context);
    }

    public BottomSheetOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this view; the @BindView fields are usable only after the bind
        // call that follows.
        View view = inflate(context, R.layout.bottom_sheet_order, this);
        ButterKnife.bind(this, view);

        // Posted so that the height is read after layout; until then mHeightTop is 0 and
        // onTransitionChange would keep the top view at 1 pixel.
        mTopView.post(() -> mHeightTop = mTopView.getMeasuredHeight());

        // Scrolling stays locked in the collapsed state and is unlocked only when a transition
        // completes in the up state.
        mScrollView.setScrollingEnabled(false);
        mMotionLayout.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
                super.onTransitionStarted(motionLayout, startId, endId);
                // At the start of a transition the hint stops and the content jumps back to the
                // top, so the sheet moves with unscrolled content.
                if (mMoveY != null) mMoveY.cancel();
                mIsStart = true;
                if (mScrollView.getScrollY() != 0) {
                    mScrollView.fullScroll(FOCUS_UP);
                    mScrollView.scrollTo(0, 0);
                }
                mTopView.setAlpha(0);
                mRootScroll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
                super.onTransitionChange(motionLayout, startId, endId, progress);
                // Top view height follows progress, for example 300 px at 0.5 gives 150; it is
                // clamped to 1 because a height of 0 in ConstraintLayout.LayoutParams means
                // match-constraints, not empty.
                int a = (int) (mHeightTop * progress);
                if (a < 1) a = 1;
                ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams) mTopView.getLayoutParams());
                params.height = a;
                mTopView.setLayoutParams(params);

                if (progress > 0.99) {
                    mIsUp = true;
                } else if (progress < 0.01) {
                    mIsUp = false;
                }
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                super.onTransitionCompleted(motionLayout, currentId);
                // When the sheet ends collapsed, mIsStart becomes false again, which lets the hint
                // animation's delayed restarts run.
                mIsStart = mIsUp;
                if (mIsUp) {
                    mRootScroll.setBackgroundColor(getResources().getColor(android.R.color.white));
                    mTopView.setAlpha(1);
                    mScrollView.setScrollingEnabled(true);
                } else if (mMoveY != null) mMoveY.start();
                if (!mIsUp) mScrollView.setScrollingEnabled(false);
            }
        });

        mTopBtn.setCallback(mCallbackTop);
        mBottomBtn.setCallback(mCallbackBottom);
        mLineMore.post(() -> {
            float firstY = mLineMore.getY();
            // Seven keyframes make three 20-pixel upward bounces over 4000 ms, ending at the
            // original Y.
            mMoveY = ObjectAnimator.ofFloat(mLineMore, "y", firstY, firstY - 20, firstY, firstY - 20, firstY, firstY - 20, firstY);
            mMoveY.setDuration(4000);
            mMoveY.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs after each pass and also after cancel, since cancel ends the animator;
                    // it replays 3 s later only if the sheet is collapsed and still attached to a
                    // window.
                    mHandler.postDelayed(() -> {
                        if (!mIsStart && getWindowToken() != null) mMoveY.start();
                    }, 3000);
                }
            });
            mMoveY.start();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When the view is re-attached, the hint restarts unless the sheet is expanded or the hint
        // is already running.
        if (mMoveY != null && !mIsStart && !mMoveY.isStarted()) mMoveY.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mMoveY != null) mMoveY.cancel();
        super.onDetachedFromWindow();
    }

    public void checkStatusDoor() {
        // The last argument turns true once the count reaches the limit; with the default limit of
        // 4, calls at counts 0 to 3 pass false and notify the host, and the call at count 4 passes
        // true and does not notify it.
        mPresenter.checkStatusDoor(1, mLease.getMRemoteId(), mCountDoor >= mMaxCountDoor);
        if (mCountDoor < mMaxCountDoor) mCallback.startChangeStatusDoor();
        mCountDoor++;
    }

    public void initDagger(MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    public void setCallback(IOrderCallback callback) {
        mCallback = callback;
    }

    public void initView() {
        // Requires the presenter to hold a lease; the device is then loaded from the database by
        // the lease's device id.
        mLease = mPresenter.getLease();
        mDevice = mPresenter.getDevicesFromDB(mLease.getDeviceId());
        showPhoto();
        //номер
        mTxtNumber.setText(String.format(Locale.getDefault(), "%s %s %s",
                mDevice.getCarNumber().charAt(0),
                mDevice.getCarNumber().substring(1, 4),
                mDevice.getCarNumber().substring(4, 6)));
        mDataNumber.setText(String.format(Locale.getDefault(), "%s %s %s",
                mDevice.getCarNumber().charAt(0),
                mDevice.getCarNumber().substring(1, 4),
                mDevice.getCarNumber().substring(4, 6)));
        //Регион
        mTxtRegion.setText(mDevice.getRegion());
        mDataRegion.setText(mDevice.getRegion());
        //Марка машины
        mTxtTradeMark.setText(mDevice.getTradeMark());
        mTxtTradeMarkBold.setText(mDevice.getTradeMark());
        mDataTradeMark.setText(mDevice.getTradeMark());
        //КПП
        switch (mDevice.getTypeTransmission()) {
            case "0":
                mTxtGearbox.setText("Автомат");
                break;
            case "1":
                mTxtGearbox.setText("Механика");
                break;
            default:
                mTxtGearbox.setText("Робот");
                break;
        }
        //Топливо
        if (mDevice.getFuel() == -1) {
            mTxtFuel.setText(getContext().getString(R.string.off));
        } else {
            mTxtFuel.setText(String.format(Locale.getDefault(), "%d%%", mDevice.getFuel()));
        }
        //Прогрев
        if (mDevice.getIsWarm()) {
            mTxtWarm.setVisibility(VISIBLE);
            mImgWarm.setVisibility(VISIBLE);
        } else {
            mTxtWarm.setVisibility(GONE);
            mImgWarm.setVisibility(GONE);
            mBtnWarm.setVisibility(INVISIBLE);
        }
        //Кондиционер
        if (mDevice.getIsCond()) {
            // When warm is also shown, the conditioner text is hidden but its icon stays visible.
            mTxtCond.setVisibility(mDevice.getIsWarm() ? INVISIBLE : VISIBLE);
            mImgCond.setVisibility(VISIBLE);
        } else {
            mTxtCond.setVisibility(INVISIBLE);
            mImgCond.setVisibility(INVISIBLE);
        }
        // This branch sets mStatus, which startTimer reads, so it must run before startTimer.
        if (mLease.getStatus() == 1) { //Забронировано
            initBooked();
        } else { //Парковка
            initParking();
        }
        setTariff();
        startTimer();
    }

    private void initBooked() {
        mStatus = 1;
        mTxtAddress.setText(mDevice.getAddress());
        mTopBtn.setText(getResources().getString(R.string.title_inspection_btn));
        mTopBtn.setImageSrc(R.drawable.ic_start_icon);
        mBottomBtn.setText(getResources().getString(R.string.title_cancel_btn));
        mBottomBtn.setImageSrc(R.drawable.ic_close_red_icon);
    }

    private void initParking() {
        mStatus = 2;
        // Parking hides the address container, and initBooked never makes it visible again.
        mContainerAddress.setVisibility(View.GONE);
        mTopBtn.setText(getResources().getString(R.string.title_open_btn));
        mTopBtn.setImageSrc(R.drawable.ic_unlock_icon);
        mBottomBtn.setText(getResources().getString(R.string.title_finish_btn));
        mBottomBtn.setImageSrc(R.drawable.ic_finish_icon);
    }

    private void showPhoto() {
        // The same resource chosen from the device's image and icon fills both car image views.
        int photo = CarHelper.getImageCar(mDevice.getImage(), mDevice.getIcon());
        mImageCar.setImageResource(photo);
        mDataImageCar.setImageResource(photo);
    }

    private void setTariff() {
        Lease lease = mPresenter.getLease();
        // Turns the title's markup line breaks into spaces.
        mTxtTariff.setText(lease.getTitleTariff().replace("<br/>", " "));
        // Types 1 and 2 pick an icon by hour count from fixed sets (1, 3, 6, 12 and 1, 3, 7, 14),
        // and other counts clear the image with resource 0; a type outside 0 to 4 leaves the
        // previous image in place.
        if (lease.getTypeTariff() == 0) {
            mImgTariff.setImageResource(R.drawable.ic_min);
        } else if (lease.getTypeTariff() == 1) {
            switch (lease.getHours()) {
                case 1:
                    mImgTariff.setImageResource(R.drawable.ic_1h);
                    break;
                case 3:
                    mImgTariff.setImageResource(R.drawable.ic_3h);
                    break;
                case 6:
                    mImgTariff.setImageResource(R.drawable.ic_6h);
                    break;
                case 12:
                    mImgTariff.setImageResource(R.drawable.ic_12h);
                    break;
                default:
                    mImgTariff.setImageResource(0);
                    break;
            }
        } else if (lease.getTypeTariff() == 2) {
            switch (lease.getHours()) {
                case 1:
                    mImgTariff.setImageResource(R.drawable.ic_1d);
                    break;
                case 3:
                    mImgTariff.setImageResource(R.drawable.ic_3d);
                    break;
                case 7:
                    mImgTariff.setImageResource(R.drawable.ic_7d);
                    break;
                case 14:
                    mImgTariff.setImageResource(R.drawable.ic_14d);
                    break;
                default:
                    mImgTariff.setImageResource(0);
                    break;
            }
        } else if (lease.getTypeTariff() == 3) {
            mImgTariff.setImageResource(R.drawable.ic_km);
        } else if (lease.getTypeTariff() == 4) {
            mImgTariff.setImageResource(R.drawable.ic_fix);
        }
    }

    public void startTimer() {
        Lease lease = mPresenter.getLease();

        // Without a lease or a reservation time, the host is asked to close the lease and no timer
        // starts.
        if (lease == null || lease.getDateTimeReservation() == null) {
            mCallback.closeLease(true);
            return;
        }

        DateTime currentDate = DateTime.now();
        DateTime dateParking;

        // For a booking the target is reservation time plus free minutes; for example, a
        // reservation at 10:00 with 20 free minutes, checked at 10:05, gives a target of 10:20 and
        // 900 seconds left to count down.
        if (mStatus == 1) {
            dateParking = DateTime.parse(lease.getDateTimeReservation()).plusMinutes(lease.getFreeTime());
        } else { //Время аренды машины
            mTitleWait.setText("Время аренды");
            // For parking the target is the lease start, normally in the past, so the difference
            // is negative and the timer counts up the elapsed time.
            dateParking = DateTime.parse(lease.getDateTimeStartLease());
        }

        int totalSeconds = Seconds.secondsBetween(currentDate, dateParking).getSeconds();
        mSeconds = totalSeconds; //Получаем время в секундах до и после времени бронирования
        checkTime(dateParking, currentDate);

        // Removing the runnable before posting it stops repeated startTimer calls from running two
        // tickers at once.
        mHandler.removeCallbacks(mTimer); //Останавливаем обратный отсчёт
        mHandler.post(mTimer);  //Запускаем обратный отсчёт
    }

    public void stopTimer() {
        mHandler.removeCallbacks(mTimer); //Останавливаем обратный отсчёт
    }

    /**
     * Created without a Looper argument, so it runs its runnables on the looper of the thread that
     * constructs the view.
     */
    Handler mHandler = new Handler();

    //Runnable обратного отсчёта времени
    private Runnable mTimer = new Runnable() {
        @Override
        public void run() {
            // When the countdown reaches 0, the timer switches to counting up and, for a booking,
            // turns red as paid waiting; 0 is shown once, then the count rises to 1, 2 and so on.
            if (mSeconds == 0) {
                isDownTime = false;
                if (mStatus == 1) {
                    mTitleWait.setTextColor(getResources().getColor(R.color.color_red));
                    mTimeWait.setTextColor(getResources().getColor(R.color.color_red));
                    mViewProgress.setBackgroundColor(getResources().getColor(R.color.color_red));
                    mTitleWait.setText("Платное ожидание");
                }
            }
            if (isDownTime) { //До конца бесплатного ожидания осталось
                mSeconds--;
            } else { //Платное ожидание
                mSeconds++;
            }

            // Splits the seconds, for example 3725 gives hour 1, minutes 62 - 60 = 2 and seconds
            // 5.
            int hour = mSeconds / 60 / 60;
            int minutes = (mSeconds / 60) - (hour * 60);
            int seconds = mSeconds - (hour * 60 * 60) - (minutes * 60);

            if (mStatus == 1) { //Ожидание
                // For a booking, total minutes are not wrapped at 60, so 3725 seconds shows 62 and
                // 5.
                int everyMinutes = mSeconds / 60;
                mTimeWait.setText(String.format(Locale.getDefault(), getContext().getString(R.string.date_wait), everyMinutes, seconds));
            } else {
                mTimeWait.setText(String.format(Locale.getDefault(), getContext().getString(R.string.date), hour, minutes, seconds));
            }
            // Re-posts itself every 1000 ms until stopTimer or startTimer removes it; the delay is
            // not corrected for drift.
            mHandler.postDelayed(mTimer, 1000);
        }
    };

    /**
     * Polls the engine every 3 s after changeWarm starts it, until changeWarm, startWarm or
     * stopWarm removes the runnable.
     */
    private Runnable mCheckWarm = new Runnable() {
        @Override
        public void run() {
            mPresenter.checkEngine(mLease.getMRemoteId());
            mHandler.postDelayed(mCheckWarm, 3000);
        }
    };

    private void checkTime(DateTime dateParking, DateTime currentDate) {
        // A negative count means the target has passed; the subtraction below is reversed, so for
        // example -300 becomes 300 counted upward.
        if (mSeconds < 0) { //Платное ожидание
            isDownTime = false;
            if (mStatus == 1) {
                mTitleWait.setTextColor(getResources().getColor(R.color.color_red));
                mTimeWait.setTextColor(getResources().getColor(R.color.color_red));
                mViewProgress.setBackgroundColor(getResources().getColor(R.color.color_red));
                mTitleWait.setText("Платное ожидание");
            }
            mSeconds = Seconds.secondsBetween(dateParking, currentDate).getSeconds(); //Делаем число положительным
        } else { //До конца бесплатного ожидания осталось
            // Zero also takes this branch, and the first tick then switches to counting up.
            isDownTime = true; //Отнимаем от общей величины
            if (mStatus == 1) mTitleWait.setText("Бесплатное ожидание");
        }
    }

    /**
     * Bound to the view id by ButterKnife.bind in init.
     */
    @OnClick(R.id.img_light)
    void onClickLight() {
        mPresenter.onClickLight(mLease.getMRemoteId());
    }

    @OnClick(R.id.btn_warm)
    void onClickWarm() {
        clickWarm();
    }

    @OnClick(R.id.btn_change_tariff)
    void onClickChangeTariff() {
        // Informational dialog only; setCancelable(false) means it closes only through its button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage("Эта волшебная кнопка пока не работает, но уже скоро, чудо смены тарифа во время аренды, станет реальностью.");
        builder.setTitle("Сменить тариф");
        builder.setCancelable(false);
        builder.setNegativeButton("Понятно", ((dialog, which) -> dialog.cancel()));

        builder.create().show();
    }

    @OnClick(R.id.copy_address)
    void onClickCopyAddress() {
        // Copies whatever text the address view currently shows.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("Адрес автомобиля", mTxtAddress.getText());
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getContext(), "Адрес успешно скопирован в буфер обмена", Toast.LENGTH_LONG).show();
    }

    /**
     * For a booking, asks the host to start inspection; for parking, resets the door counter that
     * checkStatusDoor increments, opens the door and tells the host to start tracking the door
     * status.
     */
    private IButtonSlideCallback mCallbackTop = new IButtonSlideCallback() {
        @Override
        public void onClick() {
            if (mStatus == 1) { //Start inspection
                mCallback.startInspection();
            } else { //Open doors
                mCountDoor = 0;
                mPresenter.openDoor(mLease.getMRemoteId());
                mCallback.startChangeStatusDoor();
            }
        }
    };

    /**
     * For a booking, shows progress and then cancels the lease; for parking, asks the presenter to
     * check the car.
     */
    private IButtonSlideCallback mCallbackBottom = new IButtonSlideCallback() {
        @Override
        public void onClick() {
            if (mStatus == 1) { //Cancel lease
                mCallback.startProgress();
                mPresenter.onClickCancelLease(mLease.getMRemoteId());
            } else { //Check car and finish lease
                mPresenter.checkCar(mLease.getMRemoteId());
            }
        }
    };

    /**
     * Only asks the host for a dialog, with button type 0 passed as 0 and any other type as 1;
     * changeWarm performs the actual switch.
     */
    public void clickWarm() {
        if (mBtnWarm.getType() == 0) { //Off warm
            mCallback.showDialogWarm(0);
        } else { //On warm
            mCallback.showDialogWarm(1);
        }
    }

    /**
     * Type 0 starts the engine and begins polling after 3 s; any other type stops polling and then
     * the engine; in both cases the button state is toggled afterward.
     */
    public void changeWarm() {
        if (mBtnWarm.getType() == 0) { //Off warm
            mPresenter.runEngine(mLease.getMRemoteId());
            mHandler.postDelayed(mCheckWarm, 3000);
        }
        else { //On warm
            mHandler.removeCallbacks(mCheckWarm);
            mPresenter.stopEngine(mLease.getMRemoteId());
        }
        mBtnWarm.changeStatusWarm();
    }

    /**
     * Lets the caller reset or set the door-check count used by checkStatusDoor.
     */
    public void setCountDoor(int count) {
        mCountDoor = count;
    }

    /**
     * Replaces the default limit of 4 door checks.
     */
    public void setMaxCountDoor(int maxCountDoor) {
        mMaxCountDoor = maxCountDoor;
    }

    /**
     * Stops the engine polling before the button shows the warming state.
     */
    public void startWarm() {
        mHandler.removeCallbacks(mCheckWarm);
        mBtnWarm.startWarm();
    }

    /**
     * Stops the engine polling before the button shows the stopped state.
     */
    public void stopWarm() {
        mHandler.removeCallbacks(mCheckWarm);
        mBtnWarm.stopWarm();
    }
}
