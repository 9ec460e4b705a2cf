/*
 * Bottom sheet panel for editing an email address, with views bound by ButterKnife. setController
 * must be called first: it stores the profile controller and injects the presenter through the
 * controller's component. The back button, the next button and both keyboard methods all use that
 * controller. Next hides the keyboard and the sheet, starts the controller's progress and passes
 * the typed text to the presenter's changeEmail.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;

import javax.inject.Inject;

import ru.melvono.cars7.R;
import ru.melvono.cars7.mvp.presenters.ProfilePresenter;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;

public class BottomSheetEmail extends ConstraintLayout
{
    @BindView(R.id.edit_text) TextInputEditText mEditText;

    @Inject ProfilePresenter mPresenter;

    private ProfileController mController;

    public BottomSheetEmail(Context context)
    {
        super(context);
        init(context);
    }

    public BottomSheetEmail(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        // Inflates into this layout, and binding runs against the inflated root so the annotated
        // fields and clicks resolve.
        View     view  = inflate(context, R.layout.bottom_sheet_email, this);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.btn_back)
    void onClickBack()
    {
        hideKeyboard();
        mController.hideSheetEmail();
    }

    @OnClick(R.id.btn_next)
    void onClickNext()
    {
        hideKeyboard();
        mController.hideSheetEmail();
        mController.startProgress();
        // The text is read after the sheet is hidden; hiding it does not clear the field.
        mPresenter.changeEmail(mEditText.getText().toString());
    }

    public void setController(ProfileController controller)
    {
        mController = controller;

        // Injection happens here rather than in the constructors, because the component comes from
        // the controller.
        mController.getComponent().inject(this);
    }

    public void showKeyboard()
    {
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager)mController.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hideKeyboard does.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)mController.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public void setEmail(String email)
    {
        mEditText.setText(email);
    }
}
