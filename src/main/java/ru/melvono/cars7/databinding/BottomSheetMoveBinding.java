/*
 * Holds the views of the bottom_sheet_move layout (top and bottom panels, lock and sound buttons,
 * and texts for tariff, cost, mileage, timer and trademark) together with two bindable variables,
 * a Lease and a Device. Callers inflate or bind the sheet through the static factories and then
 * hand objects to setLease and setDevice; the concrete subclass decides how they reach the views.
 * The getters return whatever was last stored, which is null before the setters run.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;

public abstract class BottomSheetMoveBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final AppCompatButton btnLock;

  @NonNull
  public final AppCompatImageButton btnSound;

  @NonNull
  public final AppCompatImageView imgTime;

  @NonNull
  public final AppCompatTextView titleCost;

  @NonNull
  public final AppCompatTextView titleLease;

  @NonNull
  public final AppCompatTextView titleMileage;

  @NonNull
  public final AppCompatTextView titleTariff;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final AppCompatTextView txtCost;

  @NonNull
  public final AppCompatTextView txtMileage;

  @NonNull
  public final AppCompatTextView txtTariff;

  @NonNull
  public final AppCompatTextView txtTimer;

  @NonNull
  public final AppCompatTextView txtTrademark;

  @Bindable
  protected Lease mLease;

  /**
   * Current Device, kept apart from mLease so that either setter can be called on its own.
   */
  @Bindable
  protected Device mDevice;

  /**
   * Fixes each located view into a final field and passes the component, root and local field
   * count on to ViewDataBinding.
   */
  protected BottomSheetMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomPanel, AppCompatButton btnLock, AppCompatImageButton btnSound,
      AppCompatImageView imgTime, AppCompatTextView titleCost, AppCompatTextView titleLease,
      AppCompatTextView titleMileage, AppCompatTextView titleTariff, ConstraintLayout topPanel,
      AppCompatTextView txtCost, AppCompatTextView txtMileage, AppCompatTextView txtTariff,
      AppCompatTextView txtTimer, AppCompatTextView txtTrademark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.btnLock = btnLock;
    this.btnSound = btnSound;
    this.imgTime = imgTime;
    this.titleCost = titleCost;
    this.titleLease = titleLease;
    this.titleMileage = titleMileage;
    this.titleTariff = titleTariff;
    this.topPanel = topPanel;
    this.txtCost = txtCost;
    this.txtMileage = txtMileage;
    this.txtTariff = txtTariff;
    this.txtTimer = txtTimer;
    this.txtTrademark = txtTrademark;
  }

  /**
   * Abstract so the subclass can store the Lease and schedule a rebind.
   */
  public abstract void setLease(@Nullable Lease lease);

  @Nullable
  public Lease getLease() {
    return mLease;
  }

  /**
   * Abstract like setLease, so the subclass decides how a new Device marks the binding stale.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  @NonNull
  public static BottomSheetMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the
    // inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetMoveBinding>inflateInternal(inflater, R.layout.bottom_sheet_move, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetMoveBinding>inflateInternal(inflater, R.layout.bottom_sheet_move, null, false, component);
  }

  public static BottomSheetMoveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMoveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from bottom_sheet_move, because the result is cast to this binding type.
    return (BottomSheetMoveBinding)bind(component, view, R.layout.bottom_sheet_move);
  }
}
