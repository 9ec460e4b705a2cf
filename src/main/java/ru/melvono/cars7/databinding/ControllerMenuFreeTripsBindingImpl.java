/*
 * Concrete binding for the free-trips layout that only locates its views: it has no variables, no
 * included layouts and no observed fields, so every bind pass just clears the dirty flag. The
 * constructor maps the view tree into a 17-slot array and passes each slot, cast to its type, to
 * the parent constructor.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class ControllerMenuFreeTripsBindingImpl extends ControllerMenuFreeTripsBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the sixteen view ids to slots 1 to 16; slot 0 is left for the root, rootContainer.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txt_promo_code, 2);
        sViewsWithIds.put(R.id.title_code, 3);
        sViewsWithIds.put(R.id.line_top, 4);
        sViewsWithIds.put(R.id.container_count_friend, 5);
        sViewsWithIds.put(R.id.count_friend, 6);
        sViewsWithIds.put(R.id.title_count_friend, 7);
        sViewsWithIds.put(R.id.count_create_order, 8);
        sViewsWithIds.put(R.id.title_count_create_order, 9);
        sViewsWithIds.put(R.id.first_text, 10);
        sViewsWithIds.put(R.id.text_free_trips, 11);
        sViewsWithIds.put(R.id.text_bottom, 12);
        sViewsWithIds.put(R.id.end_text, 13);
        sViewsWithIds.put(R.id.txt_bonus, 14);
        sViewsWithIds.put(R.id.title_bonus, 15);
        sViewsWithIds.put(R.id.btn_share, 16);
    }

    /**
     * mapBindings fills an array of 17 entries, one for each slot in the table above plus the root
     * at slot 0.
     */
    public ControllerMenuFreeTripsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers here must match the table above and the parent's parameter order; for example
     * slot 16, btn_share, goes to btnShare, the first view parameter. The 0 says no fields are
     * observed, matching onFieldChange, which always returns false.
     */
    private ControllerMenuFreeTripsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag on the root view after mapping, then setRootTag records this binding on
        // the root.
        this.rootContainer.setTag(null);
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
        return false;
    }

    /**
     * Takes and resets the flag under the lock. With nothing bound, that is all a pass does, and
     * afterwards hasPendingBindings returns false.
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
