/*
 * Gives screens typed access to the four views of the controller_charity layout and the static
 * ways to obtain a binding. Each inflate and bind overload without a component argument supplies
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin passes
 * R.layout.controller_charity to ViewDataBinding, and the subclass instance that comes back fills
 * the final view fields through the protected constructor.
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
 * Binding for controller_charity: the percent text, the segment picker and the round-up button. No
 * variables.
 */
public abstract class ControllerCharityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnAround;
    @NonNull
    public final ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup countCharity;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPercent;

    /**
     * The views arrive already cast from the bindings array. _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected ControllerCharityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnAround
        , ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup countCharity
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView txtPercent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAround = btnAround;
        this.countCharity = countCharity;
        this.toolbar = toolbar;
        this.txtPercent = txtPercent;
    }

    @NonNull
    public static ControllerCharityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters. A null root gives neither.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerCharityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerCharityBinding>inflateInternal(inflater, R.layout.controller_charity, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerCharityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerCharityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new root belongs to no view tree until the caller
        // adds it.
        return ViewDataBinding.<ControllerCharityBinding>inflateInternal(inflater, R.layout.controller_charity, null, false, component);
    }
    public static ControllerCharityBinding bind(@NonNull View view) {
        // For a view already inflated from controller_charity; nothing is inflated here.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerCharityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view; the result is
        // cast to this type.
        return (ControllerCharityBinding)bind(component, view, R.layout.controller_charity);
    }
}
