package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;

/**
 * This class holds all View -> Binding relations for number
 * Has:
 *
 * - One variable
 *   - {@link #mDevice}
 */
@SuppressWarnings("unchecked")
public abstract class NumberBinding extends ViewDataBinding {

  // variables
  @Bindable
  protected Device mDevice;

  // View Binding fields
  public final android.view.View line;
  /**
   * txtNumber and txtRegion are filled from the device; line and txtRus are only looked up by id.
   */
  public final androidx.appcompat.widget.AppCompatTextView txtNumber;
  public final androidx.appcompat.widget.AppCompatTextView txtRegion;
  public final androidx.appcompat.widget.AppCompatTextView txtRus;
  public final androidx.constraintlayout.widget.ConstraintLayout viewNumber;

  /**
   * This constructor takes only parameters with View Bindings,
   * in other words it takes all Views which won't be ignored.
   *
   * @param bindingComponent The DataBinding Component for this binding.
   * @param root The root View of the layout.
   */
  @SuppressWarnings("checkstyle:LineLength")
  protected NumberBinding(final Object bindingComponent, final View root,
      final int localFieldCount, final android.view.View line,
      final androidx.appcompat.widget.AppCompatTextView txtNumber,
      final androidx.appcompat.widget.AppCompatTextView txtRegion,
      final androidx.appcompat.widget.AppCompatTextView txtRus,
      final androidx.constraintlayout.widget.ConstraintLayout viewNumber) {
    // localFieldCount is the number of observable fields watched. The subclass passes 0, so no
    // device field change triggers a rebind.
    super(bindingComponent, root, localFieldCount);
    this.line = line;
    this.txtNumber = txtNumber;
    this.txtRegion = txtRegion;
    this.txtRus = txtRus;
    this.viewNumber = viewNumber;
  }

  // getter and abstract setters

  public Device getDevice() {
    // Returns the last value given to setDevice, or null before any call.
    return mDevice;
  }

  /**
   * Implementations store the device and schedule a rebind. The texts update on the next
   * executeBindings.
   */
  public abstract void setDevice(Device device);

  // Inflate and Bind methods

  /**
   * Inflates the number layout into {@code root}.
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
  public static NumberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the number layout into {@code root}.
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
  public static NumberBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params; the inflated hierarchy is not
    // added to it.
    return (NumberBinding)
      ViewDataBinding
        .inflateInternal(inflater, R.layout.number, root,
          attachToRoot, bindingComponent);
  }

  /**
   * Inflates the number layout.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   *
   * @return The binding of the inflated view hierarchy.
   */
  public static NumberBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the number layout.
   *
   * @param inflater
   *        The LayoutInflater used to inflate the view hierarchy into.
   * @param  bindingComponent The DataBinding Component which will be used to bind the views.
   *
   * @return The binding of the inflated view hierarchy.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static NumberBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // A null root with attachToRoot false leaves the inflated view detached and without container
    // layout params.
    return (NumberBinding)
      ViewDataBinding
        .inflateInternal(inflater, R.layout.number, null, false,
          bindingComponent);
  }

  /**
   * Binds the provided view and returns the binding associated with it.
   *
   * @param view The view to bind.
   *
   * @return The bound view.
   */
  public static NumberBinding bind(final View view) {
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
  public static NumberBinding bind(final View view,
      final Object bindingComponent) {
    // The cast assumes the view is the root of a number hierarchy.
    return (NumberBinding) bind(bindingComponent, view, R.layout.number);
  }
}
