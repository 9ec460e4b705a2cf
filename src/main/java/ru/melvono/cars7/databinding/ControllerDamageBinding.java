/*
 * Gives typed access to the toolbar and next button of the controller_damage layout and the static
 * ways to get a binding. The short overloads add DataBindingUtil.getDefaultComponent() and call
 * the deprecated ones, which pass R.layout.controller_damage to ViewDataBinding. The subclass
 * instance returned there sets both final fields through the protected constructor.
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
 * Binding for controller_damage: a toolbar and the next button. No variables.
 */
public abstract class ControllerDamageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnNext;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Both views come already cast from the bindings array; _localFieldCount tells ViewDataBinding
     * how many observable fields to track.
     */
    protected ControllerDamageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnNext
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ControllerDamageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root still supplies layout
        // parameters without adopting the tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerDamageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated and which binding class ViewDataBinding
        // returns.
        return ViewDataBinding.<ControllerDamageBinding>inflateInternal(inflater, R.layout.controller_damage, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerDamageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerDamageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false, so the caller must add the returned root to a view tree.
        return ViewDataBinding.<ControllerDamageBinding>inflateInternal(inflater, R.layout.controller_damage, null, false, component);
    }
    public static ControllerDamageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerDamageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from controller_damage.
        return (ControllerDamageBinding)bind(component, view, R.layout.controller_damage);
    }
}
