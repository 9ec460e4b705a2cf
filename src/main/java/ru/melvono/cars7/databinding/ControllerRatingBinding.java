/*
 * Exposes the views of the controller_rating layout as typed final fields and carries one bindable
 * Device that decides what the layout shows. Callers get an instance from the static inflate
 * overloads, which inflate R.layout.controller_rating, or from bind, which attaches to a view
 * already built from that layout. Both paths run through ViewDataBinding, which builds the
 * concrete subclass. The constructor only stores the views it is handed, so the subclass decides
 * which view lands in which field. The device is set through the abstract setDevice, and getDevice
 * reads back the protected field that setter writes.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment;
import ru.melvono.cars7.ui.custom_views.RatingBar;

public abstract class ControllerRatingBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetComment bottomSheetComment;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout containerComment;

  @NonNull
  public final LinearLayout containerNumber;

  @NonNull
  public final TextView firstTextComment;

  @NonNull
  public final AppCompatImageView imageCar;

  @NonNull
  public final View line;

  @NonNull
  public final View lineTop;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView titleRating;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final AppCompatTextView txtStatus;

  @NonNull
  public final AppCompatTextView txtTrademark;

  /**
   * Marked bindable so property-change notifications can be sent for it. It is written by the
   * subclass's setDevice and may be null, which getDevice returns unchanged.
   */
  @Bindable
  protected Device mDevice;

  /**
   * Receives views already located by the subclass and passes _localFieldCount straight to the
   * base class. Each view argument is stored, as given, in the field of the same name.
   */
  protected ControllerRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetComment bottomSheetComment, Button btnNext, LinearLayout containerComment,
      LinearLayout containerNumber, TextView firstTextComment, AppCompatImageView imageCar,
      View line, View lineTop, RatingBar rating, RelativeLayout rootContainer,
      TextView titleRating, Toolbar toolbar, TextView txtComment, AppCompatTextView txtPrice,
      AppCompatTextView txtStatus, AppCompatTextView txtTrademark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetComment = bottomSheetComment;
    this.btnNext = btnNext;
    this.containerComment = containerComment;
    this.containerNumber = containerNumber;
    this.firstTextComment = firstTextComment;
    this.imageCar = imageCar;
    this.line = line;
    this.lineTop = lineTop;
    this.rating = rating;
    this.rootContainer = rootContainer;
    this.titleRating = titleRating;
    this.toolbar = toolbar;
    this.txtComment = txtComment;
    this.txtPrice = txtPrice;
    this.txtStatus = txtStatus;
    this.txtTrademark = txtTrademark;
  }

  /**
   * In ControllerRatingBindingImpl this stores the device, marks it dirty and requests a rebind,
   * so the views change on the next binding pass rather than during the call.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    return mDevice;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ControllerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControllerRatingBinding>inflateInternal(inflater, R.layout.controller_rating, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view gets no layout parameters from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ControllerRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControllerRatingBinding>inflateInternal(inflater, R.layout.controller_rating, null, false, component);
  }

  /**
   * Binds an existing view hierarchy instead of inflating one. The cast assumes the view came from
   * controller_rating, because bind is asked for that layout id.
   */
  public static ControllerRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControllerRatingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ControllerRatingBinding)bind(component, view, R.layout.controller_rating);
  }
}
