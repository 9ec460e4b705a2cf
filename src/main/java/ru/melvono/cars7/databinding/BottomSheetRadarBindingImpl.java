/*
 * Connects the radar bottom sheet's views to their fields and holds no data. Its binding pass only
 * clears the dirty bits. Views are collected into a 28-slot array: the root comes from its tag and
 * the other 27 come from their ids. The dirty-flag machinery is kept so rebind requests have a
 * single bit to set and clear, but no variable or observable ever sets it after construction.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomSheetRadarBindingImpl extends BottomSheetRadarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Only ids 1 to 27 are mapped, and slot 0 is left to the
        // root's tag.
        sIncludes = null;
        // Each id gets a fixed slot, and the private constructor reads back the same index for
        // that field. Changing a number here needs the matching cast moved too.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.melvono.cars7.R.id.radar_view, 1);
        sViewsWithIds.put(ru.melvono.cars7.R.id.container_circle_radar, 2);
        sViewsWithIds.put(ru.melvono.cars7.R.id.circle_radar, 3);
        sViewsWithIds.put(ru.melvono.cars7.R.id.btn_move_radar, 4);
        sViewsWithIds.put(ru.melvono.cars7.R.id.text_distance, 5);
        sViewsWithIds.put(ru.melvono.cars7.R.id.container_img_loc, 6);
        sViewsWithIds.put(ru.melvono.cars7.R.id.bg_view, 7);
        sViewsWithIds.put(ru.melvono.cars7.R.id.line_more, 8);
        sViewsWithIds.put(ru.melvono.cars7.R.id.bottom_panel, 9);
        sViewsWithIds.put(ru.melvono.cars7.R.id.move_panel, 10);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_you_here, 11);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_address, 12);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_time, 13);
        sViewsWithIds.put(ru.melvono.cars7.R.id.info_radar, 14);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_settings, 15);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_time_search, 16);
        sViewsWithIds.put(ru.melvono.cars7.R.id.seek_bar_search, 17);
        sViewsWithIds.put(ru.melvono.cars7.R.id.time_search, 18);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_type, 19);
        sViewsWithIds.put(ru.melvono.cars7.R.id.container_type, 20);
        sViewsWithIds.put(ru.melvono.cars7.R.id.view_select_type, 21);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_booked, 22);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_notification, 23);
        sViewsWithIds.put(ru.melvono.cars7.R.id.txt_time_cancel, 24);
        sViewsWithIds.put(ru.melvono.cars7.R.id.seek_bar_cancel, 25);
        sViewsWithIds.put(ru.melvono.cars7.R.id.time_cancel, 26);
        sViewsWithIds.put(ru.melvono.cars7.R.id.btn_create_radar, 27);
    }

    public BottomSheetRadarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 must cover the highest slot, 27, plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private BottomSheetRadarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so `onFieldChange` is never given anything to track.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[25]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.view.View) bindings[21]
            );
        // Only the root's tag is cleared, since the other views were located by id and keep their
        // tags.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Sets the only flag bit, so one pass runs, finds nothing to write, and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between an invalidate and the following pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and any value without storing it, so a caller checking the result always
        // sees true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock. The snapshot is not used further, since no view depends
        // on data.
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
