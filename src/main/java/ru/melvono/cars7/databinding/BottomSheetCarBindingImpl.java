/*
 * Turns a Device into the contents of the car bottom sheet: setDevice stores it and raises a dirty
 * bit, and executeBindings later reads the Device once and writes the address, trademark, gearbox
 * type, formatted fuel, car image and several visibilities into the views. mDirtyFlags is read and
 * written only inside synchronized(this), and executeBindings takes and clears it in one step. The
 * constructor locates views into a 19-slot array, keeps the ones it needs and calls invalidateAll,
 * so the first pass writes every view even before a Device is set.
 */
package ru.melvono.cars7.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public class BottomSheetCarBindingImpl extends BottomSheetCarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 11 to 18 hold views found by id that no expression writes to; the other slots
        // below 11 hold the root and the ten views the bindings update.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cs_image_pin, 11);
        sViewsWithIds.put(R.id.cs_image_kpp, 12);
        sViewsWithIds.put(R.id.cs_image_fuel, 13);
        sViewsWithIds.put(R.id.cs_container_card, 14);
        sViewsWithIds.put(R.id.one_card, 15);
        sViewsWithIds.put(R.id.two_card, 16);
        sViewsWithIds.put(R.id.three_card, 17);
        sViewsWithIds.put(R.id.four_card, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BottomSheetCarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots are the root, the ten bound views and the eight id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private BottomSheetCarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (ru.melvono.cars7.ui.custom_views.CardTariff) bindings[18]
            , (ru.melvono.cars7.ui.custom_views.CardTariff) bindings[15]
            , (ru.melvono.cars7.ui.custom_views.CardTariff) bindings[17]
            , (ru.melvono.cars7.ui.custom_views.CardTariff) bindings[16]
            );
        // Clears the tags that mapBindings relied on to find the bound views.
        this.csAddress.setTag(null);
        this.csCond.setTag(null);
        this.csFuel.setTag(null);
        this.csImage.setTag(null);
        this.csImageCar.setTag(null);
        this.csImageCond.setTag(null);
        this.csImageWarm.setTag(null);
        this.csTrademark.setTag(null);
        this.csTypeGearbox.setTag(null);
        this.csWarm.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        super.setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-invalidate bit
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and bit 0x1 marks a new Device; executeBindings
                // tests both at once through the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "device" variable
        if (5 == variableId) {
            setDevice((ru.melvono.cars7.data.storage.database.Device) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(@Nullable ru.melvono.cars7.data.storage.database.Device Device) {
        // The Device is stored before bit 0x1 is raised, so the pass scheduled by requestRebind
        // reads the new value from mDevice; notifyPropertyChanged(5) informs listeners of the
        // device property.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (local field count 0), so no field change ever triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock: a setDevice that arrives during the pass raises a
        // fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when device is null: image resource 0, both flags false, null
        // texts and fuel 0.
        int imageCar = 0;
        boolean isCond = false;
        java.lang.String fuelText = null;
        ru.melvono.cars7.data.storage.database.Device device = mDevice;
        int csCondVisibility = 0;
        java.lang.String typeTransmission = null;
        int fuel = 0;
        java.lang.String address = null;
        java.lang.String tradeMark = null;
        int isCondVisibility = 0;
        int isWarmVisibility = 0;
        int isWarmHidden = 0;
        boolean isWarm = false;

        // Either a full invalidate or a new Device recomputes every derived value; no single
        // property is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {



                if (device != null) {
                    // read Device.isCond
                    isCond = device.getIsCond();
                    // read Device.imageCar()
                    imageCar = device.imageCar();
                    // read Device.typeTransmission
                    typeTransmission = device.getTypeTransmission();
                    // read Device.address
                    address = device.getAddress();
                    // read Device.isWarm
                    isWarm = device.getIsWarm();
                    // read Device.tradeMark
                    tradeMark = device.getTradeMark();
                    // read Device.fuel
                    fuel = device.getFuel();
                }
            // Bits 0x4 to 0x200 record which branch each condition took; only 0x8, set when isCond
            // is true, is tested later, to decide whether the isWarm-dependent value is needed.
            if((dirtyFlags & 0x3L) != 0) {
                if(isCond) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isWarm) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Entered only when isCond is true, because only then does the visibility of csCond
            // depend on isWarm.
            if((dirtyFlags & 0x8L) != 0) {
                if(isWarm) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read isCond ? View.VISIBLE : View.GONE
                isCondVisibility = ((isCond) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isWarm ? View.VISIBLE : View.GONE
                isWarmVisibility = ((isWarm) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Fuel is formatted even when device is null, showing 0; the format string is
                // taken from the resources of the csFuel view.
                fuelText = java.lang.String.format(csFuel.getResources().getString(R.string.fuel_format), fuel);
        }

        // isWarmHidden stays 0 unless isCond is true, and it is read only on that branch below.
        if ((dirtyFlags & 0x8L) != 0) {

                // read isWarm ? View.GONE : View.VISIBLE
                isWarmHidden = ((isWarm) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Worked cases: isCond true with isWarm false gives VISIBLE, isCond true with isWarm true
        // gives GONE, and isCond false gives GONE whatever isWarm is.
        if ((dirtyFlags & 0x3L) != 0) {

                // read isCond ? (isWarm ? View.GONE : View.VISIBLE) : View.GONE
                csCondVisibility = ((isCond) ? (isWarmHidden) : (android.view.View.GONE));
        }
        // Every view is written together from the locals above; csImage and csImageCar get the
        // same resource, and csImageWarm and csWarm share one visibility.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.csAddress, address);
            this.csCond.setVisibility(csCondVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.csFuel, fuelText);
            ru.melvono.cars7.utils.helpers.DataBindingAdapters.setImageResource(this.csImage, imageCar);
            ru.melvono.cars7.utils.helpers.DataBindingAdapters.setImageResource(this.csImageCar, imageCar);
            this.csImageCond.setVisibility(isCondVisibility);
            this.csImageWarm.setVisibility(isWarmVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.csTrademark, tradeMark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.csTypeGearbox, typeTransmission);
            this.csWarm.setVisibility(isWarmVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
