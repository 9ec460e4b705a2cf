/*
 * Binds KeyboardAdapter.KeyboardViewHolder to its view: mContainer comes from container and
 * mBtnKeyboard from btn_keyboard, whose taps reach onClick through a debouncing listener. unbind
 * nulls both fields, removes the listener and throws IllegalStateException if called a second
 * time.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class KeyboardAdapter$KeyboardViewHolder_ViewBinding implements Unbinder {
  private KeyboardAdapter.KeyboardViewHolder target;

  /**
   * Kept so unbind can clear the button's click listener.
   */
  private View view2131361960;

  public KeyboardAdapter$KeyboardViewHolder_ViewBinding(
      final KeyboardAdapter.KeyboardViewHolder target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ConstraintLayout.class);
    // The button serves as both field and click source, so it is looked up once and then cast to
    // Button, which throws if it is of another type.
    view = Utils.findRequiredView(source, R.id.btn_keyboard, "field 'mBtnKeyboard' and method 'onClick'");
    target.mBtnKeyboard = Utils.castView(view, R.id.btn_keyboard, "field 'mBtnKeyboard'", Button.class);
    view2131361960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    KeyboardAdapter.KeyboardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBtnKeyboard = null;

    view2131361960.setOnClickListener(null);
    view2131361960 = null;
  }
}
