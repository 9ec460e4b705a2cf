/*
 * Looks up R.id.text in the source view as an AppCompatTextView and stores it in WindowInfo's
 * mText, throwing if it is absent. unbind() clears the field and drops the target, so calling it
 * twice throws IllegalStateException.
 */
package ru.melvono.cars7.ui.custom_views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class WindowInfo_ViewBinding implements Unbinder {
  private WindowInfo target;

  public WindowInfo_ViewBinding(WindowInfo target) {
    this(target, target);
  }

  public WindowInfo_ViewBinding(WindowInfo target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    WindowInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mText = null;
  }
}
