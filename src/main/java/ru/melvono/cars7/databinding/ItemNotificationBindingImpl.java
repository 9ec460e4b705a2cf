/*
 * Keeps a notification item's title and text shown in two TextViews. setItem, reached directly or
 * through setVariable id 1, stores the Notification, sets dirty bit 0x1 and requests a rebind.
 * invalidateAll sets bit 0x2 instead. executeBindings then takes and clears the flags under the
 * lock and, when either bit is set, reads title and text from the item into titleNotification and
 * textNotification. The five views are looked up once in the constructor.
 */
package ru.melvono.cars7.databinding;

import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class ItemNotificationBindingImpl extends ItemNotificationBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only notification and letter are found by id, in slots 3 and 4. Slots 0 to 2 hold the
        // root and the two bound TextViews, which is why mapBindings is asked for five slots.
        sViewsWithIds.put(R.id.notification, 3);
        sViewsWithIds.put(R.id.letter, 4);
    }

    private long mDirtyFlags = -1L;

    public ItemNotificationBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemNotificationBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings) {
            super(bindingComponent, root, 0
                    ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                    ,(androidx.appcompat.widget.AppCompatImageView) bindings[4]
                    ,(android.widget.TextView) bindings[3]
                    ,(android.widget.TextView) bindings[2]
                    ,(android.widget.TextView) bindings[1]
            );
        // The tags on these three views are cleared once they have been mapped into fields.
        this.conNotification.setTag(null);
        this.textNotification.setTag(null);
        this.titleNotification.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
                synchronized(this) {
                        // Bit 0x2 means rebind everything. It replaces the -1L start value and
                        // still falls inside the 0x3 mask checked in executeBindings.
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
        switch (variableId) {
        
            // Id 1 is the item variable. Any other id returns false so the caller knows nothing
            // was taken, and a value that is not a Notification throws ClassCastException.
            case 1 :
                setItem((ru.melvono.cars7.data.storage.database.Notification) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ru.melvono.cars7.data.storage.database.Notification Item) {
        this.mItem = Item;
        synchronized(this) {
                // The OR keeps an already pending 0x2 bit. notifyPropertyChanged(1) reports
                // variable 1 to observers before the rebind is scheduled.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        java.lang.String itemTitle = null;
        ru.melvono.cars7.data.storage.database.Notification item = mItem;
        java.lang.String itemText = null;

        // The 0x3 mask covers both the item bit and the full-rebind bit. A fresh binding (0x2) and
        // a new item (0x1) both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item both strings stay null, so both TextViews are set to null text
                // rather than keeping their old values.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.text
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNotification, itemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleNotification, itemTitle);
        }
    }
}
