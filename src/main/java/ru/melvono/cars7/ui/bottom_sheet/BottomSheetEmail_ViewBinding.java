/*
 * Connects a BottomSheetEmail to its layout. It looks up the required text field and the back and
 * next buttons in a source view, and it sends button clicks to the target's onClickBack and
 * onClickNext through debouncing listeners. unbind undoes the field assignment and the listeners.
 * The one-argument constructor uses the target itself as the view to search.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import ru.melvono.cars7.R;

public class BottomSheetEmail_ViewBinding implements Unbinder {
  private BottomSheetEmail target;

  private View btnBackView;

  private View btnNextView;

  public BottomSheetEmail_ViewBinding(BottomSheetEmail target) {
    this(target, target);
  }

  public BottomSheetEmail_ViewBinding(final BottomSheetEmail target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickNext'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    BottomSheetEmail target = this.target;
    // The target is cleared before anything else, so a second unbind call finds null and throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;

    // Removing the anonymous listeners drops their captured reference to the target along with the
    // click routing.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
