/*
 * Holds typed references to the seventeen views of the free-trips menu layout and creates
 * instances either by inflating that layout or by binding a view tree that already exists. The
 * static inflate and bind methods hand the work to the library, which builds the concrete binding
 * and calls the protected constructor with the views it found. The constructor only stores those
 * views in final fields. Overloads without a component argument use the default component from
 * DataBindingUtil.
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
 * Callers reach the views through these public fields; each is final, set once in the constructor,
 * and annotated as non-null.
 */
public abstract class ControllerMenuFreeTripsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnShare;

    @NonNull
    public final android.widget.LinearLayout containerCountFriend;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countCreateOrder;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView countFriend;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView endText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView firstText;

    @NonNull
    public final android.view.View lineTop;

    /**
     * The subclass in this document fills this field from slot 0 of the bindings array, the root
     * of the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textBottom;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textFreeTrips;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleBonus;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleCode;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleCountCreateOrder;

    @NonNull
    public final android.widget.TextView titleCountFriend;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtBonus;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPromoCode;

    /**
     * Receives the views in a fixed order and stores each in its field. _localFieldCount goes to
     * the parent constructor and sets how many observed fields the binding tracks, which is 0 for
     * the subclass here. Views must be passed in exactly this parameter order, since many share a
     * type and a swap would not be caught at compile time.
     */
    protected ControllerMenuFreeTripsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnShare
        , android.widget.LinearLayout containerCountFriend
        , androidx.appcompat.widget.AppCompatTextView countCreateOrder
        , androidx.appcompat.widget.AppCompatTextView countFriend
        , androidx.appcompat.widget.AppCompatTextView endText
        , androidx.appcompat.widget.AppCompatTextView firstText
        , android.view.View lineTop
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , androidx.appcompat.widget.AppCompatTextView textBottom
        , androidx.appcompat.widget.AppCompatTextView textFreeTrips
        , androidx.appcompat.widget.AppCompatTextView titleBonus
        , androidx.appcompat.widget.AppCompatTextView titleCode
        , androidx.appcompat.widget.AppCompatTextView titleCountCreateOrder
        , android.widget.TextView titleCountFriend
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView txtBonus
        , androidx.appcompat.widget.AppCompatTextView txtPromoCode
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShare = btnShare;
        this.containerCountFriend = containerCountFriend;
        this.countCreateOrder = countCreateOrder;
        this.countFriend = countFriend;
        this.endText = endText;
        this.firstText = firstText;
        this.lineTop = lineTop;
        this.rootContainer = rootContainer;
        this.textBottom = textBottom;
        this.textFreeTrips = textFreeTrips;
        this.titleBonus = titleBonus;
        this.titleCode = titleCode;
        this.titleCountCreateOrder = titleCountCreateOrder;
        this.titleCountFriend = titleCountFriend;
        this.toolbar = toolbar;
        this.txtBonus = txtBonus;
        this.txtPromoCode = txtPromoCode;
    }

    /**
     * Inflates with the default component. When attachToRoot is true the new views are added to
     * root; otherwise root only supplies layout parameters.
     */
    @NonNull
    public static ControllerMenuFreeTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands the layout id and arguments to inflateInternal, which inflates the view tree and
     * returns the binding for it; the component may be null.
     */
    @NonNull
    @Deprecated
    public static ControllerMenuFreeTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerMenuFreeTripsBinding>inflateInternal(inflater, R.layout.controller_menu_free_trips, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent: root is null and attachToRoot is false, so the views are not
     * attached anywhere and the caller must add binding.getRoot() itself.
     */
    @NonNull
    public static ControllerMenuFreeTripsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerMenuFreeTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerMenuFreeTripsBinding>inflateInternal(inflater, R.layout.controller_menu_free_trips, null, false, component);
    }
    /**
     * Wraps a view tree that was inflated from this layout elsewhere; the view is expected to be
     * the layout's root.
     */
    public static ControllerMenuFreeTripsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the library returning a binding for R.layout.controller_menu_free_trips;
     * the component may be null.
     */
    @Deprecated
    public static ControllerMenuFreeTripsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControllerMenuFreeTripsBinding)bind(component, view, R.layout.controller_menu_free_trips);
    }
}
