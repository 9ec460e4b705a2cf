/*
 * Binds the dialog_right layout to the DialogRightBinding fields. A static table maps each view id
 * to a slot, mapBindings fills an array from the inflated tree, and the private constructor casts
 * each slot into a parent field. The layout has no variables or observed fields, so the rebind
 * cycle only tracks one dirty flag: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class DialogRightBindingImpl extends DialogRightBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array that mapBindings returns; slot 0 is the root FrameLayout,
        // so the ids use 1 to 7.
        sViewsWithIds.put(R.id.bg_dialog, 1);
        sViewsWithIds.put(R.id.container_dialog, 2);
        sViewsWithIds.put(R.id.title_dialog, 3);
        sViewsWithIds.put(R.id.image_dialog, 4);
        sViewsWithIds.put(R.id.text_dialog, 5);
        sViewsWithIds.put(R.id.btn_positive, 6);
        sViewsWithIds.put(R.id.btn_negative, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public DialogRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is root slot 0 plus the seven id slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; arguments follow the parent's parameter order, not slot order, so
        // btnNegative takes slot 7 and btnPositive slot 6.
        super(bindingComponent, root, 0
            , (ru.melvono.cars7.ui.custom_views.BackgroundDialog) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and asks for a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock is the whole effect, since there are no
            // expressions to apply; hasPendingBindings then returns false.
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
