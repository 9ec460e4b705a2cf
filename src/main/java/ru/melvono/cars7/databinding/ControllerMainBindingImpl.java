/*
 * Binds the main screen layout: it gathers 52 views and included layouts into one array, hands
 * them typed to the parent binding, then pushes the Device, ObjectMap and Lease values into the
 * views and child bindings that show them. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the targets tied to the bits that were set. The six included bindings are
 * invalidated, given the lifecycle owner, checked for pending work and executed together with this
 * one, so the whole tree stays in step.
 */
package ru.melvono.cars7.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public class ControllerMainBindingImpl extends ControllerMainBinding {

    /**
     * Describes which slots hold included layouts: the view at slot 1 hosts four includes placed
     * at slots 9, 10, 11 and 13, slot 7 hosts one at 12, and slot 8 hosts one at 14. The mapping
     * pass reads this to fill those slots with child bindings instead of plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots 15 to 51, so views found by id during mapping land at fixed
     * positions in the bindings array. Slots 0 to 8 appear in neither table; they are the views
     * whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 52 must match the count passed to mapBindings and must cover the highest slot
        // in use, 51.
        sIncludes = new ViewDataBinding.IncludedLayouts(52);
        sIncludes.setIncludes(1, 
            new String[] {"button_radar", "button_search", "number", "bottom_panel_order"},
            new int[] {9, 10, 11, 13},
            new int[] {ru.melvono.cars7.R.layout.button_radar, ru.melvono.cars7.R.layout.button_search,
                ru.melvono.cars7.R.layout.number, ru.melvono.cars7.R.layout.bottom_panel_order});
        sIncludes.setIncludes(7, 
            new String[] {"scroll_data_order"},
            new int[] {12},
            new int[] {ru.melvono.cars7.R.layout.scroll_data_order});
        sIncludes.setIncludes(8, 
            new String[] {"drawer_menu"},
            new int[] {14},
            new int[] {ru.melvono.cars7.R.layout.drawer_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reveal_layout, 15);
        sViewsWithIds.put(R.id.main_container, 16);
        sViewsWithIds.put(R.id.map, 17);
        sViewsWithIds.put(R.id.bg_map, 18);
        sViewsWithIds.put(R.id.snowflake, 19);
        sViewsWithIds.put(R.id.btn_menu, 20);
        sViewsWithIds.put(R.id.container_bot, 21);
        sViewsWithIds.put(R.id.count_message, 22);
        sViewsWithIds.put(R.id.btn_compass, 23);
        sViewsWithIds.put(R.id.btn_more, 24);
        sViewsWithIds.put(R.id.btn_share, 25);
        sViewsWithIds.put(R.id.btn_refill, 26);
        sViewsWithIds.put(R.id.btn_type_device, 27);
        sViewsWithIds.put(R.id.btn_plus, 28);
        sViewsWithIds.put(R.id.btn_minus, 29);
        sViewsWithIds.put(R.id.btn_location, 30);
        sViewsWithIds.put(R.id.bg_view, 31);
        sViewsWithIds.put(R.id.btn_close, 32);
        sViewsWithIds.put(R.id.title_push, 33);
        sViewsWithIds.put(R.id.list_notification, 34);
        sViewsWithIds.put(R.id.container_load, 35);
        sViewsWithIds.put(R.id.view_load, 36);
        sViewsWithIds.put(R.id.shimmer_view_container, 37);
        sViewsWithIds.put(R.id.move_view, 38);
        sViewsWithIds.put(R.id.view_slide, 39);
        sViewsWithIds.put(R.id.top_bg, 40);
        sViewsWithIds.put(R.id.bg_progress, 41);
        sViewsWithIds.put(R.id.time_wait, 42);
        sViewsWithIds.put(R.id.title_wait, 43);
        sViewsWithIds.put(R.id.view_progress, 44);
        sViewsWithIds.put(R.id.line_more, 45);
        sViewsWithIds.put(R.id.sheet_move, 46);
        sViewsWithIds.put(R.id.sheet_radar, 47);
        sViewsWithIds.put(R.id.list_tariff, 48);
        sViewsWithIds.put(R.id.dialog, 49);
        sViewsWithIds.put(R.id.right_dialog, 50);
        sViewsWithIds.put(R.id.rating_dialog, 51);
    }

    /**
     * Public entry point: mapBindings walks the view tree under root and returns an array of 52
     * entries indexed by the slot numbers above, which the private constructor then unpacks.
     */
    public ControllerMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] is cast to the view type expected at that position of the parent
     * constructor, so the argument order and the slot numbers must stay aligned with the parent's
     * parameter list; a mismatch shows up as a ClassCastException or as a field bound to the wrong
     * view. The 6 is the number of locally observed fields, matching cases 0 to 5 in
     * onFieldChange.
     */
    private ControllerMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[31]
            , (ru.melvono.cars7.databinding.BottomPanelOrderBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[28]
            , (ru.melvono.cars7.databinding.ButtonRadarBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[26]
            , (ru.melvono.cars7.databinding.ButtonSearchBinding) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[35]
            , (ru.melvono.cars7.databinding.ScrollDataOrderBinding) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (ru.melvono.cars7.ui.dialog.BigDialog) bindings[49]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (ru.melvono.cars7.databinding.DrawerMenuBinding) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (ru.melvono.cars7.databinding.NumberBinding) bindings[11]
            , (android.view.View) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (ru.melvono.cars7.ui.custom_views.TariffListView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.mapbox.mapboxsdk.maps.MapView) bindings[17]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (android.view.View) bindings[38]
            , (com.google.android.material.navigation.NavigationView) bindings[8]
            , (ru.melvono.cars7.ui.dialog.RatingDialog) bindings[51]
            , (io.codetail.widget.RevealLinearLayout) bindings[15]
            , (ru.melvono.cars7.ui.dialog.RightDialog) bindings[50]
            , (ru.melvono.cars7.ui.custom_views.LockableNestedScrollView) bindings[7]
            , (ru.melvono.cars7.ui.bottom_sheet.BottomSheetCar) bindings[2]
            , (ru.melvono.cars7.ui.bottom_sheet.BottomSheetMove) bindings[46]
            , (ru.melvono.cars7.ui.bottom_sheet.BottomSheetObject) bindings[3]
            , (ru.melvono.cars7.ui.bottom_sheet.BottomSheetRadar) bindings[47]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[37]
            , (ru.melvono.cars7.ui.custom_views.Snowflake) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (android.view.View) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[36]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[39]
            );
        // Clears the tags of the nine views at slots 0 to 8, the ones listed in neither table
        // above, once mapping has used them.
        this.drawerLayout.setTag(null);
        this.imageCar.setTag(null);
        this.navigationView.setTag(null);
        this.scrollView.setTag(null);
        this.motionLayout.setTag(null);
        this.sheetCar.setTag(null);
        this.sheetObject.setTag(null);
        this.txtTrademark.setTag(null);
        this.txtTrademarkBold.setTag(null);
        // setRootTag records this binding on the root view so that lookups starting from that view
        // can find it.
        setRootTag(root);
        // Forces a full first bind: afterwards bit 9 is set, so every guarded block in
        // executeBindings runs even while all three variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        btnRadar.invalidateAll();
        btnSearch.invalidateAll();
        incNumberView.invalidateAll();
        containerScroll.invalidateAll();
        bottomPanelOrder.invalidateAll();
        drawerMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (btnRadar.hasPendingBindings()) {
            return true;
        }
        if (btnSearch.hasPendingBindings()) {
            return true;
        }
        if (incNumberView.hasPendingBindings()) {
            return true;
        }
        if (containerScroll.hasPendingBindings()) {
            return true;
        }
        if (bottomPanelOrder.hasPendingBindings()) {
            return true;
        }
        if (drawerMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setDevice((ru.melvono.cars7.data.storage.database.Device) variable);
        }
        else if (3 == variableId) {
            setObjectMap((ru.melvono.cars7.data.storage.database.ObjectMap) variable);
        }
        else if (4 == variableId) {
            setLease((ru.melvono.cars7.data.storage.database.Lease) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable ru.melvono.cars7.data.storage.database.Device Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setObjectMap(@Nullable ru.melvono.cars7.data.storage.database.ObjectMap ObjectMap) {
        this.mObjectMap = ObjectMap;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLease(@Nullable ru.melvono.cars7.data.storage.database.Lease Lease) {
        this.mLease = Lease;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.btnRadar.setLifecycleOwner(lifecycleOwner);
        this.btnSearch.setLifecycleOwner(lifecycleOwner);
        this.incNumberView.setLifecycleOwner(lifecycleOwner);
        this.containerScroll.setLifecycleOwner(lifecycleOwner);
        this.bottomPanelOrder.setLifecycleOwner(lifecycleOwner);
        this.drawerMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawerMenu((ru.melvono.cars7.databinding.DrawerMenuBinding) object, fieldId);
            case 1 :
                return onChangeBtnSearch((ru.melvono.cars7.databinding.ButtonSearchBinding) object, fieldId);
            case 2 :
                return onChangeBottomPanelOrder((ru.melvono.cars7.databinding.BottomPanelOrderBinding) object, fieldId);
            case 3 :
                return onChangeContainerScroll((ru.melvono.cars7.databinding.ScrollDataOrderBinding) object, fieldId);
            case 4 :
                return onChangeIncNumberView((ru.melvono.cars7.databinding.NumberBinding) object, fieldId);
            case 5 :
                return onChangeBtnRadar((ru.melvono.cars7.databinding.ButtonRadarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change: it sets bit 0 and returns true, telling the caller a
     * rebind is needed. Any other field id returns false and leaves the flags as they are. The
     * five handlers below follow the same rule for bits 1 to 5.
     */
    private boolean onChangeDrawerMenu(ru.melvono.cars7.databinding.DrawerMenuBinding ViewDrawerMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnSearch(ru.melvono.cars7.databinding.ButtonSearchBinding ViewBtnSearch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomPanelOrder(ru.melvono.cars7.databinding.BottomPanelOrderBinding ViewBottomPanelOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContainerScroll(ru.melvono.cars7.databinding.ScrollDataOrderBinding ViewContainerScroll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncNumberView(ru.melvono.cars7.databinding.NumberBinding ViewIncNumberView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBtnRadar(ru.melvono.cars7.databinding.ButtonRadarBinding ViewBtnRadar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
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
        // The variables are read into locals once, so the whole pass works from one set of values.
        ru.melvono.cars7.data.storage.database.Device device = mDevice;
        ru.melvono.cars7.data.storage.database.ObjectMap objectMap = mObjectMap;
        java.lang.String deviceTradeMark = null;
        int deviceImageCar = 0;
        ru.melvono.cars7.data.storage.database.Lease lease = mLease;

        // Runs when the device changed (0x40) or everything was invalidated (0x200). With a null
        // device the two derived values stay null and 0, and those defaults are what gets pushed
        // to the views below. Example: after setDevice, dirtyFlags is 0x40, and 0x40 & 0x240 =
        // 0x40, so this block and the next one run. Both 0x40 & 0x300 and 0x40 & 0x280 are 0, so
        // the lease and object blocks are skipped.
        if ((dirtyFlags & 0x240L) != 0) {
                if (device != null) {
                    // read device.tradeMark
                    deviceTradeMark = device.getTradeMark();
                    // read device.imageCar()
                    deviceImageCar = device.imageCar();
                }
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.containerScroll.setDevice(device);
            ru.melvono.cars7.utils.helpers.DataBindingAdapters.setImageResource(this.imageCar, deviceImageCar);
            this.incNumberView.setDevice(device);
            this.sheetCar.setDevice(device);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTrademark, deviceTradeMark);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTrademarkBold, deviceTradeMark);
        }
        // Runs when the lease changed (0x100) or on a full invalidate; the lease goes to both
        // child bindings that use it.
        if ((dirtyFlags & 0x300L) != 0) {
            this.bottomPanelOrder.setLease(lease);
            this.containerScroll.setLease(lease);
        }
        // Runs when the object map changed (0x80) or on a full invalidate.
        if ((dirtyFlags & 0x280L) != 0) {
            this.sheetObject.setObjectMap(objectMap);
        }
        // The six children are executed last, after they have received the new device and lease
        // values above, so their own pass sees those values. Bits 0 to 5 only mark this binding
        // dirty; no block above tests them, and the children are asked to execute on every pass
        // regardless.
        executeBindingsOn(btnRadar);
        executeBindingsOn(btnSearch);
        executeBindingsOn(incNumberView);
        executeBindingsOn(containerScroll);
        executeBindingsOn(bottomPanelOrder);
        executeBindingsOn(drawerMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawerMenu
        flag 1 (0x2L): btnSearch
        flag 2 (0x4L): bottomPanelOrder
        flag 3 (0x8L): containerScroll
        flag 4 (0x10L): incNumberView
        flag 5 (0x20L): btnRadar
        flag 6 (0x40L): device
        flag 7 (0x80L): objectMap
        flag 8 (0x100L): lease
        flag 9 (0x200L): null
    flag mapping end*/
}
