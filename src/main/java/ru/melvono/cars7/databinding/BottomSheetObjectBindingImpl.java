/*
 * Fills the object bottom sheet from one ObjectMap: its trademark, message, title and car image
 * are each read once per pass and written into six views. All six views are found by tag in a
 * 6-slot array, because there are no includes and no id-only views. `setObjectMap` and
 * `invalidateAll` each set a bit in `mDirtyFlags` and request a rebind. `executeBindings` takes
 * the bits under the lock and rewrites every bound view whenever either bit is present.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomSheetObjectBindingImpl extends BottomSheetObjectBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both lookup tables are null because every bound view is found by its tag rather than by
        // id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BottomSheetObjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout and 1 to 5 are the two images and three texts, indexed
        // as cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BottomSheetObjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.image.setTag(null);
        this.imageCar.setTag(null);
        this.rootView.setTag(null);
        this.titleObject.setTag(null);
        this.txtMessage.setTag(null);
        this.txtTrademark.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are written even if no object is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit, and it replaces any pending object bit.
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
        // Id 3 is the only variable this layout accepts. Any other id returns false without
        // storing anything.
        if (3 == variableId) {
            setObjectMap((ru.melvono.cars7.data.storage.database.ObjectMap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObjectMap(@Nullable ru.melvono.cars7.data.storage.database.ObjectMap ObjectMap) {
        // Stores the object first, then flags bit 0x1, so the requested pass reads the new value.
        this.mObjectMap = ObjectMap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ru.melvono.cars7.data.storage.database.ObjectMap objectMap = mObjectMap;
        int objectMapImageCar = 0;
        java.lang.String objectMapMTradeMark = null;
        java.lang.String objectMapMMessage = null;
        java.lang.String objectMapMTitle = null;

        // 0x3 covers the object bit (0x1) and the full-rebind bit (0x2). Either one triggers both
        // the reads and the writes below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null object, the image resource stays 0 and all three texts stay null, so
                // the views are reset rather than left stale.
                if (objectMap != null) {
                    // read objectMap.MTradeMark
                    objectMapMTradeMark = objectMap.getMTradeMark();
                    // read objectMap.imageCar()
                    objectMapImageCar = objectMap.imageCar();
                    // read objectMap.MMessage
                    objectMapMMessage = objectMap.getMMessage();
                    // read objectMap.MTitle
                    objectMapMTitle = objectMap.getMTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // `image` and `imageCar` receive the same resource id taken from `imageCar()`.
            ru.melvono.cars7.utils.helpers.DataBindingAdapters.setImageResource(this.image, objectMapImageCar);
            ru.melvono.cars7.utils.helpers.DataBindingAdapters.setImageResource(this.imageCar, objectMapImageCar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleObject, objectMapMTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMessage, objectMapMMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTrademark, objectMapMTradeMark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): objectMap
        flag 1 (0x2L): null
    flag mapping end*/
}
