/*
 * Connects the big tariff item layout to its view fields but binds no data. The constructor
 * resolves the six views once, with the root ConstraintLayout in slot 0 and the five views with
 * ids in slots 1 to 5. The rebind cycle still runs and writes nothing. invalidateAll,
 * hasPendingBindings and executeBindings share the single mDirtyFlags word under the object's
 * lock.
 */
package ru.melvono.cars7.databinding;

import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class ItemBigTariffBindingImpl extends ItemBigTariffBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, so these
        // five ids need six slots in all.
        sViewsWithIds.put(R.id.img_arrow, 1);
        sViewsWithIds.put(R.id.container_price, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.text_description, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemBigTariffBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
            // mapBindings walks the view hierarchy once and returns the views by slot. The count 6
            // must equal the highest slot, 5, plus one.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBigTariffBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings) {
            super(bindingComponent, root, 0
                    ,(android.widget.Button) bindings[5]
                    ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                    ,(android.widget.ImageView) bindings[1]
                    ,(android.widget.TextView) bindings[4]
                    ,(android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
                synchronized(this) {
                        // Only bit 0x1 is used here. Setting it replaces the -1L start value and
                        // marks the layout for one rebind.
                        mDirtyFlags = 0x1L;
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
        // No variables are held in this class, so the value is not stored and true is returned for
        // any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a flag set during a later call
            // waits for the next pass. No view is written from them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
