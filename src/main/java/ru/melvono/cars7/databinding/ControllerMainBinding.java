/*
 * Exposes the views of the controller_main layout as final fields and holds three bindable data
 * values: a Device, an ObjectMap and a Lease. Six of those fields are included sub-layouts, each
 * held as its own binding object. The constructor stores each view and links every included
 * binding to this one with setContainedBinding, so the children are rebound as part of this
 * binding. Data goes in through the abstract setters, which a subclass implements, and is read
 * back through getters from the protected m-prefixed fields. Static inflate and bind factories
 * send the overloads without a component through DataBindingUtil's default component to deprecated
 * overloads that name R.layout.controller_main.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.mapbox.mapboxsdk.maps.MapView;

import io.codetail.widget.RevealLinearLayout;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.database.ObjectMap;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetCar;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetMove;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetObject;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetRadar;
import ru.melvono.cars7.ui.custom_views.LockableNestedScrollView;
import ru.melvono.cars7.ui.custom_views.Snowflake;
import ru.melvono.cars7.ui.custom_views.TariffListView;
import ru.melvono.cars7.ui.dialog.BigDialog;
import ru.melvono.cars7.ui.dialog.RatingDialog;
import ru.melvono.cars7.ui.dialog.RightDialog;

/**
 * Unlike the inspection binding, this one carries data as well as views, so a subclass must both
 * store values and push them to the widgets.
 */
public abstract class ControllerMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView bgMap;

  @NonNull
  public final View bgProgress;

  @NonNull
  public final View bgView;

  /**
   * This is a binding for an included layout, not a View: its widgets are reached through its own
   * fields, and its root through getRoot().
   */
  @NonNull
  public final BottomPanelOrderBinding bottomPanelOrder;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnCompass;

  @NonNull
  public final AppCompatImageButton btnLocation;

  @NonNull
  public final AppCompatImageButton btnMenu;

  @NonNull
  public final AppCompatImageButton btnMinus;

  @NonNull
  public final AppCompatImageButton btnMore;

  @NonNull
  public final AppCompatImageButton btnPlus;

  /**
   * This is another included-layout binding, so it is registered as a contained child in the
   * constructor.
   */
  @NonNull
  public final ButtonRadarBinding btnRadar;

  @NonNull
  public final AppCompatImageButton btnRefill;

  @NonNull
  public final ButtonSearchBinding btnSearch;

  @NonNull
  public final AppCompatImageButton btnShare;

  @NonNull
  public final AppCompatImageButton btnTypeDevice;

  @NonNull
  public final LinearLayout containerBot;

  @NonNull
  public final FrameLayout containerLoad;

  @NonNull
  public final ScrollDataOrderBinding containerScroll;

  @NonNull
  public final TextView countMessage;

  @NonNull
  public final BigDialog dialog;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerMenuBinding drawerMenu;

  @NonNull
  public final AppCompatImageView imageCar;

  @NonNull
  public final NumberBinding incNumberView;

  @NonNull
  public final View lineMore;

  @NonNull
  public final RecyclerView listNotification;

  @NonNull
  public final TariffListView listTariff;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MapView map;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final View moveView;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RatingDialog ratingDialog;

  @NonNull
  public final RevealLinearLayout revealLayout;

  @NonNull
  public final RightDialog rightDialog;

  @NonNull
  public final LockableNestedScrollView scrollView;

  @NonNull
  public final BottomSheetCar sheetCar;

  @NonNull
  public final BottomSheetMove sheetMove;

  @NonNull
  public final BottomSheetObject sheetObject;

  @NonNull
  public final BottomSheetRadar sheetRadar;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final Snowflake snowflake;

  @NonNull
  public final AppCompatTextView timeWait;

  @NonNull
  public final AppCompatTextView titlePush;

  @NonNull
  public final AppCompatTextView titleWait;

  @NonNull
  public final View topBg;

  @NonNull
  public final AppCompatTextView txtTrademark;

  @NonNull
  public final AppCompatTextView txtTrademarkBold;

  @NonNull
  public final LinearLayout viewLoad;

  @NonNull
  public final View viewProgress;

  @NonNull
  public final View viewSlide;

  /**
   * Marked bindable so changes to it can be signalled by property id. It stays null until a setter
   * stores a value.
   */
  @Bindable
  protected Device mDevice;

  @Bindable
  protected ObjectMap mObjectMap;

  @Bindable
  protected Lease mLease;

  /**
   * Parameters follow the alphabetical order of the fields. Several neighbours share a type, such
   * as the nine AppCompatImageButton arguments from btnClose to btnTypeDevice, so swapping two of
   * them compiles but attaches handlers to the wrong button.
   */
  protected ControllerMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView bgMap, View bgProgress, View bgView,
      BottomPanelOrderBinding bottomPanelOrder, AppCompatImageButton btnClose,
      AppCompatImageButton btnCompass, AppCompatImageButton btnLocation,
      AppCompatImageButton btnMenu, AppCompatImageButton btnMinus, AppCompatImageButton btnMore,
      AppCompatImageButton btnPlus, ButtonRadarBinding btnRadar, AppCompatImageButton btnRefill,
      ButtonSearchBinding btnSearch, AppCompatImageButton btnShare,
      AppCompatImageButton btnTypeDevice, LinearLayout containerBot, FrameLayout containerLoad,
      ScrollDataOrderBinding containerScroll, TextView countMessage, BigDialog dialog,
      DrawerLayout drawerLayout, DrawerMenuBinding drawerMenu, AppCompatImageView imageCar,
      NumberBinding incNumberView, View lineMore, RecyclerView listNotification,
      TariffListView listTariff, ConstraintLayout mainContainer, MapView map,
      MotionLayout motionLayout, View moveView, NavigationView navigationView,
      RatingDialog ratingDialog, RevealLinearLayout revealLayout, RightDialog rightDialog,
      LockableNestedScrollView scrollView, BottomSheetCar sheetCar, BottomSheetMove sheetMove,
      BottomSheetObject sheetObject, BottomSheetRadar sheetRadar,
      ShimmerFrameLayout shimmerViewContainer, Snowflake snowflake, AppCompatTextView timeWait,
      AppCompatTextView titlePush, AppCompatTextView titleWait, View topBg,
      AppCompatTextView txtTrademark, AppCompatTextView txtTrademarkBold,
      LinearLayout viewLoad, View viewProgress, View viewSlide) {
    // The base class must be set up before the contained bindings are registered, since
    // setContainedBinding records this binding as their container.
    super(_bindingComponent, _root, _localFieldCount);
    this.bgMap = bgMap;
    this.bgProgress = bgProgress;
    this.bgView = bgView;
    this.bottomPanelOrder = bottomPanelOrder;
    // Links the included layout's binding to this one, so its own rebinding requests are handled
    // through this binding's cycle rather than independently.
    setContainedBinding(this.bottomPanelOrder);
    this.btnClose = btnClose;
    this.btnCompass = btnCompass;
    this.btnLocation = btnLocation;
    this.btnMenu = btnMenu;
    this.btnMinus = btnMinus;
    this.btnMore = btnMore;
    this.btnPlus = btnPlus;
    this.btnRadar = btnRadar;
    setContainedBinding(this.btnRadar);
    this.btnRefill = btnRefill;
    this.btnSearch = btnSearch;
    setContainedBinding(this.btnSearch);
    this.btnShare = btnShare;
    this.btnTypeDevice = btnTypeDevice;
    this.containerBot = containerBot;
    this.containerLoad = containerLoad;
    this.containerScroll = containerScroll;
    setContainedBinding(this.containerScroll);
    this.countMessage = countMessage;
    this.dialog = dialog;
    this.drawerLayout = drawerLayout;
    this.drawerMenu = drawerMenu;
    setContainedBinding(this.drawerMenu);
    this.imageCar = imageCar;
    this.incNumberView = incNumberView;
    // This is the last of the six contained bindings. An include added to the layout needs the
    // same call, or it would schedule its own rebinds on its own.
    setContainedBinding(this.incNumberView);
    this.lineMore = lineMore;
    this.listNotification = listNotification;
    this.listTariff = listTariff;
    this.mainContainer = mainContainer;
    this.map = map;
    this.motionLayout = motionLayout;
    this.moveView = moveView;
    this.navigationView = navigationView;
    this.ratingDialog = ratingDialog;
    this.revealLayout = revealLayout;
    this.rightDialog = rightDialog;
    this.scrollView = scrollView;
    this.sheetCar = sheetCar;
    this.sheetMove = sheetMove;
    this.sheetObject = sheetObject;
    this.sheetRadar = sheetRadar;
    this.shimmerViewContainer = shimmerViewContainer;
    this.snowflake = snowflake;
    this.timeWait = timeWait;
    this.titlePush = titlePush;
    this.titleWait = titleWait;
    this.topBg = topBg;
    this.txtTrademark = txtTrademark;
    this.txtTrademarkBold = txtTrademarkBold;
    this.viewLoad = viewLoad;
    this.viewProgress = viewProgress;
    this.viewSlide = viewSlide;
  }

  /**
   * Implemented by a subclass, which is expected to store the device in mDevice and request a
   * rebind.
   */
  public abstract void setDevice(@Nullable Device device);

  @Nullable
  public Device getDevice() {
    // This returns whatever is held in mDevice. The value is null on a fresh binding, so callers
    // must handle null.
    return mDevice;
  }

  /**
   * The contract is the same as setDevice, for the map object held in mObjectMap.
   */
  public abstract void setObjectMap(@Nullable ObjectMap objectMap);

  @Nullable
  public ObjectMap getObjectMap() {
    return mObjectMap;
  }

  /**
   * The contract is the same as setDevice, for the lease held in mLease.
   */
  public abstract void setLease(@Nullable Lease lease);

  @Nullable
  public Lease getLease() {
    return mLease;
  }

  @NonNull
  public static ControllerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies the layout params, and attachToRoot decides
    // whether the inflated tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.controller_main through DataBindingUtil and returns the
    // binding typed as this class.
    return ViewDataBinding.<ControllerMainBinding>inflateInternal(inflater, R.layout.controller_main, root, attachToRoot, component);
  }

  @NonNull
  public static ControllerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the no-parent overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false the tree is built detached, so the caller must place getRoot() in a
    // container.
    return ViewDataBinding.<ControllerMainBinding>inflateInternal(inflater, R.layout.controller_main, null, false, component);
  }

  public static ControllerMainBinding bind(@NonNull View view) {
    // For a view already inflated from controller_main, this uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControllerMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for view against controller_main, and the cast narrows it
    // to this type.
    return (ControllerMainBinding)bind(component, view, R.layout.controller_main);
  }
}
