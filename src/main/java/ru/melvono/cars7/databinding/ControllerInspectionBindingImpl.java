/*
 * Concrete binding for controller_inspection. A static table maps 29 view ids to slots 1 to 29 of
 * a 30-slot array. mapBindings fills that array from the inflated tree with the root in slot 0,
 * and the private constructor casts each slot into the parent's typed fields. The layout declares
 * no variables or observable fields, so binding state is a single dirty-flag word guarded by
 * synchronized(this): invalidateAll sets it and requests a rebind, hasPendingBindings reports
 * whether it is non-zero, and executeBindings takes and clears it without touching any view.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class ControllerInspectionBindingImpl extends ControllerInspectionBinding {

    /**
     * Null because the layout embeds no included sub-layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.text_status maps
        // to 1, so bindings[1] is cast to AppCompatTextView and becomes textStatus.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_status, 1);
        sViewsWithIds.put(R.id.text_timer, 2);
        sViewsWithIds.put(R.id.view_red_progress, 3);
        sViewsWithIds.put(R.id.view_progress, 4);
        sViewsWithIds.put(R.id.scrollView, 5);
        sViewsWithIds.put(R.id.text_title, 6);
        sViewsWithIds.put(R.id.list_photo, 7);
        sViewsWithIds.put(R.id.btn_take_photo, 8);
        sViewsWithIds.put(R.id.title_take_btn, 9);
        sViewsWithIds.put(R.id.container_docs, 10);
        sViewsWithIds.put(R.id.title_list, 11);
        sViewsWithIds.put(R.id.dot_instruction, 12);
        sViewsWithIds.put(R.id.text_instruction, 13);
        sViewsWithIds.put(R.id.dot_ctc, 14);
        sViewsWithIds.put(R.id.text_ctc, 15);
        sViewsWithIds.put(R.id.dot_osago, 16);
        sViewsWithIds.put(R.id.dot_fuel_card, 17);
        sViewsWithIds.put(R.id.container_checked, 18);
        sViewsWithIds.put(R.id.checkbox_folder, 19);
        sViewsWithIds.put(R.id.checkbox_ctc, 20);
        sViewsWithIds.put(R.id.checkbox_osago, 21);
        sViewsWithIds.put(R.id.checkbox_fuel_card, 22);
        sViewsWithIds.put(R.id.text_other, 23);
        sViewsWithIds.put(R.id.top_btn_text, 24);
        sViewsWithIds.put(R.id.btn_top, 25);
        sViewsWithIds.put(R.id.btn_bottom, 26);
        sViewsWithIds.put(R.id.bottom_sheet_comment, 27);
        sViewsWithIds.put(R.id.dialog, 28);
        sViewsWithIds.put(R.id.right_dialog, 29);
    }

    /**
     * The 30 slots are the 29 ids listed above plus slot 0 for the root view.
     */
    public ControllerInspectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ControllerInspectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields, since nothing here is observed. Each cast slot must line up
        // with the parent constructor's parameter order: bindings[27] comes first as
        // bottomSheetComment, and bindings[0], the root, lands in rootContainer.
        super(bindingComponent, root, 0
            , (ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment) bindings[27]
            , (android.widget.Button) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.Button) bindings[25]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[19]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[22]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (ru.melvono.cars7.ui.dialog.BigDialog) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (ru.melvono.cars7.ui.dialog.RightDialog) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Clears the root's plain tag once mapping has read it.
        this.rootContainer.setTag(null);
        // Registers this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules a first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables or fields that need their
                // own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. That includes the all-ones starting value seen before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock invalidateAll uses, so a mark made
        // after this point survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
