/*
 * Animates a Conductor controller change by revealing the incoming view with a circle that grows
 * from the centre of an inner container. getAnimator picks that container by the incoming view's
 * type: for a DrawerLayout it goes through the reveal layout to the main container, otherwise it
 * casts the view itself to RevealLinearLayout and takes its root container. The reveal runs inside
 * an AnimatorSet whose end notifies the optional listener given to the two-argument constructor.
 * resetFromView puts the outgoing view's horizontal translation back to zero.
 */
package ru.melvono.cars7.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.changehandler.AnimatorChangeHandler;

import io.codetail.animation.ViewAnimationUtils;
import io.codetail.widget.RevealLinearLayout;

import ru.melvono.cars7.R;

public class CircleChangeHandler extends AnimatorChangeHandler
{
    /**
     * Null unless the listener constructor was used, in which case the end callback skips the
     * notification.
     */
    private ControllerChangeHandler.ControllerChangeCompletedListener mChangeListener;

    public CircleChangeHandler() { }

    public CircleChangeHandler(long duration)
    {
        super(duration);
    }
    public CircleChangeHandler(long duration, ControllerChangeHandler.ControllerChangeCompletedListener listener)
    {
        super(duration);
        mChangeListener = listener;
    }

    @Override
    protected Animator getAnimator(@NonNull ViewGroup container, View from, @Nullable View to, boolean isPush, boolean toAddedToContainer)
    {
        AnimatorSet animator = new AnimatorSet();

        if(to != null)
        {
            // Any incoming view that is not a DrawerLayout must be a RevealLinearLayout, or this
            // cast throws ClassCastException.
            ViewGroup root = (to instanceof DrawerLayout) ?
                    ((RevealLinearLayout) to.findViewById(R.id.reveal_layout)).findViewById(R.id.main_container) :
                    ((RevealLinearLayout)to).findViewById(R.id.root_container);

            // The centre is taken from the container's bounds inside its parent, as getLeft,
            // getRight, getTop and getBottom are parent-relative.
            int x = (root.getLeft() + root.getRight()) / 2;
            int y = (root.getTop() + root.getBottom()) / 2;

            // The radius reaches the farthest corner from the centre, so the circle ends up
            // covering the whole container; for a 1080 by 1920 container centred at 540, 960 it is
            // hypot(540, 960), about 1101.
            float finalRadius = (float) Math.hypot(
                    Math.max(x, (root.getWidth() - x)),
                    Math.max(y, (root.getHeight() - y)));

            Animator render = ViewAnimationUtils.createCircularReveal(root, x, y, 0f, finalRadius);
            render.setInterpolator(new AccelerateInterpolator());

            // The listener is on the set rather than the reveal, so it fires once the whole set
            // ends.
            animator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    if(mChangeListener != null) mChangeListener.onChangeCompleted();
                }
            });
            animator.play(render);
        }

        // With no incoming view the set is empty, and the listener is never attached.
        return animator;
    }

    @Override
    protected void resetFromView(@NonNull View from)
    {
        from.setTranslationX(0f);
    }
}
