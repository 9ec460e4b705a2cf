/*
 * Fills in ControllerRatingBinding for the controller_rating layout and keeps its views in step
 * with the bound Device. The constructor resolves the views into a 17-slot array, wires the
 * included number layout as a nested NumberBinding, and marks everything dirty. setDevice and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later consumes those
 * bits, reads the trademark and car image from the device, and pushes them into the views. It also
 * hands the same device to the nested binding and then runs that binding's pending work.
 */
package ru.melvono.cars7.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public class ControllerRatingBindingImpl extends ControllerRatingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 3 (containerNumber) holds an included layout named number. Its binding goes into
        // slot 4 and is inflated from R.layout.number. The count 17 is the total number of slots,
        // and mapBindings in the constructor must use the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3, 
            new String[] {"number"},
            new int[] {4},
            new int[] {R.layout.number});
        // Views found by id take slots 5 to 16. Slots 0 to 3 are not listed here; the constructor
        // clears the tags of the views in those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.txt_price, 6);
        sViewsWithIds.put(R.id.txt_status, 7);
        sViewsWithIds.put(R.id.line_top, 8);
        sViewsWithIds.put(R.id.title_rating, 9);
        sViewsWithIds.put(R.id.rating, 10);
        sViewsWithIds.put(R.id.container_comment, 11);
        sViewsWithIds.put(R.id.first_text_comment, 12);
        sViewsWithIds.put(R.id.txt_comment, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.btn_next, 15);
        sViewsWithIds.put(R.id.bottom_sheet_comment, 16);
    }
    @NonNull
    private final NumberBinding mboundView3;

    public ControllerRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ControllerRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment) bindings[16]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[8]
            , (ru.melvono.cars7.ui.custom_views.RatingBar) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.containerNumber.setTag(null);
        this.imageCar.setTag(null);
        this.mboundView3 = (NumberBinding) bindings[4];
        setContainedBinding(this.mboundView3);
        this.rootContainer.setTag(null);
        this.txtTrademark.setTag(null);
        // invalidateAll runs last, after every field has been assigned, so the first pass binds
        // every view. It replaces the all-ones starting value of mDirtyFlags with 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 means everything is stale. Assigning it rather than OR-ing it drops a pending
        // 0x1, which changes nothing, because the 0x3 mask in executeBindings treats both bits
        // alike.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, the same id that setDevice announces. Any other id
        // returns false and leaves state untouched. A non-Device object passed with id 5 throws
        // ClassCastException.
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
        // The field is written outside the lock, and only the flag update is synchronized. For
        // example, starting from 0, the flags become 0x1. Because 0x1 & 0x3 is non-zero, the next
        // pass rereads the device.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setDevice that arrives during this pass
        // therefore sets 0x1 again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String devicetradeMark = null;
        int deviceimageCar = 0;
        ru.melvono.cars7.data.storage.database.Device device = mDevice;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null device the defaults stand: txtTrademark gets null text, and imageCar
                // gets resource 0 through DataBindingAdapters.setImageResource.
                if (device != null) {
                    // read device.tradeMark
                    devicetradeMark = device.getTradeMark();
                    // read device.imageCar()
                    deviceimageCar = device.imageCar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ru.melvono.cars7.utils.helpers.DataBindingAdapters.setImageResource(this.imageCar, deviceimageCar);
            this.mboundView3.setDevice(device);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTrademark, devicetradeMark);
        }
        // Runs after setDevice on the nested binding, so the number layout shows the device from
        // this same pass.
        executeBindingsOn(mboundView3);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
