/*
 * Binds a TripAdapter.LoadViewHolder's progress bar from the loading row's view and nulls it on
 * unbind. A missing or wrongly typed progress_bar view makes construction throw. A second unbind
 * throws because target is already null.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class TripAdapter$LoadViewHolder_ViewBinding implements Unbinder {
  private TripAdapter.LoadViewHolder target;

  public TripAdapter$LoadViewHolder_ViewBinding(TripAdapter.LoadViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TripAdapter.LoadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
