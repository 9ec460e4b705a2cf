/*
 * Binds a PriceViewHolder's two TextView fields to the price row's views when constructed and
 * nulls them on unbind. findRequiredViewAsType throws if either id is missing from the view or the
 * view is of the wrong type.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class PriceAdapter$PriceViewHolder_ViewBinding implements Unbinder {
  private PriceAdapter.PriceViewHolder target;

  public PriceAdapter$PriceViewHolder_ViewBinding(PriceAdapter.PriceViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_lease, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price_lease, "field 'mPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceAdapter.PriceViewHolder target = this.target;
    // Unbinding is one-shot: the first call nulls target, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPrice = null;
  }
}
