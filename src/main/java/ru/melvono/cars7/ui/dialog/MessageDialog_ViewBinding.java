/*
 * Binds the seven view fields of MessageDialog to views looked up by id under the given root, and
 * unbind() sets them back to null. The fields are written directly from this class, which works
 * because both share a package.
 */
package ru.melvono.cars7.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  public MessageDialog_ViewBinding(MessageDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error message.
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mTextSum = Utils.findRequiredViewAsType(source, R.id.text_sum, "field 'mTextSum'", TextView.class);
    target.mTextBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'mTextBottom'", TextView.class);
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", Button.class);
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    // The target reference is cleared before the fields, so calling unbind() twice throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnPositive = null;
    target.mText = null;
    target.mTitle = null;
    target.mImage = null;
    target.mTextSum = null;
    target.mTextBottom = null;
    target.mBtnNegative = null;
  }
}
