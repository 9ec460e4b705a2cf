/*
 * Shows a notification panel that the user can drag sideways to reveal a hide button. The layout
 * is inflated into this view, and ButterKnife wires its views and handlers. initView sets the
 * message and sizes the panel to the screen. onMovePanel moves the panel, its two text views and
 * the hide button together, then snaps them open or closed on release. Tapping hide asks the
 * MainController given through setController to hide the notification.
 */
package ru.melvono.cars7.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.utils.helpers.ViewHelper;

public class NotificationView extends ConstraintLayout {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.text)
    TextView mText;
    @BindView(R.id.hide_notification)
    TextView mHideNotification;
    @BindView(R.id.root_container)
    View mRootContainer;
    /**
     * Raw X of the previous touch event, so each move applies only the change since the last one.
     */
    private float mOldX;
    /**
     * Direction of the latest non-zero move; it decides where the panel snaps on release.
     */
    private boolean mIsLeft;
    /**
     * Density truncated to int, so at density 2.75 every dp offset below is multiplied by 2.
     */
    private int mDen;
    private MainController mController;

    public NotificationView(Context context) {
        super(context);
        init(context);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.notification_view, this);
        ButterKnife.bind(this, view);
        mDen = (int) ViewHelper.getDensity(context);
    }

    public void initView(String title) {
        // The string goes into mText; mTitle is left unchanged.
        mText.setText(title);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRootContainer.getLayoutParams();
        int mDotSize = 8 * mDen;
        // Leaves 8 dp on each side: a 1080 px screen at density 3 gives 1080 − 48 = 1032 px.
        params.width = ViewHelper.getWidthScreen(getContext()) - 2 * mDotSize;
        mRootContainer.setLayoutParams(params);
    }

    @OnClick(R.id.hide_notification)
    void onClickHide(){
        // mController is not null-checked, so setController must be called before the hide button
        // can be tapped.
        mController.hideNotification();
    }

    @OnTouch(R.id.root_container)
    boolean onMovePanel(View view, MotionEvent event){
        ConstraintLayout.LayoutParams paramsHide = (ConstraintLayout.LayoutParams) mHideNotification.getLayoutParams();
        ConstraintLayout.LayoutParams paramsRoot = (ConstraintLayout.LayoutParams) view.getLayoutParams();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                mOldX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                float newX = event.getRawX();
                float deltaX = newX - mOldX;
                mOldX = newX;
                if (deltaX != 0) {
                    if (deltaX < 0) {
                        mIsLeft = true;

                    } else {
                        mIsLeft = false;
                    }


                    float rootMove = view.getTranslationX() + deltaX;
                    float marginMoveText = mTitle.getTranslationX() + deltaX;
                    float marginMoveTextRight = mText.getTranslationX() + deltaX;
                    float marginMoveHide = mHideNotification.getTranslationX() + deltaX;

                    // Open position: panel, title and text at −68 dp, hide button at −60 dp. With
                    // mDen 3, a root at −190 px moved by −30 px gives −220, which is clamped to
                    // −204, with the hide button at −180.
                    if(rootMove < -68 * mDen){
                        rootMove = -68 * mDen;
                        marginMoveText = -68 * mDen;
                        marginMoveTextRight = -68 * mDen;
                        marginMoveHide = -60 * mDen;
                    }
                    else if(rootMove > 0){
                        rootMove = 0;
                        marginMoveText = 0;
                        marginMoveTextRight = 0;
                        marginMoveHide = 0;
                    }
                    view.setTranslationX(rootMove);
                    mTitle.setTranslationX(marginMoveText);
                    mText.setTranslationX(marginMoveTextRight);
                    mHideNotification.setTranslationX(marginMoveHide);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release the panel snaps fully open or fully closed according to the last move
                // direction, not how far it was dragged; the closed state puts the hide button at
                // 8 dp rather than 0.
                if(mIsLeft){
                    view.setTranslationX(-68 * mDen);
                    mTitle.setTranslationX(-68 * mDen);
                    mText.setTranslationX(-68 * mDen);
                    mHideNotification.setTranslationX(-60 * mDen);
                }
                else{
                    view.setTranslationX(0);
                    mTitle.setTranslationX(0);
                    mText.setTranslationX(0);
                    mHideNotification.setTranslationX(8 * mDen);
                }
                break;
        }
        return true;
    }

    public void setController(MainController controller) {
        mController = controller;
    }
}
