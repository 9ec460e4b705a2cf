/*
 * Declares typed handles for the views of the controller_trip layout, plus the static entry points
 * that create or attach a binding for it. Each inflate overload passes the layout id to
 * ViewDataBinding.inflateInternal, and each bind overload gets the binding for a view that is
 * already inflated. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract: ControllerTripBindingImpl finds
 * the views in the inflated tree and passes them to the protected constructor, which stores each
 * one in a final field. Nothing here sets text or images; callers write to the views through these
 * fields.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.mapbox.mapboxsdk.maps.MapView;

import ru.melvono.cars7.R;

/**
 * Fields are final and set only in the constructor, so a binding keeps pointing at the views of
 * the tree it was built from for its whole life.
 */
public abstract class ControllerTripBinding extends ViewDataBinding {
  /**
   * Fields are declared in name order. bgCar receives slot 7 of the Impl's array, which is the
   * view with id bg_car.
   */
  @NonNull
  public final View bgCar;

  @NonNull
  public final View bgGray;

  @NonNull
  public final AppCompatImageView bgPayment;

  @NonNull
  public final View bgStatus;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgWarm;

  /**
   * The only image button in the layout; it comes from slot 3 (btn_back).
   */
  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * A ConstraintLayout from slot 57. In the Impl's table, the fine-related ids from txt_gibdd_fine
   * (58) to txt_date_discount (66) follow directly after it.
   */
  @NonNull
  public final ConstraintLayout containerFine;

  @NonNull
  public final ConstraintLayout containerMap;

  /**
   * The five star images come from slots 14 to 18, first to fifth in that order. fifthStar is
   * declared before firstStar only because the fields follow name order.
   */
  @NonNull
  public final AppCompatImageView fifthStar;

  @NonNull
  public final AppCompatImageView firstStar;

  @NonNull
  public final AppCompatImageView fourthStar;

  @NonNull
  public final AppCompatImageView imageCar;

  @NonNull
  public final AppCompatImageView imageFine;

  /**
   * The only ShapeableImageView here; it comes from slot 23 (img_end), while imgStart below comes
   * from slot 20.
   */
  @NonNull
  public final ShapeableImageView imgEnd;

  @NonNull
  public final AppCompatImageView imgStart;

  /**
   * line1 to line15 are plain View fields. Because the names sort as text, line10 to line15 sit
   * between line1 and line2, and the constructor takes them in that same order.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line10;

  @NonNull
  public final View line11;

  @NonNull
  public final View line12;

  @NonNull
  public final View line13;

  @NonNull
  public final View line14;

  @NonNull
  public final View line15;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  /**
   * An image view from slot 2, mapped right after the map at slot 1.
   */
  @NonNull
  public final AppCompatImageView loadImage;

  /**
   * The Mapbox MapView, taken from slot 1 (id map).
   */
  @NonNull
  public final MapView map;

  /**
   * The layout root, taken from slot 0; the Impl clears its tag once mapping is done.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatImageView secondStar;

  /**
   * A TextView from slot 13, which lies between title_car (12) and first_star (14) in the id
   * table.
   */
  @NonNull
  public final TextView textRating;

  @NonNull
  public final AppCompatImageView thirdStar;

  @NonNull
  public final TextView titleCar;

  @NonNull
  public final TextView txtAddressEnd;

  @NonNull
  public final TextView txtAddressStart;

  @NonNull
  public final TextView txtAmountFine;

  @NonNull
  public final TextView txtAmountPay;

  @NonNull
  public final TextView txtArticle;

  @NonNull
  public final TextView txtBonus;

  @NonNull
  public final TextView txtBooked;

  @NonNull
  public final TextView txtCard;

  @NonNull
  public final TextView txtCharity;

  @NonNull
  public final TextView txtCountMileage;

  @NonNull
  public final TextView txtDateDiscount;

  @NonNull
  public final TextView txtDateEnd;

  @NonNull
  public final TextView txtDateStart;

  @NonNull
  public final TextView txtDiscount;

  @NonNull
  public final TextView txtFine;

  /**
   * A TextView from slot 58; it is typed as a plain TextView, like every text field in this class.
   */
  @NonNull
  public final TextView txtGibddFine;

  @NonNull
  public final TextView txtLease;

  @NonNull
  public final TextView txtMileage;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtParking;

  /**
   * txtPay (77), txtCard (78) and txtPricePay (79) take the last three slots of the Impl's table.
   */
  @NonNull
  public final TextView txtPay;

  @NonNull
  public final TextView txtPriceBonus;

  @NonNull
  public final TextView txtPriceBooked;

  @NonNull
  public final TextView txtPriceCharity;

  @NonNull
  public final TextView txtPriceDiscount;

  @NonNull
  public final TextView txtPriceFine;

  @NonNull
  public final TextView txtPriceLease;

  @NonNull
  public final TextView txtPriceMileage;

  @NonNull
  public final TextView txtPriceParking;

  @NonNull
  public final TextView txtPricePay;

  @NonNull
  public final TextView txtPriceWarm;

  @NonNull
  public final TextView txtProcessing;

  @NonNull
  public final TextView txtRegion;

  @NonNull
  public final TextView txtRuling;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTimeBooked;

  @NonNull
  public final TextView txtTimeLease;

  @NonNull
  public final TextView txtTimeParking;

  @NonNull
  public final TextView txtTimeWarm;

  @NonNull
  public final TextView txtTypePay;

  @NonNull
  public final TextView txtWarm;

  /**
   * The last field by name and so the last constructor argument; it takes slot 9.
   */
  @NonNull
  public final LinearLayout viewNumber;

  /**
   * Parameters follow field name order. The Impl's super call passes the views by position, so it
   * must list them in exactly this order. Two swapped parameters of the same type would still
   * compile but would store the wrong view.
   */
  protected ControllerTripBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgCar, View bgGray, AppCompatImageView bgPayment, View bgStatus, View bgView,
      View bgWarm, AppCompatImageButton btnBack, ConstraintLayout containerFine,
      ConstraintLayout containerMap, AppCompatImageView fifthStar, AppCompatImageView firstStar,
      AppCompatImageView fourthStar, AppCompatImageView imageCar, AppCompatImageView imageFine,
      ShapeableImageView imgEnd, AppCompatImageView imgStart, View line1, View line10, View line11,
      View line12, View line13, View line14, View line15, View line2, View line3, View line4,
      View line5, View line6, View line7, View line8, View line9, AppCompatImageView loadImage,
      MapView map, ConstraintLayout rootContainer, AppCompatImageView secondStar,
      TextView textRating, AppCompatImageView thirdStar, TextView titleCar, TextView txtAddressEnd,
      TextView txtAddressStart, TextView txtAmountFine, TextView txtAmountPay, TextView txtArticle,
      TextView txtBonus, TextView txtBooked, TextView txtCard, TextView txtCharity,
      TextView txtCountMileage, TextView txtDateDiscount, TextView txtDateEnd,
      TextView txtDateStart, TextView txtDiscount, TextView txtFine, TextView txtGibddFine,
      TextView txtLease, TextView txtMileage, TextView txtNumber, TextView txtParking,
      TextView txtPay, TextView txtPriceBonus, TextView txtPriceBooked, TextView txtPriceCharity,
      TextView txtPriceDiscount, TextView txtPriceFine, TextView txtPriceLease,
      TextView txtPriceMileage, TextView txtPriceParking, TextView txtPricePay,
      TextView txtPriceWarm, TextView txtProcessing, TextView txtRegion, TextView txtRuling,
      TextView txtStatus, TextView txtTimeBooked, TextView txtTimeLease, TextView txtTimeParking,
      TextView txtTimeWarm, TextView txtTypePay, TextView txtWarm, LinearLayout viewNumber) {
    // _localFieldCount is the number of observable fields the base tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its matching final field; final fields can be set
    // only here, in the constructor.
    this.bgCar = bgCar;
    this.bgGray = bgGray;
    this.bgPayment = bgPayment;
    this.bgStatus = bgStatus;
    this.bgView = bgView;
    this.bgWarm = bgWarm;
    this.btnBack = btnBack;
    this.containerFine = containerFine;
    this.containerMap = containerMap;
    this.fifthStar = fifthStar;
    this.firstStar = firstStar;
    this.fourthStar = fourthStar;
    this.imageCar = imageCar;
    this.imageFine = imageFine;
    this.imgEnd = imgEnd;
    this.imgStart = imgStart;
    this.line1 = line1;
    this.line10 = line10;
    this.line11 = line11;
    this.line12 = line12;
    this.line13 = line13;
    this.line14 = line14;
    this.line15 = line15;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.line9 = line9;
    this.loadImage = loadImage;
    this.map = map;
    this.rootContainer = rootContainer;
    this.secondStar = secondStar;
    this.textRating = textRating;
    this.thirdStar = thirdStar;
    this.titleCar = titleCar;
    this.txtAddressEnd = txtAddressEnd;
    this.txtAddressStart = txtAddressStart;
    this.txtAmountFine = txtAmountFine;
    this.txtAmountPay = txtAmountPay;
    this.txtArticle = txtArticle;
    this.txtBonus = txtBonus;
    this.txtBooked = txtBooked;
    this.txtCard = txtCard;
    this.txtCharity = txtCharity;
    this.txtCountMileage = txtCountMileage;
    this.txtDateDiscount = txtDateDiscount;
    this.txtDateEnd = txtDateEnd;
    this.txtDateStart = txtDateStart;
    this.txtDiscount = txtDiscount;
    this.txtFine = txtFine;
    this.txtGibddFine = txtGibddFine;
    this.txtLease = txtLease;
    this.txtMileage = txtMileage;
    this.txtNumber = txtNumber;
    this.txtParking = txtParking;
    this.txtPay = txtPay;
    this.txtPriceBonus = txtPriceBonus;
    this.txtPriceBooked = txtPriceBooked;
    this.txtPriceCharity = txtPriceCharity;
    this.txtPriceDiscount = txtPriceDiscount;
    this.txtPriceFine = txtPriceFine;
    this.txtPriceLease = txtPriceLease;
    this.txtPriceMileage = txtPriceMileage;
    this.txtPriceParking = txtPriceParking;
    this.txtPricePay = txtPricePay;
    this.txtPriceWarm = txtPriceWarm;
    this.txtProcessing = txtProcessing;
    this.txtRegion = txtRegion;
    this.txtRuling = txtRuling;
    this.txtStatus = txtStatus;
    this.txtTimeBooked = txtTimeBooked;
    this.txtTimeLease = txtTimeLease;
    this.txtTimeParking = txtTimeParking;
    this.txtTimeWarm = txtTimeWarm;
    this.txtTypePay = txtTypePay;
    this.txtWarm = txtWarm;
    this.viewNumber = viewNumber;
  }

  @NonNull
  public static ControllerTripBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies the component currently held by DataBindingUtil as its default and forwards to the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ControllerTripBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates R.layout.controller_trip and returns the binding built for the new tree. When
    // attachToRoot is true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ControllerTripBinding>inflateInternal(inflater, R.layout.controller_trip, root, attachToRoot, component);
  }

  @NonNull
  public static ControllerTripBinding inflate(LayoutInflater inflater) {
    // Forwards with no parent, so the inflated root gets no layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ControllerTripBinding inflate(LayoutInflater inflater, Object component) {
    // With null and false, the new tree is attached nowhere; the caller has to add getRoot() to a
    // parent itself.
    return ViewDataBinding.<ControllerTripBinding>inflateInternal(inflater, R.layout.controller_trip, null, false, component);
  }

  public static ControllerTripBinding bind(@NonNull View view) {
    // Fills in the default component for a view that was inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ControllerTripBinding bind(@NonNull View view, Object component) {
    // Looks up the binding for a view already inflated from controller_trip; the view passed in
    // must come from that layout.
    return (ControllerTripBinding)bind(component, view, R.layout.controller_trip);
  }
}
