package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Tariff;

/**
 * This class holds all View -> Binding relations for item_tariff
 * Has:
 *
 * - Two variables
 *   - {@link #mTariff}
 *   - {@link #mStatus}
 */
@SuppressWarnings("unchecked")
public abstract class ItemTariffBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected Tariff mTariff;
  /**
   * Boxed Integer, so null is a distinct value from 0.
   */
  @Bindable
  protected Integer mStatus;

  // View Binding fields
  public final androidx.constraintlayout.widget.ConstraintLayout bgContainer;
  /**
   * None of these views takes a value from tariff or status; they are only looked up by id.
   */
  public final androidx.appcompat.widget.AppCompatTextView btnInfo;
  public final android.widget.Button btnNext;
  public final androidx.cardview.widget.CardView cardView;
  public final ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup countPacket;
  public final androidx.appcompat.widget.AppCompatTextView price;
  public final androidx.appcompat.widget.AppCompatTextView textFreeMinute;
  public final android.widget.LinearLayout textLockCar;
  public final androidx.appcompat.widget.AppCompatTextView textPadding;
  public final androidx.appcompat.widget.AppCompatTextView textParking;
  public final androidx.appcompat.widget.AppCompatTextView title;
  public final androidx.appcompat.widget.AppCompatTextView txtRouble;

  /**
   * This constructor takes only parameters with View Bindings,
   * in other words it takes all Views which won't be ignored.
   *
   * @param bindingComponent The DataBinding Component for this binding.
   * @param root The root View of the layout.
   */
  @SuppressWarnings("checkstyle:LineLength")
  protected ItemTariffBinding(final Object bindingComponent, final View root,
      final int localFieldCount,
      final androidx.constraintlayout.widget.ConstraintLayout bgContainer,
      final androidx.appcompat.widget.AppCompatTextView btnInfo, final android.widget.Button btnNext,
      final androidx.cardview.widget.CardView cardView,
      final ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup countPacket,
      final androidx.appcompat.widget.AppCompatTextView price,
      final androidx.appcompat.widget.AppCompatTextView textFreeMinute,
      final android.widget.LinearLayout textLockCar,
      final androidx.appcompat.widget.AppCompatTextView textPadding,
      final androidx.appcompat.widget.AppCompatTextView textParking,
      final androidx.appcompat.widget.AppCompatTextView title,
      final androidx.appcompat.widget.AppCompatTextView txtRouble) {
    // localFieldCount is the number of observable fields watched. The subclass passes 0, so no
    // field change triggers a rebind.
    super(bindingComponent, root, localFieldCount);
    this.bgContainer = bgContainer;
    this.btnInfo = btnInfo;
    this.btnNext = btnNext;
    this.cardView = cardView;
    this.countPacket = countPacket;
    this.price = price;
    this.textFreeMinute = textFreeMinute;
    this.textLockCar = textLockCar;
    this.textPadding = textPadding;
    this.textParking = textParking;
    this.title = title;
    this.txtRouble = txtRouble;
  }

  // getter and abstract setters

  public Tariff getTariff() {
    // Returns the last value passed to setTariff, or null before any call.
    return mTariff;
  }

  /**
   * Stores the tariff for later reads through getTariff.
   */
  public abstract void setTariff(Tariff tariff);

  public Integer getStatus() {
    // Returns the last value passed to setStatus, or null before any call.
    return mStatus;
  }

  /**
   * Stores the status for later reads through getStatus. A null argument is stored as null.
   */
  public abstract void setStatus(Integer status);

  // Inflate and Bind methods

  /**
   * Inflates the item_tariff layout into {@code root}.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   * @param root
   *        The view group the view hierarchy will be inflated into.
   * @param attachToRoot
   *        Whether the view group should become the parent of the hierarchy.
   *
   * @return The binding of the inflated view hierarchy.
   */
  public static ItemTariffBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the item_tariff layout into {@code root}.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   * @param root The view group the view hierarchy will be inflated into.
   * @param attachToRoot Whether the view group should become the parent of the hierarchy.
   * @param  bindingComponent The DataBinding Component which will be used to bind the views.
   *
   * @return The binding of the inflated view hierarchy.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemTariffBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params; the card view is returned
    // unattached.
    return (ItemTariffBinding)
      ViewDataBinding
        .inflateInternal(inflater, R.layout.item_tariff, root,
          attachToRoot, bindingComponent);
  }

  /**
   * Inflates the item_tariff layout.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   *
   * @return The binding of the inflated view hierarchy.
   */
  public static ItemTariffBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the item_tariff layout.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   * @param  bindingComponent The DataBinding Component which will be used to bind the views.
   *
   * @return The binding of the inflated view hierarchy.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ItemTariffBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Passes a null root with attachToRoot false, since there is no parent to attach to.
    return (ItemTariffBinding)
      ViewDataBinding
        .inflateInternal(inflater, R.layout.item_tariff, null, false,
          bindingComponent);
  }

  /**
   * Binds the provided view and returns the binding associated with it.
   *
   * @param view The view to bind.
   *
   * @return The bound view.
   */
  public static ItemTariffBinding bind(final View view) {
    // Same as the two-argument form, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the provided view and returns the binding associated with it.
   *
   * @param view
   *        The view to bind.
   * @param  bindingComponent The DataBinding Component which will be used to bind the view.
   *
   * @return The bound view.
   */
  @Deprecated
  public static ItemTariffBinding bind(final View view,
      final Object bindingComponent) {
    // The cast assumes the view is the root of an item_tariff hierarchy.
    return (ItemTariffBinding) bind(bindingComponent, view, R.layout.item_tariff);
  }
}
