/*
 * Spawns small snowflake images inside the inflated root layout and animates each one falling,
 * swaying sideways and fading, then removes it. start() posts a self-rescheduling runnable on
 * mHandler that adds one to three flakes every 0.9 to 1.3 seconds until stop() removes it. Each
 * flake gets its own AnimatorSet from createAnimation, which asks getXAnimate for its sway target.
 * Sizes and distances are given in dp and turned into pixels with the density read once at
 * construction.
 */
package ru.melvono.cars7.ui.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Random;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class Snowflake extends RelativeLayout {
    private Context mContext;
    private float mDen;
    /**
     * Bound to the looper of the thread that builds the view; the spawn runnable and all its
     * reposts run there.
     */
    private Handler mHandler = new Handler();
    private Random mRandom = new Random();
    @BindView(R.id.root_view)
    RelativeLayout mRootView;

    public Snowflake(Context context) {
        super(context);
        initView(context);
    }

    public Snowflake(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.snowflake, this);
        ButterKnife.bind(this);
        mContext = context;
        mDen = ViewHelper.getDensity(mContext);
    }

    /**
     * Reposts itself after each batch, forming a single chain that runs until stop() or start()
     * removes it.
     */
    private Runnable mCreateSnowflake = new Runnable() {
        @Override
        public void run() {
            int count = getRandom(1, 3);
            createSnowflake(count);
            mHandler.postDelayed(mCreateSnowflake, getRandom(900, 1300));
        }
    };

    public void start() {
        // Clearing first keeps repeated start() calls from running two chains at once.
        mHandler.removeCallbacks(mCreateSnowflake);
        mHandler.post(mCreateSnowflake);
    }

    public void stop() {
        mHandler.removeCallbacks(mCreateSnowflake);
    }

    private void createSnowflake(int count) {
        for (int i = 0; i < count; i++) {
            ImageView img = new ImageView(mContext);
            img.setImageResource(R.drawable.ic_snowflake);
            int size = getRandom(12, 24);
            img.setAlpha(0f);
            img.setLayoutParams(new LayoutParams((int) (mDen * size), (int) (mDen * size)));
            // Starts above the top edge, higher for larger batches: with density 2 and count 3,
            // every flake of that batch starts at -60 px.
            img.setTranslationY(-10 * mDen * count);
            img.setTranslationX(getRandom(0, (int) (mDen * 40 - size)));
            mRootView.addView(img);
            createAnimation(img, (int) (size * mDen));
        }
    }

    /**
     * Returns a value in x..y inclusive, so getRandom(1, 3) yields 1, 2 or 3; y must not be below
     * x, or nextInt gets a non-positive bound and throws.
     */
    private int getRandom(int x, int y) {
        return mRandom.nextInt(y + 1 - x) + x;
    }

    private void createAnimation(final ImageView imageView, int size) {
        ObjectAnimator appear = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1);
        appear.setDuration(1000);
        // Falls to 150 dp minus the flake's pixel size. The fade-out is delayed so it ends with
        // the fall: a 4500 ms duration gives a 2500 ms delay and a fade ending at 4500 ms.
        int endY = (int) (150 * mDen - size);
        int duration = getRandom(4000, 5500);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, endY);
        translateY.setDuration(duration);
        int x = getXAnimate(imageView.getTranslationX(), size);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, x);
        translateX.setDuration(1000);
        // Swings back and forth forever, so the set never finishes on its own; the fade-out
        // listener removes the view and cancels the set to stop it.
        translateX.setRepeatMode(ValueAnimator.REVERSE);
        translateX.setRepeatCount(ValueAnimator.INFINITE);
        final AnimatorSet set = new AnimatorSet();
        ObjectAnimator disAppear = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0);
        disAppear.setDuration(2000);
        disAppear.setStartDelay(duration - 2000);
        disAppear.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mRootView.removeView(imageView);
                set.cancel();
            }
        });
        set.playTogether(appear, translateX, translateY, disAppear);
        set.start();
    }

    /**
     * Picks a sway target 10 dp left or right of the current x, flipping the direction when it
     * would leave 0..(150 dp - size - 10 dp). With density 2, currentX 10 and left chosen, 10 - 20
     * < 0 flips it to right, and the result lies in 10..30.
     */
    private int getXAnimate(float currentX, int size) {
        int width = (int) (150 * mDen);
        int dir = mRandom.nextInt(2);
        int offset = (int) (10 * mDen);
        if (dir == 0 && currentX - offset < 0) {
            dir = 1;
        } else if (dir == 1 && (currentX + offset > width - size - offset)) {
            dir = 0;
        }

        return getRandom((int) (dir == 0 ? currentX - offset : currentX),
                (int) (dir == 0 ? currentX : (currentX + offset)));
    }

}
