/*
 * Overlay dialog with a title, body text, an icon and one or two buttons. It slides a content
 * panel up from the bottom and then slides an image in from the right. It sizes and places the
 * panel from its own measured height once laid out, and keeps that height in mHeightScreen for
 * show() and hide(). mIsShow records which of show() and hide() was called last. The content
 * setters work apart from the animations.
 */
package ru.melvono.cars7.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvono.cars7.R;
import ru.melvono.cars7.databinding.DialogRightBinding;
import ru.melvono.cars7.utils.Util;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class RightDialog extends FrameLayout {
    private DialogRightBinding mBinding;
    private boolean mIsShow;
    private Context mContext;
    private int mHeightScreen;

    public RightDialog(Context context) {
        super(context);
        initView(context);
    }

    public RightDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mBinding = DialogRightBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.bgDialog.initBg(1);

        // Posted so getMeasuredHeight() is known. Until it runs, mHeightScreen is 0, so an earlier
        // show() or hide() would animate from or to 0.
        mBinding.getRoot().post(() -> {
            mHeightScreen = getMeasuredHeight();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.containerDialog.getLayoutParams();
            // The panel is as tall as the view minus the background's top offset, and it starts
            // just below the view's bottom.
            params.height = (int) (mHeightScreen - mBinding.bgDialog.getDiffTop());
            mBinding.containerDialog.setLayoutParams(params);

            mBinding.containerDialog.setY(mHeightScreen);
            mBinding.imageDialog.setX(ViewHelper.getWidthScreen(context));

            // Clears any transformation the button style applies to labels, such as all-caps.
            mBinding.btnNegative.setTransformationMethod(null);
            mBinding.btnPositive.setTransformationMethod(null);
        });
    }

    public void setTitle(String title) {
        mBinding.titleDialog.setText(title);
    }

    public void setTitle(Spannable title) {
        mBinding.titleDialog.setText(title);
    }

    public void setText(String title) {
        mBinding.textDialog.setText(title);
    }

    public void setText(Spannable text) {
        mBinding.textDialog.setText(text);
    }

    public void setIcon(int resource) {
        mBinding.imageDialog.setImageResource(resource);
    }

    public void setButtonPositive(String text) {
        mBinding.btnPositive.setText(text);
    }

    public void setButtonNegative(String text) {
        // A null text hides the negative button and gives the positive button a 16dp bottom margin
        // instead of none. Any non-null text, even an empty one, shows the negative button.
        mBinding.btnNegative.setText(text);
        if (text != null) {
            mBinding.btnNegative.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mBinding.btnPositive.getLayoutParams();
            params2.bottomMargin = Util.dpToPx(0);
            mBinding.btnPositive.setLayoutParams(params2);
        } else {
            mBinding.btnNegative.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) mBinding.btnPositive.getLayoutParams();
            params2.bottomMargin = (int) mContext.getResources().getDimension(R.dimen.dimen_16dp);
            mBinding.btnPositive.setLayoutParams(params2);
        }
    }

    public void setClickPositive(OnClickListener callback) {
        mBinding.btnPositive.setOnClickListener(callback);
    }

    public void setClickNegative(OnClickListener callback) {
        mBinding.btnNegative.setOnClickListener(callback);
    }

    public void setNegative(boolean isNegative) {
        // Switches both the background colour and the positive button between the red and green
        // drawables.
        mBinding.bgDialog.setColor(isNegative);
        if (isNegative) {
            mBinding.btnPositive.setBackgroundResource(R.drawable.bg_button_red);
        } else {
            mBinding.btnPositive.setBackgroundResource(R.drawable.bg_button_green);
        }
    }

    public boolean isCancel() {
        // True exactly when the negative button is visible, which only setButtonNegative changes
        // here.
        return mBinding.btnNegative.getVisibility() == View.VISIBLE;
    }

    public void setClickOnTitle(OnClickListener listener) {
        // Attaches the listener to textDialog, the body text view, not to titleDialog.
        mBinding.textDialog.setOnClickListener(listener);
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void show() {
        // Set before the animations start, so it reads true while the panel is still sliding in.
        mIsShow = true;
        mBinding.bgDialog.show();
        mBinding.imageDialog.setX(ViewHelper.getWidthScreen(getContext()));

        // Ends exactly at the background's top offset. hide() starts from that same offset.
        ValueAnimator animator = ObjectAnimator.ofFloat(mHeightScreen, mBinding.bgDialog.getDiffTop());
        animator.addUpdateListener(valueAnimator -> {
            float value = (float) valueAnimator.getAnimatedValue();
            mBinding.containerDialog.setY(value);
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                ValueAnimator animator1 = ObjectAnimator.ofFloat(ViewHelper.getWidthScreen(getContext()), ViewHelper.getWidthScreen(getContext()) / 2.0F - Util.dpToPx(50));
                animator1.addUpdateListener(valueAnimator -> {
                    float value = (float) valueAnimator.getAnimatedValue();
                    mBinding.imageDialog.setX(value);
                });
                animator1.setDuration(250);
                animator1.start();
            }
        });
        animator.setDuration(250);
        animator.start();
    }

    public void hide() {
        // The image stays where show() left it, and the next show() moves it back off-screen
        // first.
        mIsShow = false;
        mBinding.bgDialog.hide();

        ValueAnimator animator = ObjectAnimator.ofFloat(mBinding.bgDialog.getDiffTop(), mHeightScreen);
        animator.addUpdateListener(valueAnimator -> {
            float value = (float) valueAnimator.getAnimatedValue();
            mBinding.containerDialog.setY(value);
        });
        animator.setDuration(150);
        animator.start();
    }
}
