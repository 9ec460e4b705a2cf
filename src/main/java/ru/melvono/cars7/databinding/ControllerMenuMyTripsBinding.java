/*
 * Holds typed references to the four views of the trips menu layout (a list, its root, a toolbar
 * and a text view) and creates instances by inflating that layout or by binding an existing view
 * tree through the library. Overloads without a component use the default component from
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

public abstract class ControllerMenuMyTripsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listTrips;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtNotTrips;

    /**
     * Stores the four views in their final fields in the order given. _localFieldCount goes to the
     * parent and sets how many observed fields the binding tracks.
     */
    protected ControllerMenuMyTripsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView listTrips
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView txtNotTrips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listTrips = listTrips;
        this.rootContainer = rootContainer;
        this.toolbar = toolbar;
        this.txtNotTrips = txtNotTrips;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller adds the
     * views itself.
     */
    @NonNull
    public static ControllerMenuMyTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerMenuMyTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerMenuMyTripsBinding>inflateInternal(inflater, R.layout.controller_menu_my_trips, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerMenuMyTripsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned tree is detached.
     */
    @NonNull
    @Deprecated
    public static ControllerMenuMyTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerMenuMyTripsBinding>inflateInternal(inflater, R.layout.controller_menu_my_trips, null, false, component);
    }
    public static ControllerMenuMyTripsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view tree already inflated from R.layout.controller_menu_my_trips; the cast assumes
     * the library returns a binding for that layout.
     */
    @Deprecated
    public static ControllerMenuMyTripsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControllerMenuMyTripsBinding)bind(component, view, R.layout.controller_menu_my_trips);
    }
}
