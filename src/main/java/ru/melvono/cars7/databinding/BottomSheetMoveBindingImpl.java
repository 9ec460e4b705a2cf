/*
 * Binds the move bottom sheet layout to a Device by pulling its views into a fixed 16-slot array
 * and handing them to the parent class. The sheet embeds a nested `number` layout whose own
 * binding receives the same device. Setters record changes as bits in `mDirtyFlags` under a lock
 * and ask for a rebind. `executeBindings` later takes those bits, writes the trademark text,
 * pushes the device into the nested binding, and runs that nested binding's pending work.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomSheetMoveBindingImpl extends BottomSheetMoveBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count of 16 must match the slot count passed to `mapBindings`, so the include
        // recorded for slot 1 lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        // the bottom panel (index 1) includes the number layout as binding 3
        sIncludes.setIncludes(1, 
            new String[] {"number"},
            new int[] {3},
            new int[] {ru.melvono.cars7.R.layout.number});
        // Maps each view id to its fixed slot, 4 through 15. Slots 0 to 2 (root, bottom panel,
        // trademark text) and the nested binding in slot 3 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.melvono.cars7.R.id.top_panel, 4);
        sViewsWithIds.put(ru.melvono.cars7.R.id.title_lease, 5);
        sViewsWithIds.put(ru.melvono.cars7.R.id.img_time, 6);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_timer, 7);
        sViewsWithIds.put(ru.melvono.cars7.R.id.title_tariff, 8);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_tariff, 9);
        sViewsWithIds.put(ru.melvono.cars7.R.id.title_mileage, 10);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_mileage, 11);
        sViewsWithIds.put(ru.melvono.cars7.R.id.btn_lock, 12);
        sViewsWithIds.put(ru.melvono.cars7.R.id.btn_sound, 13);
        sViewsWithIds.put(ru.melvono.cars7.R.id.title_cost, 14);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_cost, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ru.melvono.cars7.databinding.NumberBinding mboundView1;

    public BottomSheetMoveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the inflated tree once and fills a 16-entry array. The private
        // constructor then casts each slot to the view type the parent expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private BottomSheetMoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag each bound view was found by once it has been captured in its field.
        this.bottomPanel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ru.melvono.cars7.databinding.NumberBinding) bindings[3];
        // Registers the nested `number` binding as a child of this binding, so it is managed from
        // here.
        setContainedBinding(this.mboundView1);
        this.txtTrademark.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first frame shows the device text even if no device has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending device bit is replaced by the full-rebind
                // bit, and the 0x5 mask still covers it.
                mDirtyFlags = 0x4L;
        }
        // Propagates the reset so the nested binding also redraws on the next pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the nested binding is dirty.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 routes to `setDevice` and id 4 routes to `setLease`. Any other id is left unset and
        // reported back as false.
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
    public void setDevice(@Nullable ru.melvono.cars7.data.storage.database.Device Device) {
        // The field is written before the flag, so the pass triggered by `requestRebind` reads the
        // new device.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setLease(@Nullable ru.melvono.cars7.data.storage.database.Lease Lease) {
        // Only stores the lease. No flag, notification or rebind follows, and `executeBindings`
        // never reads `mLease`.
        this.mLease = Lease;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the nested binding so both follow one lifecycle.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the constructor declared zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a setter racing with this pass sets
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ru.melvono.cars7.data.storage.database.Device device = mDevice;
        java.lang.String deviceTradeMark = null;

        // 0x5 is the device bit (0x1) plus the full-rebind bit (0x4). After `setDevice` the flags
        // are 0x1, and 0x1 & 0x5 = 1, so the view is rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null device leaves the trademark null, so the text view is set to empty.
            if (device != null) {
                deviceTradeMark = device.getTradeMark();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setDevice(device);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTrademark, deviceTradeMark);
        }
        // Runs last, after the nested binding has been handed the device, so it binds the new
        // value in this same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device
        flag 2 (0x4L): null
    flag mapping end*/
}
