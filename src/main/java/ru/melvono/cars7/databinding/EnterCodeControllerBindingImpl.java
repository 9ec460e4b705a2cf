/*
 * Builds an EnterCodeControllerBinding from an inflated tree and ties the included keyboard
 * binding into the rebind cycle. Static tables give the include slot 1 and the five id views slots
 * 2 to 6, with the root at slot 0. Two dirty bits are kept: 0x1 when the keyboard binding reports
 * a change and 0x2 when everything is invalidated. Invalidation, pending checks, the lifecycle
 * owner and execution are also forwarded to incKeyboard.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.BR;
import ru.melvono.cars7.R;

public class EnterCodeControllerBindingImpl extends EnterCodeControllerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 7 matches the binding array size. setIncludes(0, ...) places the custom_keyboard include
        // under the view in slot 0 and puts its binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"custom_keyboard"}
            , new int[] {1}
            , new int[] {R.layout.custom_keyboard});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_password, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.container_code, 4);
        sViewsWithIds.put(R.id.txt_time, 5);
        sViewsWithIds.put(R.id.btn_set_code, 6);
    }

    public EnterCodeControllerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EnterCodeControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observed field count: the keyboard binding, watched as local field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (ru.melvono.cars7.ui.custom_views.DotCodeView) bindings[4]
            , (ru.melvono.cars7.databinding.CustomKeyboardBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 is left for keyboard changes.
                mDirtyFlags = 0x2L;
        }
        // Forwarded so the included keyboard also rebinds in full, not only this parent.
        incKeyboard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the keyboard counts as pending here, even when this binding's own flags
        // are zero.
        if (incKeyboard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the keyboard the same owner as this binding.
        incKeyboard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncKeyboard((ru.melvono.cars7.databinding.CustomKeyboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncKeyboard(ru.melvono.cars7.databinding.CustomKeyboardBinding IncKeyboard, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change, BR._all, sets bit 0x1; any other field id returns false
            // with no flag set.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // Runs the keyboard's pending bindings inside this pass, so one executeBindings on the
        // parent covers both.
        executeBindingsOn(incKeyboard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incKeyboard
        flag 1 (0x2L): null
    flag mapping end*/
}
