/*
 * Exposes the three views of controller_offer as final fields and provides the standard inflate
 * and bind entry points for that layout. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass
 * R.layout.controller_offer to inflateInternal or to the static bind. Field values are set once,
 * by the protected constructor that the concrete subclass calls.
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
 * Binding for controller_offer: a toolbar over the document page and the 3-D Secure page. No
 * variables.
 */
public abstract class ControllerOfferBinding extends ViewDataBinding {
    @NonNull
    public final eu.livotov.labs.android.d3s.D3SView d3sView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * Parameter order is alphabetical by field name (d3sView, toolbar, webView), and the subclass
     * passes bindings[3], [1] and [2] in that order.
     */
    protected ControllerOfferBinding(Object _bindingComponent, View _root, int _localFieldCount
        , eu.livotov.labs.android.d3s.D3SView d3sView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.d3sView = d3sView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    /**
     * With attachToRoot true the new tree is added to root, and the returned binding still refers
     * to the layout's own root view rather than to root.
     */
    @NonNull
    public static ControllerOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerOfferBinding>inflateInternal(inflater, R.layout.controller_offer, root, attachToRoot, component);
    }
    /**
     * Passes no parent and does not attach, so the caller must place binding.getRoot() into a
     * container.
     */
    @NonNull
    public static ControllerOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerOfferBinding>inflateInternal(inflater, R.layout.controller_offer, null, false, component);
    }
    /**
     * Use on a view already inflated from controller_offer; bind maps its views without inflating
     * anything.
     */
    public static ControllerOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerOfferBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControllerOfferBinding)bind(component, view, R.layout.controller_offer);
    }
}
