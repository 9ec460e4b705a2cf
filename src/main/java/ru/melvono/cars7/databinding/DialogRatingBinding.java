/*
 * Exposes the views of the dialog_rating layout as public final fields and offers static inflate
 * and bind entry points. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_rating. Each bind overload ends in ViewDataBinding.bind with the same layout id.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A
 * concrete subclass finds the views in the inflated tree and hands them to the protected
 * constructor, so the fields are set once and never change.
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
 * Binding for dialog_rating, the rate-the-app dialog. No variables.
 */
public abstract class DialogRatingBinding extends ViewDataBinding {
    @NonNull
    public final ru.melvono.cars7.ui.custom_views.BackgroundDialog bgDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnLater;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnNegative;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPositive;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDialog;

    /**
     * Stores the views a subclass located in the inflated tree; the first three arguments go
     * unchanged to ViewDataBinding, where _localFieldCount is how many observable fields the
     * subclass tracks.
     */
    protected DialogRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ru.melvono.cars7.ui.custom_views.BackgroundDialog bgDialog
        , androidx.appcompat.widget.AppCompatButton btnLater
        , androidx.appcompat.widget.AppCompatButton btnNegative
        , androidx.appcompat.widget.AppCompatButton btnPositive
        , androidx.constraintlayout.widget.ConstraintLayout containerDialog
        , androidx.appcompat.widget.AppCompatImageView imageDialog
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgDialog = bgDialog;
        this.btnLater = btnLater;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.containerDialog = containerDialog;
        this.imageDialog = imageDialog;
    }

    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the dialog view is not
        // added to it; with true it is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and returns the binding tied
        // to the new root view.
        return ViewDataBinding.<DialogRatingBinding>inflateInternal(inflater, R.layout.dialog_rating, root, attachToRoot, component);
    }
    @NonNull
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Root null and attachToRoot false: the view is inflated detached, with no parent layout
        // params.
        return ViewDataBinding.<DialogRatingBinding>inflateInternal(inflater, R.layout.dialog_rating, null, false, component);
    }
    /**
     * The view must be the root of an inflated dialog_rating layout, since the lookup is keyed on
     * that layout id.
     */
    public static DialogRatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogRatingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because a view bound as R.layout.dialog_rating yields a binding of this
        // type.
        return (DialogRatingBinding)bind(component, view, R.layout.dialog_rating);
    }
}
