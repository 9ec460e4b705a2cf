/*
 * Builds the concrete binding for the controller_trip layout. A static table gives each of 79 view
 * ids a slot from 1 to 79, and the data binding runtime walks the inflated tree to fill an 80-slot
 * array. The private constructor casts each slot to its view type and passes the views in field
 * order to ControllerTripBinding. With no variables and no observed fields, the dirty-flag methods
 * only track whether a rebind is pending: invalidateAll sets flag 0, executeBindings clears it,
 * and a pass changes no view.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

/**
 * The public constructor maps the tree first and then delegates to the private one, because the
 * mapped array has to exist before it can be passed to super.
 */
public class ControllerTripBindingImpl extends ControllerTripBinding {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array; slot 0 is not listed because
     * the tagged root takes it. For example, R.id.txt_status maps to 6, so bindings[6] becomes
     * txtStatus.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.map, 1);
        sViewsWithIds.put(R.id.load_image, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.container_map, 4);
        sViewsWithIds.put(R.id.bg_status, 5);
        sViewsWithIds.put(R.id.txt_status, 6);
        sViewsWithIds.put(R.id.bg_car, 7);
        sViewsWithIds.put(R.id.image_car, 8);
        sViewsWithIds.put(R.id.view_number, 9);
        sViewsWithIds.put(R.id.txt_number, 10);
        sViewsWithIds.put(R.id.txt_region, 11);
        sViewsWithIds.put(R.id.title_car, 12);
        sViewsWithIds.put(R.id.text_rating, 13);
        sViewsWithIds.put(R.id.first_star, 14);
        sViewsWithIds.put(R.id.second_star, 15);
        sViewsWithIds.put(R.id.third_star, 16);
        sViewsWithIds.put(R.id.fourth_star, 17);
        sViewsWithIds.put(R.id.fifth_star, 18);
        sViewsWithIds.put(R.id.bg_gray, 19);
        sViewsWithIds.put(R.id.img_start, 20);
        sViewsWithIds.put(R.id.txt_address_start, 21);
        sViewsWithIds.put(R.id.txt_date_start, 22);
        sViewsWithIds.put(R.id.img_end, 23);
        sViewsWithIds.put(R.id.txt_address_end, 24);
        sViewsWithIds.put(R.id.txt_date_end, 25);
        sViewsWithIds.put(R.id.txt_booked, 26);
        sViewsWithIds.put(R.id.line1, 27);
        sViewsWithIds.put(R.id.line2, 28);
        sViewsWithIds.put(R.id.line3, 29);
        sViewsWithIds.put(R.id.txt_time_booked, 30);
        sViewsWithIds.put(R.id.txt_price_booked, 31);
        sViewsWithIds.put(R.id.txt_lease, 32);
        sViewsWithIds.put(R.id.line4, 33);
        sViewsWithIds.put(R.id.line5, 34);
        sViewsWithIds.put(R.id.line6, 35);
        sViewsWithIds.put(R.id.txt_time_lease, 36);
        sViewsWithIds.put(R.id.txt_price_lease, 37);
        sViewsWithIds.put(R.id.txt_mileage, 38);
        sViewsWithIds.put(R.id.line7, 39);
        sViewsWithIds.put(R.id.line8, 40);
        sViewsWithIds.put(R.id.txt_count_mileage, 41);
        sViewsWithIds.put(R.id.txt_price_mileage, 42);
        sViewsWithIds.put(R.id.line9, 43);
        sViewsWithIds.put(R.id.txt_parking, 44);
        sViewsWithIds.put(R.id.line10, 45);
        sViewsWithIds.put(R.id.txt_time_parking, 46);
        sViewsWithIds.put(R.id.line11, 47);
        sViewsWithIds.put(R.id.txt_price_parking, 48);
        sViewsWithIds.put(R.id.line12, 49);
        sViewsWithIds.put(R.id.txt_warm, 50);
        sViewsWithIds.put(R.id.bg_warm, 51);
        // line15, line14 and line13 take slots 52, 54 and 56, the reverse of their name order; the
        // slot, not the name, decides which view each field gets.
        sViewsWithIds.put(R.id.line15, 52);
        sViewsWithIds.put(R.id.txt_time_warm, 53);
        sViewsWithIds.put(R.id.line14, 54);
        sViewsWithIds.put(R.id.txt_price_warm, 55);
        sViewsWithIds.put(R.id.line13, 56);
        sViewsWithIds.put(R.id.container_fine, 57);
        sViewsWithIds.put(R.id.txt_gibdd_fine, 58);
        sViewsWithIds.put(R.id.image_fine, 59);
        sViewsWithIds.put(R.id.txt_ruling, 60);
        sViewsWithIds.put(R.id.txt_article, 61);
        sViewsWithIds.put(R.id.txt_amount_fine, 62);
        sViewsWithIds.put(R.id.txt_type_pay, 63);
        sViewsWithIds.put(R.id.txt_amount_pay, 64);
        sViewsWithIds.put(R.id.txt_processing, 65);
        sViewsWithIds.put(R.id.txt_date_discount, 66);
        sViewsWithIds.put(R.id.bg_view, 67);
        sViewsWithIds.put(R.id.bg_payment, 68);
        sViewsWithIds.put(R.id.txt_charity, 69);
        sViewsWithIds.put(R.id.txt_price_charity, 70);
        sViewsWithIds.put(R.id.txt_fine, 71);
        sViewsWithIds.put(R.id.txt_price_fine, 72);
        sViewsWithIds.put(R.id.txt_discount, 73);
        sViewsWithIds.put(R.id.txt_price_discount, 74);
        sViewsWithIds.put(R.id.txt_bonus, 75);
        sViewsWithIds.put(R.id.txt_price_bonus, 76);
        sViewsWithIds.put(R.id.txt_pay, 77);
        sViewsWithIds.put(R.id.txt_card, 78);
        sViewsWithIds.put(R.id.txt_price_pay, 79);
    }

    public ControllerTripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 80 is root slot 0 plus ids 1 to 79. A new id needs the next free slot, and this count
        // must grow with it, or the array has no index for that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    private ControllerTripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: bindings[7] is
        // bgCar, bindings[19] is bgGray and bindings[68] is bgPayment. Each cast must match the
        // view class in the layout, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[68]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[50]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears the tag on the root that mapBindings read to place it in slot 0; setRootTag then
        // attaches this binding to root so it can be found from the view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Leaves one pass pending, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so plain assignment is enough; this uses the same lock
                // that executeBindings uses to clear the flags.
                mDirtyFlags = 0x1L;
        }
        // Runs after the flag is set, so whatever pass it triggers finds the flag already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until the next executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set and keeps nothing, since no variables exist to hold it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no observable calls in; returning false asks for no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags together under the lock. An invalidateAll that lands
            // during this pass sets flag 0 again and is handled by the next pass.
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
