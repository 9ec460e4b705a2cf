/*
 * Concrete binding for controller_password that maps its thirteen views and the included
 * custom_keyboard, and keeps the keyboard's binding in step with its own. sIncludes tells
 * mapBindings to bind the include found under the root as a CustomKeyboardBinding in slot 1, and
 * sViewsWithIds places the remaining id-bearing views at slots 2 to 13. Invalidation, the
 * pending-binding check, the lifecycle owner and execution are each passed on to incKeyboard, and
 * a full change report from the keyboard marks this binding dirty as well.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.BR;
import ru.melvono.cars7.R;

public class ControllerPasswordBindingImpl extends ControllerPasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 14 is the total slot count: slot 0 for the root, slot 1 for the include and
        // slots 2 to 13 for the views below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Reads as: inside the view at slot 0, the include named custom_keyboard goes to slot 1
        // and is bound with R.layout.custom_keyboard.
        sIncludes.setIncludes(0
            , new String[] {"custom_keyboard"}
            , new int[] {1}
            , new int[] {R.layout.custom_keyboard});
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices start at 2 because slots 0 and 1 are already taken by the root and the include.
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.title_password, 3);
        sViewsWithIds.put(R.id.dot_one, 4);
        sViewsWithIds.put(R.id.dot_two, 5);
        sViewsWithIds.put(R.id.dot_three, 6);
        sViewsWithIds.put(R.id.dot_four, 7);
        sViewsWithIds.put(R.id.txt_one, 8);
        sViewsWithIds.put(R.id.txt_two, 9);
        sViewsWithIds.put(R.id.txt_three, 10);
        sViewsWithIds.put(R.id.txt_four, 11);
        sViewsWithIds.put(R.id.et_pass, 12);
        sViewsWithIds.put(R.id.txt_time, 13);
    }

    public ControllerPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ControllerPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, for the single observable, the keyboard binding, which
        // onFieldChange knows as id 0; bindings[1] holds a CustomKeyboardBinding rather than a
        // view.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (ru.melvono.cars7.databinding.CustomKeyboardBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1, listed as null in the flag mapping, and leaves bit 0, which marks
                // keyboard changes, clear; invalidating the child too makes a full refresh reach
                // the keyboard's views.
                mDirtyFlags = 0x2L;
        }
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
        // A rebind pending in the keyboard counts as pending here, so the screen reads as out of
        // date until both bindings have executed.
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
        // Passing the same owner down lets the included binding follow the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        incKeyboard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the keyboard binding, matching the count of 1 given to the parent
            // constructor.
            case 0 :
                return onChangeIncKeyboard((ru.melvono.cars7.databinding.CustomKeyboardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncKeyboard(ru.melvono.cars7.databinding.CustomKeyboardBinding IncKeyboard, int fieldId) {
        switch (fieldId) {
            // BR._all means the keyboard reported every property as changed; setting 0x1 and
            // returning true asks the base class to schedule a rebind. For example, after
            // invalidateAll the flags are 0x2, such a report raises them to 0x3, and
            // executeBindings resets them to 0.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Any other field id is ignored and returns false, so no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the keyboard's pending bindings in this same pass instead of leaving them for a
        // separate schedule.
        executeBindingsOn(incKeyboard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incKeyboard
        flag 1 (0x2L): null
    flag mapping end*/
}
