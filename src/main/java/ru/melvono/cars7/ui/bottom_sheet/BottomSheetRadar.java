/*
 * Bottom sheet for setting up a radar: the user drags a circle to pick a radius in meters, picks
 * search and cancel durations on two seek bars, picks one of two types, then creates or closes the
 * radar through MainPresenter. The constructor inflates the layout, sizes the type tabs and wires
 * every listener. initDagger and setCallback must run before init, clearData or any touch
 * handling, because those paths dereference mPresenter and mCallback. Dragging movePanel resizes
 * infoRadar and bottomPanel together, and releasing it snaps them open or shut through hidePanel
 * and changeRadarPanel. successRadar switches mRadarId between set and null, and clearData uses
 * that to label the main button.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.util.Locale;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.databinding.BottomSheetRadarBinding;
import ru.melvono.cars7.di.components.MainComponent;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.utils.helpers.AnimationHelper;
import ru.melvono.cars7.utils.helpers.ViewHelper;
import ru.melvono.cars7.utils.interfaces.IRadarCallback;

public class BottomSheetRadar extends ConstraintLayout {

    /**
     * Null means no active radar, so the main button creates one; otherwise the button closes the
     * radar with this id. It is set by init when the stored status is 0 and by successRadar.
     */
    private String mRadarId = null;

    /**
     * mTimeRadar and mTimeBooked hold minutes from setProgress, and mType holds 0 or 1 from
     * changeType. mWidthView is the width of one tab. mHeight stays 0 until the posted measure in
     * the constructor runs.
     */
    private int mWidthView, mTimeBooked, mType, mTimeRadar, mHeight;
    private float mDen, mOldY, mOldRadarY;
    private IRadarCallback mCallback;

    /**
     * Direction of the last nonzero vertical move on the drag handle; hidePanel snaps open when it
     * is true and shut when it is false.
     */
    public boolean mIsUp;
    /**
     * Radius in meters that onClickCreateRadar sends; only changeTime updates it.
     */
    public double mDistance = 300;
    /**
     * mCurrentRadar is the radius shown in textDistance and returned by getRadar. The coordinates
     * stay 0 until setLocation is called.
     */
    private double mCurrentRadar, mLatitude, mLongitude;
    private TransitionSet mSet;
    /**
     * Package-private so the members injector can assign it; it stays null until initDagger runs.
     */
    @Inject
    MainPresenter mPresenter;
    private String mAddress;

    private BottomSheetRadarBinding mBinding;

    public BottomSheetRadar(Context context) {
        super(context);
        init(context);
    }

    public BottomSheetRadar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mBinding = BottomSheetRadarBinding.inflate(LayoutInflater.from(context), this, true);
        mDen = ViewHelper.getDensity(getContext());
        // Posted so that it runs after layout, when the measured height is known; movePanel and
        // hidePanel derive bottomPanel's top margin from it.
        post(() -> mHeight = getMeasuredHeight());
        // Both views are made visible at alpha 0, so show only has to fade them in and hide only
        // has to reset the alpha.
        mBinding.radarView.setAlpha(0);
        mBinding.containerImgLoc.setAlpha(0);
        mBinding.radarView.setVisibility(View.VISIBLE);
        mBinding.containerImgLoc.setVisibility(View.VISIBLE);
        mBinding.seekBarSearch.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setProgress(progress, mBinding.seekBarSearch);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBinding.seekBarCancel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setProgress(progress, mBinding.seekBarCancel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSet = new TransitionSet().setDuration(200).addTransition(new ChangeBounds());
        // Screen width minus 48dp, halved. Example: 1080 px at density 3 gives (1080 - 144) / 2 =
        // 468 px. The highlight and both labels get this width, so a left margin of mWidthView
        // puts the highlight exactly over the second label.
        mWidthView = (int) ((ViewHelper.getWidthScreen(context) - 48 * mDen) / 2);
        LayoutParams params = (LayoutParams) mBinding.viewSelectType.getLayoutParams();
        params.width = mWidthView;
        mBinding.viewSelectType.setLayoutParams(params);
        params = (LayoutParams) mBinding.txtBooked.getLayoutParams();
        params.width = mWidthView;
        mBinding.txtBooked.setLayoutParams(params);
        params = (LayoutParams) mBinding.txtNotification.getLayoutParams();
        params.width = mWidthView;
        mBinding.txtNotification.setLayoutParams(params);

        mBinding.movePanel.setOnTouchListener((v, event) -> movePanel(v, event));
        mBinding.txtBooked.setOnClickListener(v -> onClickBookedType());
        mBinding.txtNotification.setOnClickListener(v -> onClickNotification());
        mBinding.btnCreateRadar.setOnClickListener(v -> onClickCreateRadar());
        mBinding.btnMoveRadar.setOnTouchListener((v, event) -> onMoveRadar(v, event));

        // Removing the transformation method makes the label appear exactly as set, for example
        // not forced to capitals by an all-caps style.
        mBinding.btnCreateRadar.setTransformationMethod(null);
    }

    /**
     * Restores state from the presenter's Radar. When a radar exists, the drag handle is hidden;
     * only status 0 also restores the id, distance and address and starts the radar animation.
     * When none exists, the default of 300 m is shown with the handle.
     */
    public void init() {
        Radar radar = mPresenter.getRadar();
        if (radar.getIsExistsRadar()) {
            mBinding.btnMoveRadar.setVisibility(View.INVISIBLE);
            if (radar.getStatus() == 0) {
                mRadarId = radar.getRadar();
                try {
                    // A distance that is not a number falls to the catch, which blanks the text
                    // and uses 300 m.
                    mBinding.textDistance.setText(String.format(Locale.getDefault(), "%.0f м",
                            Double.parseDouble(radar.getDistance())));
                    mCurrentRadar = Double.parseDouble(radar.getDistance());
                } catch (Exception e) {
                    mBinding.textDistance.setText("");
                    mCurrentRadar = 300;
                }

                mAddress = radar.getAddress();
                mCallback.startAnimateRadar();
            }
        } else {
            mCurrentRadar = 300;
            mBinding.btnMoveRadar.setVisibility(View.VISIBLE);
            mBinding.textDistance.setText(String.format(Locale.getDefault(), "%d м", Math.round(mCurrentRadar)));
        }
    }

    /**
     * Maps progress to minutes, 0 to 360 for search and 0 to 180 for cancel, using integer
     * division. Example: search progress 37 gives 13320 / 100 = 133, shown as "02:13". It then
     * moves the matching label to sit over the thumb.
     */
    private void setProgress(int progress, AppCompatSeekBar seekBar) {
        int time = progress * 360 / 100;
        if (seekBar == mBinding.seekBarCancel) time = progress * 180 / 100;
        // Example: cancel progress 5 gives 9 minutes, which is raised to 15.
        if (time < 15) time = 15;
        // hours holds the whole multiples of 60 and minutes the remainder. Example: 135 gives
        // "02:15". Values under 60 show as "45 мин".
        int hours = time / 60;
        int minutes = time - hours * 60;
        String txt = "";
        if (hours > 0) {
            if (hours < 10)
                txt += String.format(Locale.getDefault(), "0%d", hours);
            else
                txt += hours;
            if (minutes < 10)
                txt += String.format(Locale.getDefault(), ":0%d", minutes);
            else
                txt += String.format(Locale.getDefault(), ":%d", minutes);
        } else {
            txt += String.format(Locale.getDefault(), "%d мин", minutes);
        }
        // The stored value is what onClickCreateRadar sends and writes into the Radar.
        if (seekBar == mBinding.seekBarSearch) {
            mTimeRadar = time;
            mBinding.timeSearch.setText(txt);
        } else {
            mTimeBooked = time;
            mBinding.timeCancel.setText(txt);
        }

        // The thumb offset is removed from both ends to get the track length. Example: max 100,
        // width 600, thumb offset 20 gives a track of 560, so progress 50 gives posX 280. The
        // label is then centred by subtracting half its measured width.
        float max = seekBar.getMax();
        float thumb = seekBar.getThumbOffset() * 2;
        float width = seekBar.getWidth() - thumb;
        float prog = ((float) progress);
        int posX = (int) (prog * width / max);

        if (seekBar == mBinding.seekBarSearch) {
            float startX = seekBar.getX();
            mBinding.timeSearch.setX(startX + posX + seekBar.getThumbOffset() / 2f - mBinding.timeSearch.getMeasuredWidth() / 2f);
        } else {
            float startX = seekBar.getX();
            mBinding.timeCancel.setX(startX + posX + seekBar.getThumbOffset() / 2f - mBinding.timeCancel.getMeasuredWidth() / 2f);
        }
    }

    /**
     * Collapses the info panel to 1dp, requests the address for the stored coordinates, and sets
     * the button text and colour from mRadarId. It then restores the type and both seek bars from
     * the stored Radar.
     */
    public void clearData() {
        LayoutParams params = (LayoutParams) mBinding.infoRadar.getLayoutParams();
        params.height = (int) mDen;
        mBinding.infoRadar.setLayoutParams(params);

        mPresenter.getAddress(mLatitude, mLongitude);
        if (mRadarId != null) {
            mBinding.lineMore.setAlpha(0);
            mBinding.btnCreateRadar.setText("Выключить радар");
            mBinding.btnCreateRadar.setBackgroundResource(R.drawable.bg_button_red);
        } else {
            mBinding.lineMore.setAlpha(1);
            mBinding.btnCreateRadar.setText("Включить радар");
            mBinding.btnCreateRadar.setBackgroundResource(R.drawable.bg_button_green);
        }
        Radar radar = mPresenter.getRadar();
        changeType(radar.getType());
        // The stored values must be integer strings, or parseInt throws NumberFormatException.
        // Takes the largest progress whose setProgress time does not exceed the stored time, so a
        // saved time maps back to itself. Example: search 360 gives progress 100.
        int prog = ((Integer.parseInt(radar.getDateBooked()) + 1) * 100 - 1) / 180;
        mBinding.seekBarCancel.setProgress(prog);
        prog = ((Integer.parseInt(radar.getDateRadar()) + 1) * 100 - 1) / 360;
        mBinding.seekBarSearch.setProgress(prog);

        // Called directly because setting a progress equal to the current one does not notify the
        // listener, which would leave the labels stale.
        setProgress(mBinding.seekBarSearch.getProgress(), mBinding.seekBarSearch);
        setProgress(mBinding.seekBarCancel.getProgress(), mBinding.seekBarCancel);
    }

    /**
     * Shows the walking time, or the distance in km once the walk exceeds 30 minutes (beyond 2.5
     * km). Example: 2000 m gives 24 min and "24 мин"; 3000 m gives 36 min and "3.0 км".
     */
    public void changeTime(double meter) {
        mDistance = meter;
        double minute;
        meter = meter / 1000;
        // walking time at 5 km/h
        minute = (meter / 5.0) * 60.0;
        if (minute > 30) {
            mBinding.txtTime.setText(String.format(Locale.getDefault(), "%.1f км", meter));
        } else {
            mBinding.txtTime.setText(String.format(Locale.getDefault(), "%d мин", (int) minute));
        }
    }

    /**
     * The guard keeps a second call from injecting again.
     */
    public void initDagger(MainComponent appComponent) {
        if (mPresenter == null) {
            appComponent.inject(this);
        }
    }

    /**
     * A negative delta means the finger moved up, which grows infoRadar. Its height is clamped to
     * 1dp..300dp, and offset is that height over 300dp. bottomPanel is kept 140dp taller than
     * infoRadar and anchored to this view's bottom. Example: density 2, mHeight 1600 and info
     * height 200 give topMargin 1120 and height 480. Returning true keeps the later move and up
     * events coming here.
     */
    private boolean movePanel(View v, MotionEvent event) {
        LayoutParams params = (LayoutParams) mBinding.infoRadar.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOldY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                float f = y - mOldY;
                // A zero delta keeps the previous direction, so a pause before release does not
                // change where hidePanel snaps.
                if (f != 0) {
                    mIsUp = f < 0;
                }
                mOldY = y;
                float height = (params.height - f);
                float offset;
                if (height > mDen * 300) {
                    height = (int) (mDen * 300);
                } else if (height < mDen) {
                    height = mDen;
                }
                offset = (float) (height / (300 * mDen));

                params.height = (int) height;
                LayoutParams contentParams = (LayoutParams) mBinding.bottomPanel.getLayoutParams();
                contentParams.topMargin = (int) (mHeight - 140 * mDen - params.height);
                contentParams.height = (int) (140 * mDen + params.height);
                mBinding.bottomPanel.setLayoutParams(contentParams);

                mBinding.infoRadar.setLayoutParams(params);
                changeRadarPanel(false, mIsUp, offset);
                // The margins set by changeRadarPanel change the seek bars' width, so the labels
                // are placed again.
                setProgress(mBinding.seekBarSearch.getProgress(), mBinding.seekBarSearch);
                setProgress(mBinding.seekBarCancel.getProgress(), mBinding.seekBarCancel);
                break;
            case MotionEvent.ACTION_UP:
                hidePanel();
                break;
        }
        return true;
    }

    /**
     * Animates infoRadar over 150 ms from its current height to 300dp or 1dp, depending on mIsUp,
     * and resizes bottomPanel on each frame by the same rule as movePanel. The background and
     * margin animation starts alongside it.
     */
    public void hidePanel() {
        LayoutParams params = (LayoutParams) mBinding.infoRadar.getLayoutParams();
        ValueAnimator animator = ObjectAnimator.ofInt(params.height, (int) (mIsUp ? mDen * 300 : mDen));
        animator.addUpdateListener(animation -> {
            LayoutParams params1 = (LayoutParams) mBinding.infoRadar.getLayoutParams();
            params1.height = (int) animation.getAnimatedValue();
            LayoutParams contentParams = (LayoutParams) mBinding.bottomPanel.getLayoutParams();
            contentParams.topMargin = (int) (mHeight - 140 * mDen - params1.height);
            contentParams.height = (int) (140 * mDen + params1.height);
            mBinding.bottomPanel.setLayoutParams(contentParams);
            mBinding.infoRadar.setLayoutParams(params1);
        });
        animator.setDuration(150);
        animator.start();
        changeRadarPanel(true, mIsUp, 0);
    }

    /**
     * Type 0 is the booked tab and type 1 the notification tab.
     */
    private void onClickBookedType() {
        changeType(0);
    }

    private void onClickNotification() {
        changeType(1);
    }

    /**
     * With an active radar this closes it. Otherwise it writes the chosen times and type into the
     * presenter's Radar, the fields clearData reads back, and requests creation with mDistance
     * rather than mCurrentRadar.
     */
    private void onClickCreateRadar() {
        mCallback.startProgress();
        if (mRadarId != null)
            mPresenter.closeRadar(mRadarId);
        else {
            Radar radar = mPresenter.getRadar();
            radar.setDateBooked(String.valueOf(mTimeBooked));
            radar.setDateRadar(String.valueOf(mTimeRadar));
            radar.setType(mType);
            mPresenter.createRadar(mLatitude, mLongitude, mDistance,
                    mTimeRadar, mTimeBooked, mType, mAddress);
        }
    }

    /**
     * Dragging down widens the circle, which is clamped to 85..475dp. The radius is meters-per-dp
     * for the current zoom times the size in dp, clamped to 100..2000 m. Example: zoom 16 and
     * 300dp give 204 m, truncated to 200. At either radius limit the circle keeps its size.
     */
    private boolean onMoveRadar(View view, MotionEvent event) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.circleRadar.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOldRadarY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                float f = y - mOldRadarY;
                mOldRadarY = y;
                int result = (int) (params.width + f);
                if (result < 85 * mDen) {
                    result = (int) (85 * mDen);
                } else if (result > 475 * mDen) {
                    result = (int) (475 * mDen);
                }
                mCurrentRadar = geZoomMap(mCallback.getZoom()) * (result / mDen);
                boolean change = true;
                if (mCurrentRadar < 100) {
                    change = false;
                    mCurrentRadar = 100;
                } else if (mCurrentRadar > 2000) {
                    change = false;
                    mCurrentRadar = 2000;
                }

                if (mCurrentRadar % 10 != 0) {
                    mCurrentRadar = (mCurrentRadar - (mCurrentRadar % 10));
                }
                mBinding.textDistance.setText(String.format(Locale.getDefault(), "%d м", Math.round(mCurrentRadar)));
                if (change) {
                    params.width = result;
                    params.height = result;
                    mBinding.circleRadar.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the circle returns to 200dp, while the radius picked during the drag
                // stays in mCurrentRadar and is passed to the map callback and changeTime.
                ValueAnimator animator = ObjectAnimator.ofInt(params.width, (int) (200 * mDen));
                animator.setDuration(200);
                animator.addUpdateListener(animation -> {
                    int h = (int) animation.getAnimatedValue();
                    FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) mBinding.circleRadar.getLayoutParams();
                    params1.width = h;
                    params1.height = h;
                    mBinding.circleRadar.setLayoutParams(params1);
                });
                animator.start();
                mCallback.toBoundMap(mCurrentRadar);
                changeTime(mCurrentRadar);
                break;
        }
        return true;
    }

    /**
     * With bottom set, this animates over 150 ms. Opening fades the background to 0.7 and shrinks
     * the side margins from bottomPanel's left padding to 0. Closing fades to 0 and grows them
     * from that padding to 10dp. Without bottom, it follows the drag directly.
     */
    public void changeRadarPanel(boolean bottom, boolean up, float offset) {
        if (bottom) {
            if (up) {
                int margin = mBinding.bottomPanel.getPaddingLeft();
                ValueAnimator animator = ObjectAnimator.ofFloat(mBinding.bgView.getAlpha(), 0.7f);
                animator.setDuration(150);
                animator.addUpdateListener(animation -> {
                    mBinding.bgView.setAlpha((float) animation.getAnimatedValue());
                    int m = (int) (margin - animation.getAnimatedFraction() * margin);
                    LayoutParams params = (LayoutParams) mBinding.bottomPanel.getLayoutParams();
                    params.leftMargin = m;
                    params.rightMargin = m;
                    mBinding.bottomPanel.setLayoutParams(params);
                });
                animator.start();
            } else {
                int addMargin = (int) (10 * mDen - mBinding.bottomPanel.getPaddingLeft());
                int margin = mBinding.bottomPanel.getPaddingLeft();
                ValueAnimator animator = ObjectAnimator.ofFloat(mBinding.bgView.getAlpha(), 0f);
                animator.setDuration(150);
                animator.addUpdateListener(animation -> {
                    mBinding.bgView.setAlpha((float) animation.getAnimatedValue());
                    int m = (int) (margin + addMargin * animation.getAnimatedFraction());
                    LayoutParams params = (LayoutParams) mBinding.bottomPanel.getLayoutParams();
                    params.leftMargin = m;
                    params.rightMargin = m;
                    mBinding.bottomPanel.setLayoutParams(params);
                });
                animator.start();
            }
        } else {
            // Example: offset 0.5 gives alpha 0.35 and side margins of 5dp.
            float bgHeight = offset * 0.70f;
            if (bgHeight > 0.7) {
                bgHeight = 0.7f;
            } else if (bgHeight < 0) {
                bgHeight = 0f;
            }


            float px = 10 * mDen - 10 * mDen * offset;
            if (px > 10 * mDen) {
                px = 10 * mDen;
            } else if (px < 0) {
                px = 0;
            }
            LayoutParams params = (LayoutParams) mBinding.bottomPanel.getLayoutParams();
            params.rightMargin = params.leftMargin = (int) px;
            mBinding.bottomPanel.setLayoutParams(params);
            mBinding.bgView.setAlpha(bgHeight);
        }
    }

    /**
     * Stores the type for creation and slides the highlight using the 200 ms bounds transition.
     * Any nonzero type is styled like type 1. The typefaces are loaded from assets on every call.
     */
    private void changeType(int type) {
        mType = type;
        TransitionManager.beginDelayedTransition(mBinding.rootContainer, mSet);
        LayoutParams params = (LayoutParams) mBinding.viewSelectType.getLayoutParams();
        params.leftMargin = type == 0 ? 0 : mWidthView;
        mBinding.viewSelectType.setLayoutParams(params);
        if (type == 0) {
            mBinding.txtBooked.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            mBinding.txtBooked.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semibold.ttf"));
            mBinding.txtNotification.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
            mBinding.txtNotification.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans.ttf"));
        } else {
            mBinding.txtBooked.setTextColor(ContextCompat.getColor(getContext(), R.color.color_gray));
            mBinding.txtBooked.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans.ttf"));
            mBinding.txtNotification.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            mBinding.txtNotification.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "open_sans_semibold.ttf"));
        }
    }

    public void setLocation(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    public void setCallback(IRadarCallback callback) {
        mCallback = callback;
    }

    /**
     * On a success with no current id, it adopts the id, reports the radar as opened and starts
     * the car search. Otherwise it drops the id, ignoring the argument, and reports the radar as
     * closed.
     */
    public void successRadar(String id) {
        if (mRadarId == null) {
            mRadarId = id;
            mCallback.closeRadar(true);
            mPresenter.searchCar();
            return;
        }
        mRadarId = null;
        mCallback.closeRadar(false);
    }

    /**
     * Fades both views in over 200 ms after a 1 s delay.
     */
    public void show() {
        ObjectAnimator radarAnim = AnimationHelper.showObject(mBinding.radarView, 200, 0);
        ObjectAnimator containerAnim = AnimationHelper.showObject(mBinding.containerImgLoc, 200, 0);
        AnimatorSet set = new AnimatorSet();
        set.setStartDelay(1000);
        set.setDuration(200);
        set.playTogether(radarAnim, containerAnim);
        set.start();
    }

    public void hide() {
        mBinding.radarView.setAlpha(0);
        mBinding.containerImgLoc.setAlpha(0);
    }

    public double getRadar() {
        return mCurrentRadar;
    }

    public void setAddress(String address) {
        mAddress = address;
        mBinding.txtAddress.setText(mAddress);
    }

    // meters per dp for the given map zoom level
    private double geZoomMap(int zoom) {
        // Any zoom outside 11..18 uses the widest scale. Example: zoom 15 and a 200dp circle give
        // 1.5 × 200 = 300 m.
        switch (zoom) {
            case 18:
                return 0.17;
            case 17:
                return 0.35;
            case 16:
                return 0.68;
            case 15:
                return 1.5;
            case 14:
                return 2.78;
            case 13:
                return 5.56;
            case 12:
                return 10.11;
            case 11:
                return 22.22;
            default:
                return 43.61;
        }
    }
}
