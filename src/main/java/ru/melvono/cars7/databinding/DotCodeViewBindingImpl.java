/*
 * Fills DotCodeViewBinding from an inflated dot_code_view tree by mapping view ids to array slots.
 * It then keeps a single dirty flag for the rebind cycle. The layout has no variables or observed
 * fields, so setVariable stores nothing, onFieldChange reports no change and executeBindings only
 * clears the flag.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class DotCodeViewBindingImpl extends DotCodeViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids alternate dot then text and take slots 1 to 8; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(R.id.dot_one, 1);
        sViewsWithIds.put(R.id.txt_one, 2);
        sViewsWithIds.put(R.id.dot_two, 3);
        sViewsWithIds.put(R.id.txt_two, 4);
        sViewsWithIds.put(R.id.dot_three, 5);
        sViewsWithIds.put(R.id.txt_three, 6);
        sViewsWithIds.put(R.id.dot_four, 7);
        sViewsWithIds.put(R.id.txt_four, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DotCodeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is root slot 0 plus the eight id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DotCodeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters run dotFour, dotOne, dotThree and dotTwo, then the texts in the
        // same order. So dotFour reads slot 7, where dot_four was put, and txtOne reads slot 2.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Nonzero before the first executeBindings, because the field starts at all ones and
            // the constructor sets 0x1, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is answered with true and the value is not kept, since no variable is declared.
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
