/*
 * Builds a DrawerMenuBinding from an inflated drawer_menu tree. The static id table gives each
 * view a slot, mapBindings fills the array, and the private constructor casts the slots into the
 * parent's fields. The root RelativeLayout sits in slot 0 and becomes menuContainer. With no
 * variables or observed fields, the rebind cycle only sets, reports and clears one dirty flag.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class DrawerMenuBindingImpl extends DrawerMenuBinding {

    /**
     * No included layouts, so mapBindings only fills the root and the views matched by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 15 (nav_insurance last). With root slot 0, mapBindings needs 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_pay, 1);
        sViewsWithIds.put(R.id.txt_personal, 2);
        sViewsWithIds.put(R.id.txt_corporate, 3);
        sViewsWithIds.put(R.id.nav_charity, 4);
        sViewsWithIds.put(R.id.nav_payment, 5);
        sViewsWithIds.put(R.id.nav_free_trips, 6);
        sViewsWithIds.put(R.id.nav_my_trips, 7);
        sViewsWithIds.put(R.id.nav_short_review, 8);
        sViewsWithIds.put(R.id.nav_support, 9);
        sViewsWithIds.put(R.id.menu_bot, 10);
        sViewsWithIds.put(R.id.menu_count_message, 11);
        sViewsWithIds.put(R.id.bottom_view, 12);
        sViewsWithIds.put(R.id.text_info, 13);
        sViewsWithIds.put(R.id.text_version, 14);
        // nav_insurance is numbered after the footer views, so its slot, 15, is out of step with
        // the other nav buttons at 4 to 9.
        sViewsWithIds.put(R.id.nav_insurance, 15);
    }

    public DrawerMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DrawerMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slot order is not kept:
        // bottomView reads slot 12, navInsurance slot 15 and txtPersonal slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // menuContainer is the root from slot 0, so its tag is cleared here instead of through a
        // separate root field.
        this.menuContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with 0x1 and requests a rebind, so executeBindings runs on a
        // later pass.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock is all that happens, so hasPendingBindings turns
            // false right after.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
