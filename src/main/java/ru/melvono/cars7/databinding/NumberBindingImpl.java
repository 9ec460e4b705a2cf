/*
 * Shows a Device's car number and region in the number layout. setDevice, reached directly or
 * through setVariable id 5, stores the Device, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the object lock. If
 * either bit is set, it copies getCarNumber and getRegion into txtNumber and txtRegion. The five
 * views are mapped once in the constructor.
 */
package ru.melvono.cars7.databinding;

import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class NumberBindingImpl extends NumberBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // line and txt_rus are found by id in slots 3 and 4. Slots 0 to 2 hold the root, txtNumber
        // and txtRegion, giving five slots in all.
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.txt_rus, 4);
    }

    private long mDirtyFlags = -1L;

    public NumberBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NumberBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings) {
            super(bindingComponent, root, 0
                    ,(android.view.View) bindings[3]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[1]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[2]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[4]
                    ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The tags on the root and the two bound TextViews are cleared once they have been mapped
        // into fields.
        this.txtNumber.setTag(null);
        this.txtRegion.setTag(null);
        this.viewNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
                synchronized(this) {
                        // 0x2 forces a full rebind and replaces the -1L start value. It lies
                        // inside the 0x3 mask checked in executeBindings.
                        mDirtyFlags = 0x2L;
                }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
                synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
                }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Id 5 is the device variable. Other ids return false, and a value that is not a
            // Device throws ClassCastException.
            case 5 :
                setDevice((ru.melvono.cars7.data.storage.database.Device) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setDevice(@Nullable ru.melvono.cars7.data.storage.database.Device Device) {
        this.mDevice = Device;
        synchronized(this) {
                // The OR keeps a pending full-rebind bit. Property 5 is announced before the
                // rebind is requested, matching the id used in setVariable.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemRegion = null;
        ru.melvono.cars7.data.storage.database.Device item = mDevice;
        java.lang.String itemCarNumber = null;

        // This runs when the device changed (0x1) or everything is invalid (0x2). Right after
        // construction the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so both texts are
        // written on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null device leaves both strings null, which sets both TextViews to null text.
                if (item != null) {
                    // read item.region
                    itemRegion = item.getRegion();
                    // read item.carNumber
                    itemCarNumber = item.getCarNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtNumber, itemCarNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtRegion, itemRegion);
        }
    }
}
