/*
 * Concrete binding for scroll_data_order that copies Device and Lease values into the layout's
 * views. The constructor has mapBindings fill a 36-slot array with views, and the private
 * constructor passes the slots to the parent's fields. A single long, mDirtyFlags, records pending
 * work: 0x1 means the device changed, 0x2 the lease, and 0x4 everything. The setters and
 * invalidateAll set these bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock on this, refreshes the device views when 0x5 matches and the lease views
 * when 0x6 matches.
 */
package ru.melvono.cars7.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.utils.helpers.DataBindingAdapters;

public class ScrollDataOrderBindingImpl extends ScrollDataOrderBinding {

  /**
   * Stays null because this layout maps no included layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps a view id to its slot in the bindings array; for example, R.id.top_view goes to slot 15,
   * which becomes topView. Slots 0 to 14 are not listed here because they are found by their
   * binding tags instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_view, 15);
    sViewsWithIds.put(R.id.data_view_number, 16);
    sViewsWithIds.put(R.id.data_line, 17);
    sViewsWithIds.put(R.id.data_rus, 18);
    sViewsWithIds.put(R.id.container_price, 19);
    sViewsWithIds.put(R.id.title_mileage, 20);
    sViewsWithIds.put(R.id.text_mileage, 21);
    sViewsWithIds.put(R.id.title_cost, 22);
    sViewsWithIds.put(R.id.text_cost, 23);
    sViewsWithIds.put(R.id.image_kpp, 24);
    sViewsWithIds.put(R.id.image_fuel, 25);
    sViewsWithIds.put(R.id.container_command, 26);
    sViewsWithIds.put(R.id.btn_light, 27);
    sViewsWithIds.put(R.id.title_tariff, 28);
    sViewsWithIds.put(R.id.line_tariff, 29);
    sViewsWithIds.put(R.id.btn_change_tariff, 30);
    sViewsWithIds.put(R.id.container_address, 31);
    sViewsWithIds.put(R.id.title_address, 32);
    sViewsWithIds.put(R.id.line_address, 33);
    sViewsWithIds.put(R.id.img_address, 34);
    sViewsWithIds.put(R.id.btn_copy_address, 35);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll replaces the value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ScrollDataOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 36 is the slot count, one more than the highest index (35) used in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }
  private ScrollDataOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast takes the slot whose view the parent expects in that position; for example,
    // bindings[30] becomes btnChangeTariff and bindings[11] becomes btnWarm.
    super(bindingComponent, root, 0
        , (ru.melvono.cars7.ui.custom_views.buttons.ButtonWithImage) bindings[30]
        , (ru.melvono.cars7.ui.custom_views.buttons.ButtonWithImage) bindings[35]
        , (ru.melvono.cars7.ui.custom_views.buttons.ButtonWithImage) bindings[27]
        , (ru.melvono.cars7.ui.custom_views.buttons.ButtonWithImage) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (LinearLayout) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.view.View) bindings[17]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[34]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (android.view.View) bindings[33]
        , (android.view.View) bindings[29]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        );
    // These 15 views fill slots 0 to 14 and are exactly the ones that executeBindings writes.
    // Their tags were only needed so that mapBindings could find them, so they are cleared here.
    this.btnWarm.setTag(null);
    this.dataImageCar.setTag(null);
    this.dataNumber.setTag(null);
    this.dataRegion.setTag(null);
    this.dataTrademark.setTag(null);
    this.imageCond.setTag(null);
    this.imageWarm.setTag(null);
    this.imgTariff.setTag(null);
    this.rootScroll.setTag(null);
    this.textAddress.setTag(null);
    this.textTariff.setTag(null);
    this.txtCond.setTag(null);
    this.txtFuel.setTag(null);
    this.txtTypeGearbox.setTag(null);
    this.txtWarm.setTag(null);
    // Stores this binding on the root view, so that a later bind on the same view can find it.
    setRootTag(root);
    // Marks everything dirty, so the first pass draws the views from the current, still null,
    // variables.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 matches both the 0x5 and 0x6 masks, so a full rebind refreshes the device views and
        // the lease views alike.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any remaining bit counts as pending. Only 0x1, 0x2 and 0x4 are ever written to the field;
      // the higher bits live only in executeBindings' local copy.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (5 == variableId) {
      setDevice((ru.melvono.cars7.data.storage.database.Device) variable);
    }
    else if (4 == variableId) {
      setLease((ru.melvono.cars7.data.storage.database.Lease) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDevice(@Nullable Device Device) {
    // Stores the value first, then sets bit 0x1, notifies property 5 and schedules a rebind, so
    // the pass that follows sees the new device.
    this.mDevice = Device;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setLease(@Nullable Lease Lease) {
    // Same sequence as setDevice, but it sets bit 0x2 and notifies property 4.
    this.mLease = Lease;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Takes a snapshot of the flags and clears them under the lock. A setter called during this
    // pass then sets fresh bits and brings about another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String deviceRegion = null;
    java.lang.String deviceCarNumber = null;
    java.lang.String txtFuelText = null;
    int deviceImageCar = 0;
    int deviceFuel = 0;
    int imgTariffDrawable = 0;
    java.lang.String deviceTypeTransmission = null;
    java.lang.String deviceTradeMark = null;
    int btnWarmVisibility = 0;
    int txtWarmVisibility = 0;
    java.lang.String deviceAddress = null;
    boolean deviceIsCond = false;
    int imageCondVisibility = 0;
    java.lang.String textTariffTitleTariff = null;
    boolean deviceIsWarm = false;
    int txtCondVisibility = 0;
    // Both variables are read once into locals, so one pass works with a consistent device and
    // lease.
    ru.melvono.cars7.data.storage.database.Device device = mDevice;
    ru.melvono.cars7.data.storage.database.Lease lease = mLease;

    if ((dirtyFlags & 0x5L) != 0) {



        // With a null device, every local keeps its default (null strings, 0 ints, false
        // booleans), so the fuel text is formatted with 0 and the warm and cond views are hidden.
        if (device != null) {
            // read device.region
            deviceRegion = device.getRegion();
            // read device.carNumber
            deviceCarNumber = device.getCarNumber();
            // read device.isWarm
            deviceIsWarm = device.getIsWarm();
            // read device.tradeMark
            deviceTradeMark = device.getTradeMark();
            // read device.isCond
            deviceIsCond = device.getIsCond();
            // read device.imageCar()
            deviceImageCar = device.imageCar();
            // read device.typeTransmission
            deviceTypeTransmission = device.getTypeTransmission();
            // read device.address
            deviceAddress = device.getAddress();
            // read device.fuel
            deviceFuel = device.getFuel();
        }
        if((dirtyFlags & 0x5L) != 0) {
            // These branch bits go only into the local copy and record which side of each boolean
            // was taken.
            if(deviceIsWarm) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x100L) != 0) {
            if(deviceIsWarm) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            // On this path, 0x100 is set only when deviceIsCond is true, and the txtCond choice
            // below tests it.
            if(deviceIsCond) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
        }


        // When the device is not warm, btnWarm becomes INVISIBLE and keeps its space, while
        // txtWarm and imageWarm become GONE.
        btnWarmVisibility = getBtnWarmVisibility(deviceIsWarm);
        txtWarmVisibility = getTxtWarmVisibility(deviceIsWarm);


        imageCondVisibility = getImageCondVisibility(deviceIsCond);


        // Formats the int fuel into the fuel_format string resource, using the resources of the
        // txtFuel view.
        txtFuelText = java.lang.String.format(txtFuel.getResources().getString(R.string.fuel_format), deviceFuel);

    }
    if ((dirtyFlags & 0x6L) != 0) {



        // With a null lease, the title stays null and the drawable id stays 0.
        if (lease != null) {
            // read lease.titleTariff
            textTariffTitleTariff = lease.getTitleTariff();
            // read lease.imageTariff
            imgTariffDrawable = lease.getImageTariff();
        }
    }

    if ((dirtyFlags & 0x5L) != 0) {

        if(deviceIsCond) {
            // With cond true, 0x100 was set above, so the result is 4 (INVISIBLE) when warm and 0
            // (VISIBLE) when not. With cond false, the result is always 4; for example, cond=true
            // and warm=false gives VISIBLE.
            txtCondVisibility = ((dirtyFlags & 0x100L) != 0) ? ((deviceIsWarm) ? 4 : 0) : 0;
        } else {
            txtCondVisibility = 4;
        }

        btnWarm.setVisibility(btnWarmVisibility);

        DataBindingAdapters.setImageResource(this.dataImageCar, deviceImageCar);
        // TextViewBindingAdapter.setText skips the update when the new text equals what is shown.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataNumber, deviceCarNumber);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataRegion, deviceRegion);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataTrademark, deviceTradeMark);
        this.imageCond.setVisibility(imageCondVisibility);
        // imageWarm uses the warm-text visibility, so the icon and its label appear and disappear
        // together.
        this.imageWarm.setVisibility(txtWarmVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textAddress, deviceAddress);
        this.txtCond.setVisibility(txtCondVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFuel, txtFuelText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTypeGearbox, deviceTypeTransmission);
        this.txtWarm.setVisibility(txtWarmVisibility);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Runs only when 0x2 or 0x4 is set, so a device-only change leaves the tariff views
        // untouched.
        DataBindingAdapters.setImageResource(this.imgTariff, imgTariffDrawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTariff, textTariffTitleTariff);
    }
  }

  private int getBtnWarmVisibility(boolean deviceIsWarm) {
    return deviceIsWarm ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
  }
  private int getTxtWarmVisibility(boolean deviceIsWarm) {
    return deviceIsWarm ? android.view.View.VISIBLE : android.view.View.GONE;
  }
  private int getImageCondVisibility(boolean deviceIsCond) {
    return deviceIsCond ? android.view.View.VISIBLE : android.view.View.GONE;
  }
}
