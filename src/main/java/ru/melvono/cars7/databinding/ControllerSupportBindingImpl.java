/*
 * Connects the views of one inflated layout to its binding. A static table gives each of twelve
 * view ids a slot. The data binding runtime fills a 13-slot array from the view tree, and the
 * constructor hands those slots to the base class fields. The layout declares no variables and no
 * observed fields, so the dirty-flag cycle only records that a rebind was asked for and then
 * clears it; executeBindings changes no view.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public class ControllerSupportBindingImpl extends ControllerSupportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root
     * layout, so the ids take slots 1 to 12. For example, R.id.send goes to slot 10 and reaches
     * the base constructor as the eleventh view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.list_chat, 2);
        sViewsWithIds.put(R.id.container_keyboard, 3);
        sViewsWithIds.put(R.id.bg, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.bg_bottom, 6);
        sViewsWithIds.put(R.id.clip, 7);
        sViewsWithIds.put(R.id.message, 8);
        sViewsWithIds.put(R.id.switch_keyboard, 9);
        sViewsWithIds.put(R.id.send, 10);
        sViewsWithIds.put(R.id.container_list, 11);
        sViewsWithIds.put(R.id.list_keyboard, 12);
    }

    public ControllerSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 13 covers root slot 0 plus the twelve mapped ids; with a smaller count there
        // would be no room for slot 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ControllerSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[5]
            , (ru.melvono.cars7.ui.custom_views.ChatRecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tag that mapBindings read to put the root in slot 0; setRootTag then stores
        // this binding on root so it can be found from the view later.
        this.mainContainer.setTag(null);
        setRootTag(root);
        // Sets flag 0 and schedules a pass, so every new binding starts with one pending
        // execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here because flag 0 is the only flag this binding
                // has.
                mDirtyFlags = 0x1L;
        }
        // Called after the flag is set, outside the lock, so the pass it triggers sees the flag.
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
        // Returns true for any id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 local fields, so no observable is registered and no change can
        // require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock as invalidateAll. An invalidateAll
            // that lands during this pass therefore sets the flag again for the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
