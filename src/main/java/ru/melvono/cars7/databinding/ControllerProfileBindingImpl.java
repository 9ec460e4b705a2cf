/*
 * Finds the profile screen's views by id once and passes them, in typed order, to the abstract
 * profile binding's final fields. No variables or observables exist, so the rebinding methods only
 * manage a single dirty bit and draw nothing.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class ControllerProfileBindingImpl extends ControllerProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 22 are assigned by id here. Slot 0 is reserved for the root, which has no
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image_user, 2);
        sViewsWithIds.put(R.id.txt_name, 3);
        sViewsWithIds.put(R.id.txt_phone, 4);
        sViewsWithIds.put(R.id.txt_rating, 5);
        sViewsWithIds.put(R.id.first_star, 6);
        sViewsWithIds.put(R.id.second_star, 7);
        sViewsWithIds.put(R.id.third_star, 8);
        sViewsWithIds.put(R.id.fourth_star, 9);
        sViewsWithIds.put(R.id.fifth_star, 10);
        sViewsWithIds.put(R.id.image_gender, 11);
        sViewsWithIds.put(R.id.txt_gender, 12);
        sViewsWithIds.put(R.id.txt_email, 13);
        sViewsWithIds.put(R.id.edit_email, 14);
        sViewsWithIds.put(R.id.edit_icon, 15);
        sViewsWithIds.put(R.id.txt_status_confirm, 16);
        sViewsWithIds.put(R.id.switch_photo, 17);
        sViewsWithIds.put(R.id.switch_password, 18);
        sViewsWithIds.put(R.id.switch_biometric, 19);
        sViewsWithIds.put(R.id.full_image, 20);
        sViewsWithIds.put(R.id.container_change_email, 21);
        sViewsWithIds.put(R.id.big_dialog, 22);
    }

    public ControllerProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus 22 ids. Any id added to the map needs this count raised, or its
        // slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ControllerProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // As an example of the slot-to-parameter mapping, big_dialog is slot 22 and becomes
        // bigDialog, the first parameter. The root in slot 0 goes to rootContainer, the eleventh
        // parameter.
        super(bindingComponent, root, 0
            , (ru.melvono.cars7.ui.dialog.BigDialog) bindings[22]
            , (ru.melvono.cars7.ui.bottom_sheet.BottomSheetEmail) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Clears the root's layout tag so the view's tag can carry this binding, which setRootTag
        // then stores.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Queues a first pass through requestRebind; hasPendingBindings stays true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock used to set and clear them.
     */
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
     * With no variables, any id is reported as set and the object is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, because with a local field count of 0 nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Only resets the flags, which ends the pending state.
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
