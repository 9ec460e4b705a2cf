/*
 * Gives typed access to the back and request buttons of the controller_corporate layout and the
 * static ways to build or attach a binding. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call ViewDataBinding
 * with R.layout.controller_corporate, and the returned subclass fills both fields through the
 * protected constructor.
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
 * Binding for controller_corporate: the back button and the request button. No variables.
 */
public abstract class ControllerCorporateBinding extends ViewDataBinding {
    /**
     * An image button, unlike btnShare, which is a text button.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnShare;

    /**
     * The two views arrive already cast from the bindings array; _localFieldCount sets how many
     * observable fields ViewDataBinding tracks.
     */
    protected ControllerCorporateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton btnBack
        , androidx.appcompat.widget.AppCompatButton btnShare
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnShare = btnShare;
    }

    @NonNull
    public static ControllerCorporateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. The tree is added to root only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerCorporateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerCorporateBinding>inflateInternal(inflater, R.layout.controller_corporate, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerCorporateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerCorporateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the returned root is detached and lacks parent layout parameters until
        // added.
        return ViewDataBinding.<ControllerCorporateBinding>inflateInternal(inflater, R.layout.controller_corporate, null, false, component);
    }
    public static ControllerCorporateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerCorporateBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view already inflated from controller_corporate and casts it to
        // this type.
        return (ControllerCorporateBinding)bind(component, view, R.layout.controller_corporate);
    }
}
