/*
 * Typed view holder for the activity_main layout, exposing its coordinator, controller container
 * and dialog views as final fields. Every factory funnels into ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_main; the non-deprecated overloads just supply
 * DataBindingUtil.getDefaultComponent() as the binding component. ActivityMainBindingImpl supplies
 * the concrete instance and resolves the views.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.dialog.BigDialog;

public abstract class ActivityMainBinding extends ViewDataBinding  {

    @NonNull
    public final CoordinatorLayout coordinatorContainer;
    @NonNull
    public final ChangeHandlerFrameLayout controllerContainer;
    @NonNull
    public final BigDialog dialog;

    /**
     * Subclasses must pass the views in this order: controller container, coordinator, dialog; the
     * fields are assigned once here.
     */
    protected ActivityMainBinding(Object bindingComponent, View root_, int localFieldCount
        , ChangeHandlerFrameLayout controllerContainer
        , CoordinatorLayout coordinatorContainer
        , BigDialog dialog
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.controllerContainer = controllerContainer;
        this.coordinatorContainer = coordinatorContainer;
        this.dialog = dialog;
    }

    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes inflateInternal produced a binding for activity_main; attachToRoot
        // decides whether the inflated view is added to root.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the result is never attached.
        return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view instead of inflating a new one.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
