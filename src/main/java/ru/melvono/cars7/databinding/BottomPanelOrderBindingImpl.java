/*
 * Concrete binding for bottom_panel_order that turns a Lease's status into the panel's text and
 * the two buttons' labels and icons. setLease and invalidateAll mark dirty bits and request a
 * rebind; executeBindings later reads and clears those bits and, if either is set, recomputes
 * every value from the current lease and pushes them through the binding adapters.
 */
package ru.melvono.cars7.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.ui.custom_views.buttons.SlideButton;
import ru.melvono.cars7.utils.helpers.DataBindingAdapters;

public class BottomPanelOrderBindingImpl extends BottomPanelOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, all four views are located by tag: slot 0 the panel root, 1 the top
        // button, 2 the bottom button, 3 the text.
        sViewsWithIds = null;
    }

    public BottomPanelOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomPanelOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SlideButton) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[3]
            , (SlideButton) bindings[1]
            );
        this.bottomBtn.setTag(null);
        this.bottomPanel.setTag(null);
        this.bottomText.setTag(null);
        this.topBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means full refresh and bit 0x1 a lease change; executeBindings acts when
                // either is set.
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
        // Id 4 is the one setLease announces through notifyPropertyChanged; any other id is
        // rejected with false and nothing changes.
        if (4 == variableId) {
            setLease((Lease) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLease(@Nullable Lease Lease) {
        this.mLease = Lease;
        synchronized(this) {
            // Marks the lease bit under the same lock executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them, so changes arriving during this pass set
        // new bits and request another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Lease lease = mLease;
        String bottomTextText = null;
        String bottomBtnText = null;
        Drawable topBtnImage = null;
        String topBtnText = null;
        Drawable bottomBtnImage = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // status 1 shows the start controls, any other status the parking/finish controls
            boolean isStart = (lease != null ? lease.getStatus() : 0) == 1;
            // For status 1: start_lease text, a cancel bottom button with the red close icon, and
            // an inspection top button with the start icon; a null lease counts as status 0,
            // giving parking_lease, finish with the finish icon, and open with the unlock icon.
            bottomTextText = bottomText.getResources().getString(isStart ? R.string.start_lease : R.string.parking_lease);
            bottomBtnText = bottomBtn.getResources().getString(isStart ? R.string.title_cancel_btn : R.string.title_finish_btn);
            topBtnImage = getDrawableFromResource(topBtn, isStart ? R.drawable.ic_start_icon : R.drawable.ic_unlock_icon);
            topBtnText = topBtn.getResources().getString(isStart ? R.string.title_inspection_btn : R.string.title_open_btn);
            bottomBtnImage = getDrawableFromResource(bottomBtn, isStart ? R.drawable.ic_close_red_icon : R.drawable.ic_finish_icon);
        }
        // Pushes the computed values to the views; when neither bit is set the views keep their
        // previous content.
        if ((dirtyFlags & 0x3L) != 0) {
            DataBindingAdapters.setImageBtn(bottomBtn, bottomBtnImage);
            DataBindingAdapters.setTextBtn(bottomBtn, bottomBtnText);
            TextViewBindingAdapter.setText(bottomText, bottomTextText);
            DataBindingAdapters.setImageBtn(topBtn, topBtnImage);
            DataBindingAdapters.setTextBtn(topBtn, topBtnText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
