/*
 * Binds the views of the scroll_data_order layout to a Device and a Lease. It keeps a final
 * reference to each view and holds the two bound values in fields that the getters return. The
 * static inflate and bind factories pass the layout id to ViewDataBinding, which builds the
 * binding for this layout. The setters are abstract, so how a new value reaches the views is left
 * to a subclass. Each getter returns null until its setter has been called.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.ui.custom_views.buttons.ButtonWithImage;

public abstract class ScrollDataOrderBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned exactly once, in the constructor, from the parameter
   * with the same name.
   */
  @NonNull
  public final ButtonWithImage btnChangeTariff;

  @NonNull
  public final ButtonWithImage btnCopyAddress;

  @NonNull
  public final ButtonWithImage btnLight;

  @NonNull
  public final ButtonWithImage btnWarm;

  @NonNull
  public final ConstraintLayout containerAddress;

  @NonNull
  public final LinearLayout containerCommand;

  @NonNull
  public final ConstraintLayout containerPrice;

  @NonNull
  public final AppCompatImageView dataImageCar;

  @NonNull
  public final View dataLine;

  @NonNull
  public final AppCompatTextView dataNumber;

  @NonNull
  public final AppCompatTextView dataRegion;

  @NonNull
  public final AppCompatTextView dataRus;

  @NonNull
  public final AppCompatTextView dataTrademark;

  @NonNull
  public final ConstraintLayout dataViewNumber;

  @NonNull
  public final AppCompatImageView imageCond;

  @NonNull
  public final AppCompatImageView imageFuel;

  @NonNull
  public final AppCompatImageView imageKpp;

  @NonNull
  public final AppCompatImageView imageWarm;

  @NonNull
  public final AppCompatImageView imgAddress;

  @NonNull
  public final AppCompatImageView imgTariff;

  @NonNull
  public final View lineAddress;

  @NonNull
  public final View lineTariff;

  @NonNull
  public final ConstraintLayout rootScroll;

  @NonNull
  public final AppCompatTextView textAddress;

  @NonNull
  public final AppCompatTextView textCost;

  @NonNull
  public final AppCompatTextView textMileage;

  @NonNull
  public final AppCompatTextView textTariff;

  @NonNull
  public final AppCompatTextView titleAddress;

  @NonNull
  public final AppCompatTextView titleCost;

  @NonNull
  public final AppCompatTextView titleMileage;

  @NonNull
  public final AppCompatTextView titleTariff;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final AppCompatTextView txtCond;

  @NonNull
  public final AppCompatTextView txtFuel;

  @NonNull
  public final AppCompatTextView txtTypeGearbox;

  @NonNull
  public final AppCompatTextView txtWarm;

  @Bindable
  protected Device mDevice;

  /**
   * Last value passed to setLease; null until a lease is set, and read by getLease.
   */
  @Bindable
  protected Lease mLease;

  /**
   * The view arguments are stored one-to-one into the fields in this same order, so a caller must
   * pass them in parameter order. _localFieldCount goes straight to ViewDataBinding.
   */
  protected ScrollDataOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonWithImage btnChangeTariff, ButtonWithImage btnCopyAddress, ButtonWithImage btnLight,
      ButtonWithImage btnWarm, ConstraintLayout containerAddress, LinearLayout containerCommand,
      ConstraintLayout containerPrice, AppCompatImageView dataImageCar, View dataLine,
      AppCompatTextView dataNumber, AppCompatTextView dataRegion, AppCompatTextView dataRus,
      AppCompatTextView dataTrademark, ConstraintLayout dataViewNumber, AppCompatImageView imageCond,
      AppCompatImageView imageFuel, AppCompatImageView imageKpp, AppCompatImageView imageWarm,
      AppCompatImageView imgAddress, AppCompatImageView imgTariff, View lineAddress, View lineTariff,
      ConstraintLayout rootScroll, AppCompatTextView textAddress, AppCompatTextView textCost,
      AppCompatTextView textMileage, AppCompatTextView textTariff, AppCompatTextView titleAddress,
      AppCompatTextView titleCost, AppCompatTextView titleMileage, AppCompatTextView titleTariff,
      ConstraintLayout topView, AppCompatTextView txtCond, AppCompatTextView txtFuel,
      AppCompatTextView txtTypeGearbox, AppCompatTextView txtWarm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeTariff = btnChangeTariff;
    this.btnCopyAddress = btnCopyAddress;
    this.btnLight = btnLight;
    this.btnWarm = btnWarm;
    this.containerAddress = containerAddress;
    this.containerCommand = containerCommand;
    this.containerPrice = containerPrice;
    this.dataImageCar = dataImageCar;
    this.dataLine = dataLine;
    this.dataNumber = dataNumber;
    this.dataRegion = dataRegion;
    this.dataRus = dataRus;
    this.dataTrademark = dataTrademark;
    this.dataViewNumber = dataViewNumber;
    this.imageCond = imageCond;
    this.imageFuel = imageFuel;
    this.imageKpp = imageKpp;
    this.imageWarm = imageWarm;
    this.imgAddress = imgAddress;
    this.imgTariff = imgTariff;
    this.lineAddress = lineAddress;
    this.lineTariff = lineTariff;
    this.rootScroll = rootScroll;
    this.textAddress = textAddress;
    this.textCost = textCost;
    this.textMileage = textMileage;
    this.textTariff = textTariff;
    this.titleAddress = titleAddress;
    this.titleCost = titleCost;
    this.titleMileage = titleMileage;
    this.titleTariff = titleTariff;
    this.topView = topView;
    this.txtCond = txtCond;
    this.txtFuel = txtFuel;
    this.txtTypeGearbox = txtTypeGearbox;
    this.txtWarm = txtWarm;
  }

  /**
   * Abstract so that the subclass decides how a new device is stored and when the views are
   * refreshed; null is accepted.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  /**
   * Lease counterpart of setDevice; null is accepted and the refresh is left to the subclass.
   */
  public abstract void setLease(@Nullable Lease lease);

  @Nullable
  public Lease getLease() {
    return mLease;
  }

  @NonNull
  public static ScrollDataOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollDataOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScrollDataOrderBinding>inflateInternal(inflater, R.layout.scroll_data_order, root, attachToRoot, component);
  }

  @NonNull
  public static ScrollDataOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollDataOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the full overload, with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ScrollDataOrderBinding>inflateInternal(inflater, R.layout.scroll_data_order, null, false, component);
  }

  @NonNull
  public static ScrollDataOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScrollDataOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from scroll_data_order, because the result is cast to this type and
    // looked up with that layout id.
    return (ScrollDataOrderBinding) bind(component, view, R.layout.scroll_data_order);
  }
}
