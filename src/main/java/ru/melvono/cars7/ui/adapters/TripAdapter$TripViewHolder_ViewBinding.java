/*
 * Binds a TripAdapter.TripViewHolder's eight views from a trip row and routes taps on the
 * container_trip view to the holder's onShowTrip. The clicked view is kept in a field so that
 * unbind can detach its listener as well as null the holder's fields. Construction throws if any
 * required id is missing or has the wrong type. unbind may run only once, since it nulls target
 * and a second call throws.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class TripAdapter$TripViewHolder_ViewBinding implements Unbinder {
  private TripAdapter.TripViewHolder target;

  /**
   * Kept only so unbind can remove the click listener; the holder itself has no field for this
   * view.
   */
  private View containerTripView;

  public TripAdapter$TripViewHolder_ViewBinding(final TripAdapter.TripViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mTxtDate'", TextView.class);
    target.mTxtFine = Utils.findRequiredViewAsType(source, R.id.txt_fine, "field 'mTxtFine'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mNumber'", AppCompatTextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'mRegion'", AppCompatTextView.class);
    target.mTxtCost = Utils.findRequiredViewAsType(source, R.id.txt_cost, "field 'mTxtCost'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'mTxtStatus'", TextView.class);
    target.mTxtMark = Utils.findRequiredViewAsType(source, R.id.txt_mark, "field 'mTxtMark'", TextView.class);
    target.mImageMap = Utils.findRequiredViewAsType(source, R.id.image_map, "field 'mImageMap'", ImageView.class);
    // The description string names the bound method and only shows up in the exception text when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.container_trip, "method 'onShowTrip'");
    containerTripView = view;
    // The debouncing listener ignores taps that come in rapid succession, so a double tap does not
    // run onShowTrip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowTrip();
      }
    });
  }

  @Override
  public void unbind() {
    TripAdapter.TripViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtDate = null;
    target.mTxtFine = null;
    target.mNumber = null;
    target.mRegion = null;
    target.mTxtCost = null;
    target.mTxtStatus = null;
    target.mTxtMark = null;
    target.mImageMap = null;

    // Clearing the listener drops the anonymous class's reference to the holder, then the view
    // reference itself is released.
    containerTripView.setOnClickListener(null);
    containerTripView = null;
  }
}
