/*
 * Holds typed references to the drawer_menu views and offers static factories that inflate that
 * layout or bind an already inflated view, each cast to this type. Factories without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated twins, and those twins
 * call ViewDataBinding with R.layout.drawer_menu. The subclass constructor hands every view to the
 * protected constructor below, which stores each one once in a final field.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

/**
 * Exposes sixteen views of drawer_menu: the root container, payment header, navigation buttons and
 * footer texts. Each field is annotated non-null.
 */
public abstract class DrawerMenuBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottomView;
    @NonNull
    public final android.widget.LinearLayout menuBot;
    /**
     * The layout's root view, so it also serves as the root of this binding rather than as a child
     * inside it.
     */
    @NonNull
    public final android.widget.RelativeLayout menuContainer;
    @NonNull
    public final TextView menuCountMessage;
    @NonNull
    public final android.widget.Button navCharity;
    @NonNull
    public final android.widget.Button navFreeTrips;
    @NonNull
    public final android.widget.Button navInsurance;
    @NonNull
    public final android.widget.Button navMyTrips;
    @NonNull
    public final android.widget.Button navPayment;
    @NonNull
    public final android.widget.Button navShortReview;
    @NonNull
    public final android.widget.Button navSupport;
    @NonNull
    public final TextView textInfo;
    @NonNull
    public final TextView textVersion;
    @NonNull
    public final android.widget.LinearLayout topPay;
    /**
     * txtCorporate and txtPersonal are typed as AppCompatTextView, unlike the plain TextView
     * fields, so callers get the AppCompat subclass without casting.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtCorporate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPersonal;

    /**
     * Parameters follow the field names in alphabetical order. A subclass must pass views in
     * exactly that order: seven of them share Button, so a swap would still compile.
     */
    protected DrawerMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomView
        , android.widget.LinearLayout menuBot
        , android.widget.RelativeLayout menuContainer
        , TextView menuCountMessage
        , android.widget.Button navCharity
        , android.widget.Button navFreeTrips
        , android.widget.Button navInsurance
        , android.widget.Button navMyTrips
        , android.widget.Button navPayment
        , android.widget.Button navShortReview
        , android.widget.Button navSupport
        , TextView textInfo
        , TextView textVersion
        , android.widget.LinearLayout topPay
        , androidx.appcompat.widget.AppCompatTextView txtCorporate
        , androidx.appcompat.widget.AppCompatTextView txtPersonal
    ) {
        // The base constructor takes the observed field count; the subclass for this drawer passes
        // zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomView = bottomView;
        this.menuBot = menuBot;
        this.menuContainer = menuContainer;
        this.menuCountMessage = menuCountMessage;
        this.navCharity = navCharity;
        this.navFreeTrips = navFreeTrips;
        this.navInsurance = navInsurance;
        this.navMyTrips = navMyTrips;
        this.navPayment = navPayment;
        this.navShortReview = navShortReview;
        this.navSupport = navSupport;
        this.textInfo = textInfo;
        this.textVersion = textVersion;
        this.topPay = topPay;
        this.txtCorporate = txtCorporate;
        this.txtPersonal = txtPersonal;
    }

    @NonNull
    public static DrawerMenuBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrawerMenuBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new tree to root; false uses root only for layout params.
        return (DrawerMenuBinding)ViewDataBinding.<DrawerMenuBinding>inflateInternal(inflater, R.layout.drawer_menu, root, attachToRoot, component);
    }
    @NonNull
    public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DrawerMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means no parent layout params are applied to the
        // root.
        return (DrawerMenuBinding)ViewDataBinding.<DrawerMenuBinding>inflateInternal(inflater, R.layout.drawer_menu, null, false, component);
    }
    public static DrawerMenuBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DrawerMenuBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view already inflated from drawer_menu; the layout id selects which binding
        // class is built.
        return (DrawerMenuBinding)bind(component, view, R.layout.drawer_menu);
    }
}
