/*
 * Wires DatePickerDialog's picker and positive button to views found by id under the given root,
 * and unbind() clears them again. The fields are assigned directly, which works because both
 * classes share a package.
 */
package ru.melvono.cars7.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    target.mDatePicker = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePicker'", DatePicker.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", Button.class);
  }

  @Override
  public void unbind() {
    DatePickerDialog target = this.target;
    // Dropping the target first makes a second unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePicker = null;
    target.mBtnPositive = null;
  }
}
