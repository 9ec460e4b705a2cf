/*
 * Holds typed, final references to the fifteen views of the controller_menu_payment layout and
 * provides the static entry points that create them. The inflate overloads build a fresh view tree
 * from R.layout.controller_menu_payment, while the bind overloads wrap a tree that is already
 * inflated. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated counterpart. Field values
 * arrive once, through the protected constructor that a concrete subclass calls after mapping the
 * views, so callers only read the fields.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

/**
 * Binding for controller_menu_payment: cards, certificates, the add menu and the promo-code entry.
 * No variables.
 */
public abstract class ControllerMenuPaymentBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View bgCode;
    @NonNull
    public final android.view.View bgList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnAdd;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnAddCard;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnAddCode;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnAddInn;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.RelativeLayout containerData;
    @NonNull
    public final android.widget.LinearLayout containerEnterCode;
    @NonNull
    public final ru.melvono.cars7.ui.dialog.BigDialog dialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPromoCode;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listCard;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listCertification;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Parameters follow the alphabetical order of the field names, not their order in the layout,
     * and the subclass must pass the views in exactly this order; _localFieldCount is the number
     * of observable local fields the subclass tracks, and the subclass passes 0.
     */
    protected ControllerMenuPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View bgCode
        , android.view.View bgList
        , androidx.appcompat.widget.AppCompatButton btnAdd
        , androidx.appcompat.widget.AppCompatTextView btnAddCard
        , androidx.appcompat.widget.AppCompatTextView btnAddCode
        , androidx.appcompat.widget.AppCompatTextView btnAddInn
        , android.widget.RelativeLayout container
        , android.widget.RelativeLayout containerData
        , android.widget.LinearLayout containerEnterCode
        , ru.melvono.cars7.ui.dialog.BigDialog dialog
        , androidx.appcompat.widget.AppCompatEditText etPromoCode
        , androidx.recyclerview.widget.RecyclerView listCard
        , androidx.recyclerview.widget.RecyclerView listCertification
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // The base class is initialised first, and the assignments that follow only copy
        // references; a swapped pair of same-typed arguments, such as btnAddCard and btnAddCode
        // (both AppCompatTextView), would still compile and expose the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgCode = bgCode;
        this.bgList = bgList;
        this.btnAdd = btnAdd;
        this.btnAddCard = btnAddCard;
        this.btnAddCode = btnAddCode;
        this.btnAddInn = btnAddInn;
        this.container = container;
        this.containerData = containerData;
        this.containerEnterCode = containerEnterCode;
        this.dialog = dialog;
        this.etPromoCode = etPromoCode;
        this.listCard = listCard;
        this.listCertification = listCertification;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    /**
     * Inflates a new tree for the layout; when root is non-null it supplies the layout params, and
     * with attachToRoot true the inflated view is also added to root.
     */
    @NonNull
    public static ControllerMenuPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerMenuPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so whatever component is passed, the tree comes from
        // controller_menu_payment and the result is typed as this binding.
        return ViewDataBinding.<ControllerMenuPaymentBinding>inflateInternal(inflater, R.layout.controller_menu_payment, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerMenuPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view gets no layout params from a container and is not
        // attached; the caller must add binding.getRoot() to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerMenuPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerMenuPaymentBinding>inflateInternal(inflater, R.layout.controller_menu_payment, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from controller_menu_payment; the view must be the
     * root of that layout, and nothing new is inflated.
     */
    public static ControllerMenuPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerMenuPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind resolves the binding by layout id, and the cast relies
        // on that lookup producing this layout's binding type.
        return (ControllerMenuPaymentBinding)bind(component, view, R.layout.controller_menu_payment);
    }
}
