/*
 * Connects a BottomSheetOrder to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. It also attaches debounced
 * click listeners that forward to the target's handlers for warm, light, tariff change and address
 * copy. The four clickable views are kept in fields so unbind can detach their listeners later.
 * unbind clears every field it set and works only once; a second call throws.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.custom_views.LockableNestedScrollView;
import ru.melvono.cars7.ui.custom_views.buttons.ButtonWithImage;
import ru.melvono.cars7.ui.custom_views.buttons.SlideButton;

public class BottomSheetOrder_ViewBinding implements Unbinder {
  private BottomSheetOrder target;

  /**
   * Kept so unbind can remove the listener even after the target's mBtnWarm field has been nulled.
   */
  private View warmButtonView;

  /**
   * The light, tariff and copy buttons have no field on the target, so these fields are the only
   * references that allow their listeners to be removed.
   */
  private View lightView;

  private View changeTariffView;

  private View copyAddressView;

  public BottomSheetOrder_ViewBinding(BottomSheetOrder target) {
    // Passing target as the source compiles only because BottomSheetOrder is itself a View, so it
    // serves as its own root for the id lookups.
    this(target, target);
  }

  public BottomSheetOrder_ViewBinding(final BottomSheetOrder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is of another
    // class; the quoted text names the field in that error message.
    target.mMotionLayout = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mMotionLayout'", MotionLayout.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'mTopView'", ConstraintLayout.class);
    target.mDataTradeMark = Utils.findRequiredViewAsType(source, R.id.data_trademark, "field 'mDataTradeMark'", AppCompatTextView.class);
    target.mTxtTradeMark = Utils.findRequiredViewAsType(source, R.id.txt_trademark, "field 'mTxtTradeMark'", AppCompatTextView.class);
    target.mTxtTradeMarkBold = Utils.findRequiredViewAsType(source, R.id.txt_trademark_bold, "field 'mTxtTradeMarkBold'", AppCompatTextView.class);
    target.mViewNumber = Utils.findRequiredViewAsType(source, R.id.view_number, "field 'mViewNumber'", ConstraintLayout.class);
    target.mImageCar = Utils.findRequiredViewAsType(source, R.id.image_car, "field 'mImageCar'", AppCompatImageView.class);
    target.mDataImageCar = Utils.findRequiredViewAsType(source, R.id.data_image_car, "field 'mDataImageCar'", AppCompatImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", LockableNestedScrollView.class);
    target.mRootScroll = Utils.findRequiredViewAsType(source, R.id.root_scroll, "field 'mRootScroll'", ConstraintLayout.class);
    target.mDataNumber = Utils.findRequiredViewAsType(source, R.id.data_number, "field 'mDataNumber'", AppCompatTextView.class);
    target.mDataRegion = Utils.findRequiredViewAsType(source, R.id.data_region, "field 'mDataRegion'", AppCompatTextView.class);
    target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.txt_number, "field 'mTxtNumber'", AppCompatTextView.class);
    target.mTxtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'mTxtRegion'", AppCompatTextView.class);
    target.mTxtGearbox = Utils.findRequiredViewAsType(source, R.id.txt_type_gearbox, "field 'mTxtGearbox'", AppCompatTextView.class);
    target.mTxtFuel = Utils.findRequiredViewAsType(source, R.id.txt_fuel, "field 'mTxtFuel'", AppCompatTextView.class);
    target.mTxtWarm = Utils.findRequiredViewAsType(source, R.id.txt_warm, "field 'mTxtWarm'", AppCompatTextView.class);
    target.mTxtCond = Utils.findRequiredViewAsType(source, R.id.txt_cond, "field 'mTxtCond'", AppCompatTextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'mTxtAddress'", AppCompatTextView.class);
    target.mImgWarm = Utils.findRequiredViewAsType(source, R.id.image_warm, "field 'mImgWarm'", AppCompatImageView.class);
    target.mImgCond = Utils.findRequiredViewAsType(source, R.id.image_cond, "field 'mImgCond'", AppCompatImageView.class);
    target.mTxtTariff = Utils.findRequiredViewAsType(source, R.id.text_tariff, "field 'mTxtTariff'", AppCompatTextView.class);
    target.mImgTariff = Utils.findRequiredViewAsType(source, R.id.img_tariff, "field 'mImgTariff'", AppCompatImageView.class);
    // btn_warm is both a field and a click target, so the view is looked up once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_warm, "field 'mBtnWarm' and method 'onClickWarm'");
    target.mBtnWarm = Utils.castView(view, R.id.btn_warm, "field 'mBtnWarm'", ButtonWithImage.class);
    warmButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled on the
    // main thread, so a quick double tap calls onClickWarm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWarm();
      }
    });
    target.mTitleWait = Utils.findRequiredViewAsType(source, R.id.title_wait, "field 'mTitleWait'", AppCompatTextView.class);
    target.mTimeWait = Utils.findRequiredViewAsType(source, R.id.time_wait, "field 'mTimeWait'", AppCompatTextView.class);
    // Uses plain findRequiredView, so no class check is made and any view type under this id is
    // accepted.
    target.mViewProgress = Utils.findRequiredView(source, R.id.view_progress, "field 'mViewProgress'");
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.top_btn, "field 'mTopBtn'", SlideButton.class);
    target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'mBottomBtn'", SlideButton.class);
    target.mLineMore = Utils.findRequiredView(source, R.id.line_more, "field 'mLineMore'");
    target.mContainerAddress = Utils.findRequiredViewAsType(source, R.id.container_address, "field 'mContainerAddress'", ConstraintLayout.class);
    // Described only as a method, so if the id is missing the error names onClickLight rather than
    // a field.
    view = Utils.findRequiredView(source, R.id.btn_light, "method 'onClickLight'");
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_tariff, "method 'onClickChangeTariff'");
    changeTariffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeTariff();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_address, "method 'onClickCopyAddress'");
    copyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyAddress();
      }
    });
  }

  /**
   * Must run before the views are discarded, so the target keeps no references to them and the
   * listeners can no longer call into it.
   */
  @Override
  public void unbind() {
    BottomSheetOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other fields, so a repeat call fails at the check above instead of
    // dereferencing the already nulled button views below.
    this.target = null;

    target.mMotionLayout = null;
    target.mTopView = null;
    target.mDataTradeMark = null;
    target.mTxtTradeMark = null;
    target.mTxtTradeMarkBold = null;
    target.mViewNumber = null;
    target.mImageCar = null;
    target.mDataImageCar = null;
    target.mScrollView = null;
    target.mRootScroll = null;
    target.mDataNumber = null;
    target.mDataRegion = null;
    target.mTxtNumber = null;
    target.mTxtRegion = null;
    target.mTxtGearbox = null;
    target.mTxtFuel = null;
    target.mTxtWarm = null;
    target.mTxtCond = null;
    target.mTxtAddress = null;
    target.mImgWarm = null;
    target.mImgCond = null;
    target.mTxtTariff = null;
    target.mImgTariff = null;
    target.mBtnWarm = null;
    target.mTitleWait = null;
    target.mTimeWait = null;
    target.mViewProgress = null;
    target.mTopBtn = null;
    target.mBottomBtn = null;
    target.mLineMore = null;
    target.mContainerAddress = null;

    // Removing each listener drops the anonymous class that holds the target, so the views no
    // longer keep the bottom sheet reachable.
    warmButtonView.setOnClickListener(null);
    warmButtonView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    changeTariffView.setOnClickListener(null);
    changeTariffView = null;
    copyAddressView.setOnClickListener(null);
    copyAddressView = null;
  }
}
