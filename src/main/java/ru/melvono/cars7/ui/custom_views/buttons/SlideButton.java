/*
 * Implements a slide-to-confirm control: a fixed-width circular handle sits on top of a shimmering
 * label, and the user drags it to the right. Touch moves reposition the handle by changing its
 * left margin, clamped to the button's measured width. On release the handle snaps back to the
 * left over 200 ms. The callback fires only if the handle was let go exactly at the far right end.
 * The shimmer is built without auto-start and stopped after setup, and mShimer is public so
 * callers can start or stop it.
 */
package ru.melvono.cars7.ui.custom_views.buttons;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.interfaces.IButtonSlideCallback;

public class SlideButton extends FrameLayout {

    private String mTextBtn;
    private int mImageSrc;

    private AppCompatImageView mImage;
    private AppCompatTextView mTextView;
    private IButtonSlideCallback mCallback;

    public ShimmerFrameLayout mShimer;

    public SlideButton(Context context) {
        super(context);
        init(context, null);
    }

    public SlideButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Values are read by index into the SlideButton styleable array. Without attrs the
            // text stays null and the image resource stays 0.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideButton);
            mTextBtn = typedArray.getString(1);
            mImageSrc = typedArray.getResourceId(0, 0);
            typedArray.recycle();
        }

        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setAutoStart(false)
                .setDuration(1500)
                .build();

        mShimer = new ShimmerFrameLayout(context);
        mShimer.setShimmer(shimmer);
        // The shimmer layer is added before the handle, so FrameLayout draws the handle above the
        // label.
        addView(mShimer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTextView = new AppCompatTextView(context);
        mTextView.setText(mTextBtn);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans_semibold));
        mTextView.setTextColor(getResources().getColor(R.color.color_gray));
        mTextView.setTextSize(14);
        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 65dp left margin equals the handle width, so at rest the label starts just right of
        // the handle.
        textParams.leftMargin = Util.dpToPx(65);
        mShimer.addView(mTextView, textParams);

        mImage = new AppCompatImageView(context);
        mImage.setImageResource(mImageSrc);
        mImage.setScaleType(ImageView.ScaleType.CENTER);
        mImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_button_circle_white));
        // This 65dp width is also the params.width that the drag code uses to place and clamp the
        // handle.
        LayoutParams params = new LayoutParams(Util.dpToPx(65), ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mImage, params);
        // The listener is attached only after mImage exists, since onTouch reads it directly.
        onTouch();

        mShimer.stopShimmer();
    }

    /**
     * The setters below work any time after construction, because init creates both child views.
     */
    public void setImageSrc(int src) {
        mImage.setImageResource(src);
    }

    public void setImageSrc(Drawable drawable) {
        mImage.setImageDrawable(drawable);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    public void setCallback(IButtonSlideCallback callback) {
        mCallback = callback;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void onTouch() {
        mImage.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE :
                    LayoutParams params = (LayoutParams) mImage.getLayoutParams();
                    // Subtracting the handle width from the raw screen X puts the handle's right
                    // edge under the finger. With a 195px handle in a 900px button, rawX 500 gives
                    // margin 305. rawX 1200 gives 1005, clamped to 705, and rawX 100 gives -95,
                    // clamped to 0.
                    int leftMargin =(int) event.getRawX() - params.width;
                    if (leftMargin >= 0) {
                        if (leftMargin > getMeasuredWidth() - params.width) {
                            params.leftMargin = getMeasuredWidth() - params.width;
                        } else {
                            params.leftMargin = leftMargin;
                        }
                    } else params.leftMargin = 0;
                    mImage.setLayoutParams(params);
                    break;
                case MotionEvent.ACTION_UP :
                case MotionEvent.ACTION_CANCEL:
                    LayoutParams animParams = (LayoutParams) mImage.getLayoutParams();
                    // This needs exact equality with the maximum margin. Releasing at 704 of 705
                    // only animates back without calling onClick, and a null callback is simply
                    // skipped.
                    if (animParams.leftMargin == getMeasuredWidth() - animParams.width) {
                        if (mCallback != null) mCallback.onClick();
                    }
                    // Animates from the current margin back to 0, re-reading the layout params on
                    // every frame so each update applies to the live params.
                    ValueAnimator animator = ObjectAnimator.ofInt(animParams.leftMargin, 0);
                    animator.setDuration(200);
                    animator.addUpdateListener(animValues -> {
                        int leftMarginValue = (int) animValues.getAnimatedValue();
                        LayoutParams p = (LayoutParams) mImage.getLayoutParams();
                        p.leftMargin = leftMarginValue;
                        mImage.setLayoutParams(p);
                    });
                    animator.start();
                // ACTION_UP and ACTION_CANCEL fall through to here, and every path returns true.
                // The handle therefore consumes all touch events, including ACTION_DOWN, which it
                // must accept to receive the later MOVE events.
                default:
                    return true;
            }
            return true;
        });
    }


}
