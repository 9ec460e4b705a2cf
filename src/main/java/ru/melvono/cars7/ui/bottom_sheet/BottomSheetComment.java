/*
 * A comment panel used by the cancel, rating and inspection screens. setType chooses the mode: 0
 * lists causes and shows a send button, 1 lists comments, and 2 only changes how showKeyboard
 * behaves. Typing drives a two-state machine that plays the cancel button's background transition
 * forward when text appears and backward when it is cleared. setCauses or setComments must come
 * before setType, because the list is built from those fields at that moment. The matching
 * controller must be set before the methods that use it: the cancel controller for the cancel
 * button, the rating or inspection controller for showKeyboard.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.database.Cause;
import ru.melvono.cars7.data.storage.database.Comment;
import ru.melvono.cars7.databinding.BottomSheetCommentBinding;
import ru.melvono.cars7.mvp.presenters.CancelPresenter;
import ru.melvono.cars7.ui.adapters.CommentAdapter;
import ru.melvono.cars7.ui.controllers.main.CancelController;
import ru.melvono.cars7.ui.controllers.main.InspectionController;
import ru.melvono.cars7.ui.controllers.main.RatingController;

public class BottomSheetComment extends LinearLayout
{
    /**
     * Filled through setCancelController.
     */
    @Inject CancelPresenter mPresenter;

    private static final int DISABLE_STATE = 0;
    private static final int ENABLE_STATE  = 1;

    private BottomSheetCommentBinding mBinding;
    private CommentAdapter mAdapter;
    /**
     * The button background is cast to TransitionDrawable, so the layout must give it one.
     */
    private TransitionDrawable transition;

    private List<Comment> mComments;
    private List<Cause> mCauses;
    private CancelController mController;
    private RatingController mRatingController;
    private InspectionController mInspectionController;

    /**
     * Created on the constructing thread and used only for the delayed keyboard in mode 2.
     */
    private Handler mHandler;

    private int mType;
    /**
     * Records which way the transition last ran, so it is not replayed in the same direction.
     */
    private int mCurrentState;
    /**
     * True while the input holds at least one character; recomputed after every edit.
     */
    private boolean mDidComment;

    public BottomSheetComment(Context context)
    {
        super(context);
        mCurrentState = DISABLE_STATE;
        mHandler      = new Handler();

        init(context);
    }

    public BottomSheetComment(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mCurrentState = DISABLE_STATE;
        mHandler      = new Handler();

        init(context);
    }

    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.etComment.getWindowToken(), 0);
    }

    private void init(Context context)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding                = BottomSheetCommentBinding.inflate(inflater, this, true);

        // Clears the button's transformation method, so its label shows as set.
        mBinding.btnCancel.setTransformationMethod(null);
        transition = (TransitionDrawable) mBinding.btnCancel.getBackground();

        mBinding.btnCancel.setOnClickListener(view -> onClickCancel());
        mBinding.back.setOnClickListener(view -> onClickBack());
        mBinding.etComment.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                mDidComment = editable.length() > 0;

                changeState();
            }
        });
    }

    /**
     * Needs setController first; the text is sent exactly as typed, even if empty.
     */
    private void onClickCancel()
    {
        mController.cancelLease(mBinding.etComment.getText().toString());
    }

    private void onClickBack()
    {
        hideKeyboard();

        // The cancel controller wins when both are set; with neither set, only the keyboard is
        // hidden.
        if      (mController != null)         mController.hideSheetComment();
        else if (mRatingController != null)   mRatingController.hideSheetComment();
    }

    /**
     * The transition runs only when the state flips, so typing more characters does not restart
     * it. Clearing the text reverses it over 200 ms.
     */
    private void changeState()
    {
        if(mDidComment && mCurrentState == DISABLE_STATE)
        {
            transition.startTransition(200);

            mCurrentState = ENABLE_STATE;
        }
        else if(!mDidComment && mCurrentState == ENABLE_STATE)
        {
            transition.reverseTransition(200);

            mCurrentState = DISABLE_STATE;
        }
    }

    /**
     * Only injects the presenter and keeps no reference; setController is what stores the
     * controller for the button handlers.
     */
    public void setCancelController(CancelController controller)
    {
        controller.getComponent().inject(this);
    }

    public void setController(CancelController controller)
    {
        mController = controller;
    }

    public void setComments(List<Comment> comments)
    {
        mComments = comments;
    }

    public void setCauses(List<Cause> causes)
    {
        mCauses = causes;
    }

    /**
     * Values other than 0 and 1 leave the list without an adapter.
     */
    public void setType(int type)
    {
        mType = type;

        if     (mType == 0) initCauseView();
        else if(mType == 1) initCommentView();
    }

    private void initCommentView()
    {
        mAdapter = new CommentAdapter(mComments, null, 1, this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());

        mBinding.listComment.setLayoutManager(llm);
        mBinding.listComment.setAdapter(mAdapter);
        mBinding.etComment.setHint("");

        mBinding.back.setVisibility(View.VISIBLE);
    }

    public void setRatingController(RatingController controller)
    {
        mRatingController = controller;
    }

    public void setInspectionController(InspectionController controller)
    {
        mInspectionController = controller;

        // Enter or D-pad centre, on key down, hides the keyboard and the inspection sheet and
        // consumes the key; other keys pass through.
        mBinding.etComment.setOnKeyListener((v, keyCode, event) ->
        {
            if (mInspectionController == null) return true;

            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER))
            {
                hideKeyboard();
                mInspectionController.hideSheet();

                return true;
            }

            return false;
        });

        mBinding.etComment.setHint("Напишите причину");
    }

    private void initCauseView()
    {
        mAdapter = new CommentAdapter(null, mCauses, 0, this);
        LinearLayoutManager llm = new LinearLayoutManager(getContext());

        mBinding.etComment.setHint("Напишите причину");
        mBinding.listComment.setLayoutManager(llm);
        mBinding.listComment.setAdapter(mAdapter);
        mBinding.btnCancel.setText("Отправить");

        mBinding.btnCancel.setVisibility(View.VISIBLE);
        mBinding.back.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 1 forces the keyboard open through the rating controller's activity. Mode 2 waits 200
     * ms on the handler and then asks for it implicitly through the inspection controller's
     * activity. Mode 0 does nothing.
     */
    public void showKeyboard()
    {
        if (mType == 1)
        {
            mBinding.etComment.setFocusableInTouchMode(true);
            mBinding.etComment.requestFocus();
            InputMethodManager imm = (InputMethodManager)mRatingController.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        else if (mType == 2)
        {
            mHandler.postDelayed(() ->
            {
                mBinding.etComment.setFocusableInTouchMode(true);
                mBinding.etComment.requestFocus();
                InputMethodManager imm = (InputMethodManager)mInspectionController.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mBinding.etComment, InputMethodManager.SHOW_IMPLICIT);
            }, 200);
        }
    }

    /**
     * Goes through the text watcher, so a non-empty value also enables the button.
     */
    public void setComment(String cause)
    {
        mBinding.etComment.setText(cause);
    }

    public String getComment()
    {
        return mBinding.etComment.getText().toString();
    }
}
