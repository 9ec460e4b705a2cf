/*
 * Exposes typed fields for the five views of the controller_claim layout and the static ways to
 * get a binding for it. The short inflate and bind overloads supply
 * DataBindingUtil.getDefaultComponent() and call the deprecated ones, which pass
 * R.layout.controller_claim to ViewDataBinding. That call returns the matching subclass, whose
 * constructor sets each field once through the protected constructor here.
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
 * Binding for controller_claim: the claim document, its sum, the pay button and a dialog over
 * them. No variables.
 */
public abstract class ControllerClaimBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPay;
    @NonNull
    public final ru.melvono.cars7.ui.dialog.BigDialog dialog;
    /**
     * A WebView, not a dedicated document viewer, shows the document.
     */
    @NonNull
    public final android.webkit.WebView pdfView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPrice;

    /**
     * The fields are final and set only here, so a binding always refers to the views of the tree
     * it was built on.
     */
    protected ControllerClaimBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnPay
        , ru.melvono.cars7.ui.dialog.BigDialog dialog
        , android.webkit.WebView pdfView
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView txtPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPay = btnPay;
        this.dialog = dialog;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
        this.txtPrice = txtPrice;
    }

    @NonNull
    public static ControllerClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. With attachToRoot false and a non-null root,
        // root's layout parameters still apply to the new tree.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerClaimBinding>inflateInternal(inflater, R.layout.controller_claim, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerClaimBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent, so no parent layout parameters apply until the
        // caller places the root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerClaimBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerClaimBinding>inflateInternal(inflater, R.layout.controller_claim, null, false, component);
    }
    public static ControllerClaimBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerClaimBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build; the result is cast to
        // ControllerClaimBinding.
        return (ControllerClaimBinding)bind(component, view, R.layout.controller_claim);
    }
}
