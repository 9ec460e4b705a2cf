/*
 * Exposes the two views of the controller_card layout, a toolbar and a WebView, as final fields
 * set once by the protected constructor. Static factories either inflate the layout or bind a view
 * that already exists. Each overload without a component fetches DataBindingUtil's default
 * component and forwards to its deprecated twin, which calls ViewDataBinding with
 * R.layout.controller_card.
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
 * Binding for controller_card: a toolbar over the bank's card page. No variables.
 */
public abstract class ControllerCardBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Only a reference to the WebView: nothing in this class loads pages or changes its settings.
     */
    @NonNull
    public final android.webkit.WebView webView;

    protected ControllerCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    public static ControllerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.controller_card and returns the binding created for it. When
        // attachToRoot is true, the tree is added to root.
        return ViewDataBinding.<ControllerCardBinding>inflateInternal(inflater, R.layout.controller_card, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view tree comes back standalone and must be added to a container by
        // the caller.
        return ViewDataBinding.<ControllerCardBinding>inflateInternal(inflater, R.layout.controller_card, null, false, component);
    }
    public static ControllerCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding match the view to controller_card before the result
        // is cast to this type.
        return (ControllerCardBinding)bind(component, view, R.layout.controller_card);
    }
}
