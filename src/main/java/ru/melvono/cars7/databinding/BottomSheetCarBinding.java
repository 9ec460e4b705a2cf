/*
 * Holds typed references to the views of the bottom_sheet_car layout and the Device they show, and
 * offers static inflate and bind factories that return the concrete binding through
 * ViewDataBinding. Callers inflate or bind first, then pass a Device to setDevice, and the
 * subclass turns that Device into texts, images and visibilities on the fields held here. Every
 * view field is final and assigned once in the constructor, so the references stay fixed for the
 * life of the binding.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.ui.custom_views.CardTariff;

public abstract class BottomSheetCarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView csAddress;

  @NonNull
  public final AppCompatTextView csCond;

  @NonNull
  public final LinearLayout csContainerCard;

  @NonNull
  public final AppCompatTextView csFuel;

  @NonNull
  public final AppCompatImageView csImage;

  @NonNull
  public final AppCompatImageView csImageCar;

  @NonNull
  public final AppCompatImageView csImageCond;

  @NonNull
  public final AppCompatImageView csImageFuel;

  @NonNull
  public final AppCompatImageView csImageKpp;

  @NonNull
  public final AppCompatImageView csImagePin;

  @NonNull
  public final AppCompatImageView csImageWarm;

  @NonNull
  public final AppCompatTextView csTrademark;

  @NonNull
  public final AppCompatTextView csTypeGearbox;

  @NonNull
  public final AppCompatTextView csWarm;

  @NonNull
  public final CardTariff fourCard;

  @NonNull
  public final CardTariff oneCard;

  @NonNull
  public final CardTariff threeCard;

  @NonNull
  public final CardTariff twoCard;

  /**
   * Last Device given to setDevice and returned by getDevice; it may be null, and the subclass
   * then writes its default values into the views.
   */
  @Bindable
  protected Device mDevice;

  /**
   * Receives each view already located by the subclass and stores it; _localFieldCount goes to
   * ViewDataBinding as the number of observed local fields, and the subclass passes 0.
   */
  protected BottomSheetCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView csAddress, AppCompatTextView csCond, LinearLayout csContainerCard,
      AppCompatTextView csFuel, AppCompatImageView csImage, AppCompatImageView csImageCar,
      AppCompatImageView csImageCond, AppCompatImageView csImageFuel,
      AppCompatImageView csImageKpp, AppCompatImageView csImagePin,
      AppCompatImageView csImageWarm, AppCompatTextView csTrademark,
      AppCompatTextView csTypeGearbox, AppCompatTextView csWarm, CardTariff fourCard,
      CardTariff oneCard, CardTariff threeCard, CardTariff twoCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csAddress = csAddress;
    this.csCond = csCond;
    this.csContainerCard = csContainerCard;
    this.csFuel = csFuel;
    this.csImage = csImage;
    this.csImageCar = csImageCar;
    this.csImageCond = csImageCond;
    this.csImageFuel = csImageFuel;
    this.csImageKpp = csImageKpp;
    this.csImagePin = csImagePin;
    this.csImageWarm = csImageWarm;
    this.csTrademark = csTrademark;
    this.csTypeGearbox = csTypeGearbox;
    this.csWarm = csWarm;
    this.fourCard = fourCard;
    this.oneCard = oneCard;
    this.threeCard = threeCard;
    this.twoCard = twoCard;
  }

  /**
   * Abstract so the concrete binding can store the Device, raise its dirty bit and schedule a
   * rebind.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  @NonNull
  public static BottomSheetCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the
    // inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetCarBinding>inflateInternal(inflater, R.layout.bottom_sheet_car, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetCarBinding>inflateInternal(inflater, R.layout.bottom_sheet_car, null, false, component);
  }

  public static BottomSheetCarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from bottom_sheet_car, because the result is cast to this
    // binding type.
    return (BottomSheetCarBinding)bind(component, view, R.layout.bottom_sheet_car);
  }
}
