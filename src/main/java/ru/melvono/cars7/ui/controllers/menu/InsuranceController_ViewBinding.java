/*
 * Copies the view with id toolbar from source into InsuranceController.mToolbar and fails at
 * construction if that view is missing or is not a Toolbar. unbind clears the field and the
 * target, so a second unbind throws IllegalStateException.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class InsuranceController_ViewBinding implements Unbinder {
  private InsuranceController target;

  public InsuranceController_ViewBinding(InsuranceController target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    InsuranceController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
