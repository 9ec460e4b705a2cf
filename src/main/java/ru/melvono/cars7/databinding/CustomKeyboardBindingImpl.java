/*
 * Looks up the keyboard's twelve keys by id and passes them, cast to their button types, to the
 * abstract keyboard binding's fields. The root container is passed as the thirteenth view. The
 * layout declares no variables, so the rebinding methods track only one dirty bit.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class CustomKeyboardBindingImpl extends CustomKeyboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 12 follow key order: one to nine, then fingerprint, zero and backspace. Slot
        // 0 is the root container.
        sViewsWithIds.put(R.id.btn_one, 1);
        sViewsWithIds.put(R.id.btn_two, 2);
        sViewsWithIds.put(R.id.btn_three, 3);
        sViewsWithIds.put(R.id.btn_four, 4);
        sViewsWithIds.put(R.id.btn_five, 5);
        sViewsWithIds.put(R.id.btn_six, 6);
        sViewsWithIds.put(R.id.btn_seven, 7);
        sViewsWithIds.put(R.id.btn_eight, 8);
        sViewsWithIds.put(R.id.btn_nine, 9);
        sViewsWithIds.put(R.id.btn_fingerprint, 10);
        sViewsWithIds.put(R.id.btn_zero, 11);
        sViewsWithIds.put(R.id.btn_backspace, 12);
    }

    public CustomKeyboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover the root and the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CustomKeyboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: btnBackspace comes first from slot 12, and
        // btnEight second from slot 8. Changing either order means checking the other.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the layout tag on the root, then setRootTag records this binding there.
        this.containerKeyboard.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a pass, so hasPendingBindings returns true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variables exist, so every id is reported as set and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock; with no variables, there is nothing to write to
     * the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
