/*
 * Concrete binding that locates the views of controller_menu_payment and tracks whether a rebind
 * is pending. The public constructor walks the tree with mapBindings into a fifteen-slot array,
 * with sViewsWithIds placing each id-bearing view at a fixed index, and the private constructor
 * casts those slots into the parent's fields. Since nothing is bound, the dirty-flag cycle only
 * records and clears one bit: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class ControllerMenuPaymentBindingImpl extends ControllerMenuPaymentBinding {

    /**
     * Stays null because no included layouts are mapped, so mapBindings relies on ids alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view's resource id to its slot in the bindings array; slot 0 is reserved for the
        // tagged root, so the indices here run from 1 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.container_data, 3);
        sViewsWithIds.put(R.id.bg_list, 4);
        // For example, the view with id list_card lands in bindings[5], which the private
        // constructor casts to RecyclerView and passes on as listCard.
        sViewsWithIds.put(R.id.list_card, 5);
        sViewsWithIds.put(R.id.list_certification, 6);
        sViewsWithIds.put(R.id.btn_add, 7);
        sViewsWithIds.put(R.id.bg_code, 8);
        sViewsWithIds.put(R.id.container_enter_code, 9);
        sViewsWithIds.put(R.id.btn_add_card, 10);
        sViewsWithIds.put(R.id.btn_add_code, 11);
        sViewsWithIds.put(R.id.btn_add_inn, 12);
        sViewsWithIds.put(R.id.et_promo_code, 13);
        sViewsWithIds.put(R.id.dialog, 14);
    }

    public ControllerMenuPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is one more than the highest index in sViewsWithIds (14), so every mapped
        // slot fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ControllerMenuPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, exposed as container, and the other casts use the slot numbers
        // from sViewsWithIds; the argument 0 says there are no observable local fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (ru.melvono.cars7.ui.dialog.BigDialog) bindings[14]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the layout tag that mapBindings used to recognise the root, then setRootTag
        // stores this binding on root so DataBindingUtil.getBinding can find it later.
        this.container.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled pass sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the single bit 0x1 instead of OR-ing
                // into it; requestRebind then schedules executeBindings rather than running it at
                // once.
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
        // Returns true for every variableId and keeps no value, so setVariable calls on this
        // binding change nothing.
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
        // Reads and zeroes the flags under the same lock invalidateAll uses, so an invalidation
        // arriving later sets them again rather than being lost; clearing them is the whole
        // effect, and hasPendingBindings then returns false.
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
