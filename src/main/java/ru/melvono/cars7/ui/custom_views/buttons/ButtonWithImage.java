/*
 * Builds a clickable row from two layers: a full-size ripple background with a horizontal
 * LinearLayout on top of it. XML attributes fill the row with either a WarmView or an icon,
 * followed by a gray label. The choice between WarmView and icon is made once in init. The warm
 * methods at the bottom work only on buttons built with the warm attribute set, because on any
 * other button mWarmView stays null.
 */
package ru.melvono.cars7.ui.custom_views.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.custom_views.WarmView;
import ru.melvono.cars7.utils.Util;

public class ButtonWithImage extends FrameLayout {

    private Context mContext;
    private String mTextBtn = "";
    private int mImageSrc;
    private boolean mIsWarm;

    private AppCompatTextView mTextView;
    private AppCompatImageView mImageView;
    private WarmView mWarmView;

    private LinearLayout mRootContainer;
    private View mBgView;

    private int mGravity;

    public ButtonWithImage(Context context) {
        super(context);
        init(context, null);
    }

    public ButtonWithImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        if (attrs != null) {
            // Attributes are read by positional index into the ButtonImage styleable array, so
            // each index must follow that array's order. A missing value falls back to null text,
            // resource 0, false, or gravity 0 (Gravity.NO_GRAVITY), and the null text replaces the
            // "" default of the field.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonImage);
            mTextBtn = typedArray.getString(2);
            mImageSrc = typedArray.getResourceId(1, 0);
            mIsWarm = typedArray.getBoolean(3, false);
            mGravity = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        // The ripple view is added before the content container, so FrameLayout draws it
        // underneath the icon and label. It fills the whole button.
        mBgView = new View(mContext);
        mBgView.setBackgroundResource(R.drawable.custom_ripple);
        addView(mBgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mRootContainer = new LinearLayout(mContext);
        // Gravity applies to the icon (or WarmView) and the label together as one group inside the
        // full-size container.
        mRootContainer.setGravity(mGravity);
        addView(mRootContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (mIsWarm) {
            mWarmView = new WarmView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 8dp right margin is the only gap between the WarmView and the label.
            layoutParams.rightMargin = Util.dpToPx(8);
            mRootContainer.addView(mWarmView, layoutParams);
        } else {
            mImageView = new AppCompatImageView(mContext);
            mImageView.setImageResource(mImageSrc);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = Util.dpToPx(8);
            // This is exact equality, so the extra 24dp left inset applies only when gravity is
            // exactly CENTER_VERTICAL. A combined value such as CENTER_VERTICAL with START does
            // not get it.
            if (mGravity == Gravity.CENTER_VERTICAL) {
                layoutParams.leftMargin = Util.dpToPx(24);
            }
            mRootContainer.addView(mImageView, layoutParams);
        }

        mTextView = new AppCompatTextView(mContext);
        mTextView.setText(mTextBtn);
        mTextView.setTypeface(ResourcesCompat.getFont(getContext(), R.font.open_sans_semibold));
        mTextView.setTextColor(getResources().getColor(R.color.color_gray));
        mTextView.setTextSize(14);
        mRootContainer.addView(mTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * mWarmView exists only when the warm attribute was true, so this method and the three below
     * require such a button.
     */
    public int getType() {
        return mWarmView.getType();
    }

    public void changeStatusWarm() {
        mWarmView.changeStatusWarm();
    }

    public void startWarm() {
        mWarmView.startWarm();
    }

    public void stopWarm() {
        mWarmView.stopWarm();
    }
}
