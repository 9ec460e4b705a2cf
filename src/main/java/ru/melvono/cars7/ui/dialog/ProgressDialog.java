/*
 * Shows a title-less loading dialog where one image swings back and forth while a second image
 * steps through twelve frames in time with the swing angle. onCreateView inflates and binds the
 * views, then places the arrow once the root is laid out. onResume starts the swing and onPause
 * cancels it, so the animation runs only while the fragment is resumed. onDestroyView unbinds,
 * which nulls the bound fields, so the posted runnables and the update listener check for null.
 */
package ru.melvono.cars7.ui.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ru.melvono.cars7.R;
import ru.melvono.cars7.utils.App;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class ProgressDialog extends DialogFragment {
    @BindView(R.id.root_container) RelativeLayout mRootContainer;
    @BindView(R.id.progress) ImageView mProgress;
    @BindView(R.id.arrow_progress) ImageView mArrowProgress;
    @BindView(R.id.text_progress) TextView mTextProgress;
    private Unbinder mBind;

    private ValueAnimator mAnimatorProgress;
    /**
     * Twelve frames, one for each 18.75-degree slice of the arrow's 225-degree swing from -70 to
     * 155.
     */
    private int [] mImageProgress = {R.drawable.load_0, R.drawable.load_1,
            R.drawable.load_2, R.drawable.load_3,
            R.drawable.load_4, R.drawable.load_5,
            R.drawable.load_6, R.drawable.load_7,
            R.drawable.load_8, R.drawable.load_9,
            R.drawable.load_10, R.drawable.load_11};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogProgress);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_progress, container);
        mBind = ButterKnife.bind(this, view);
        // Posted so the root's width is known; the arrow's left margin becomes half that width
        // minus 15 density-scaled pixels.
        mRootContainer.post(() -> {
            if(mArrowProgress == null) return;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mArrowProgress.getLayoutParams();
            params.leftMargin = (int) (mRootContainer.getWidth() / 2 - 15 * ViewHelper.getDensity(App.getContext()));
            mArrowProgress.setLayoutParams(params);
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        rotate();
    }

    @Override
    public void onPause() {
        super.onPause();
        stop();
    }

    @Override
    public void onDestroyView() {
        mBind.unbind();
        super.onDestroyView();
    }

    private void rotate() {
        if(mArrowProgress == null) return;
        // Posted so the arrow has a measured size before the pivot is set from it, at three
        // quarters of its width and height.
        mArrowProgress.post(() -> {
            if(mArrowProgress == null) return;
            mArrowProgress.setPivotX((float) (mArrowProgress.getWidth() * 0.75));
            mArrowProgress.setPivotY((float) (mArrowProgress.getHeight() * 0.75));
            mArrowProgress.setTranslationY(0);
            mArrowProgress.setTranslationX(0);

            // Runs from -70 to 155 in 800 ms each way and reverses until stop() cancels it; each
            // resume creates a new animator.
            mAnimatorProgress = ObjectAnimator.ofFloat(-70, 155);
            mAnimatorProgress.setDuration(800);
            mAnimatorProgress.setRepeatCount(ValueAnimator.INFINITE);
            mAnimatorProgress.setRepeatMode(ValueAnimator.REVERSE);
            mAnimatorProgress.addUpdateListener(animation -> {
                final float fraction = (float) animation.getAnimatedValue();
                float index = -70;
                // Frame i covers the values from -70 + 18.75·i to -70 + 18.75·(i+1). For example,
                // a value of 0 falls in [-13.75, 5] and picks load_3. At an exact boundary both
                // neighbouring frames match, and the later one wins because the loop does not
                // break.
                for(int dr : mImageProgress) { // цикл по всем кадрам
                    if(fraction >= index && fraction <= index + 18.75) {  // если текущее значение поворота в интервале, то нужно заменить картинку
                        if(mProgress != null) {
                            mProgress.setImageResource(dr);
                        }
                    }
                    index += 18.75;
                }

                if(mArrowProgress == null) return;
                mArrowProgress.setRotation((float) animation.getAnimatedValue());
            });
            mAnimatorProgress.start();
        });
    }

    /**
     * Null until the first posted rotate runnable runs, so a pause before that cancels nothing.
     */
    private void stop() {
        if (mAnimatorProgress != null) {
            mAnimatorProgress.cancel();
        }
    }
}
