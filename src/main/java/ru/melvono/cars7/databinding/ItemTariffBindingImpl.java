/*
 * Links the tariff item layout's twelve views to fields and holds a Tariff and a status Integer,
 * neither of which is written to a view. The constructor maps the views once, with the CardView
 * root in slot 0 and eleven views with ids in slots 1 to 11. setVariable routes ids 2 and 6 to
 * setTariff and setStatus, which only store the value. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object lock, and executeBindings only clears it.
 */
package ru.melvono.cars7.databinding;

import androidx.annotation.Nullable;

import ru.melvono.cars7.R;

public class ItemTariffBindingImpl extends ItemTariffBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices cast in the private constructor. For example,
        // btn_info at 3 becomes btnInfo and btn_next at 2 becomes btnNext. A mismatch gives a
        // ClassCastException or puts the wrong view in a field.
        sViewsWithIds.put(R.id.bg_container, 1);
        sViewsWithIds.put(R.id.btn_next, 2);
        sViewsWithIds.put(R.id.btn_info, 3);
        sViewsWithIds.put(R.id.text_parking, 4);
        sViewsWithIds.put(R.id.count_packet, 5);
        sViewsWithIds.put(R.id.text_free_minute, 6);
        sViewsWithIds.put(R.id.price, 7);
        sViewsWithIds.put(R.id.txt_rouble, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.text_padding, 10);
        sViewsWithIds.put(R.id.text_lock_car, 11);
    }

    private long mDirtyFlags = -1L;

    public ItemTariffBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull android.view.View root) {
            // 12 is the slot count: the root at slot 0 plus the eleven ids above.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemTariffBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            android.view.View root,
            Object[] bindings) {
            super(bindingComponent, root, 0
                    ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[3]
                    ,(android.widget.Button) bindings[2]
                    ,(androidx.cardview.widget.CardView) bindings[0]
                    ,(ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup) bindings[5]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[7]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[6]
                    ,(android.widget.LinearLayout) bindings[11]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[10]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[4]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[9]
                    ,(androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // The root is the only view whose tag is cleared here, since the other eleven were found
        // by id.
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
                synchronized(this) {
                        // Bit 0x4 marks a full rebind. It replaces the -1L start value, so
                        // hasPendingBindings reports true until executeBindings runs.
                        mDirtyFlags = 0x4L;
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
        
            // Ids 2 and 6 select the tariff and status variables. A value of the wrong type throws
            // ClassCastException, and any other id returns false.
            case 2 :
                setTariff((ru.melvono.cars7.data.storage.database.Tariff) variable);
                break;
            case 6 :
                setStatus((java.lang.Integer) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setTariff(@Nullable ru.melvono.cars7.data.storage.database.Tariff Tariff) {
        // Only the field is stored. No dirty bit is set and no rebind is requested, so getTariff
        // returns the new value while the views stay as they are.
        this.mTariff = Tariff;
    }

    public void setStatus(@Nullable java.lang.Integer Status) {
        // The status is stored the same way, and null is accepted.
        this.mStatus = Status;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, which is all this pass does.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
