/*
 * Gives typed access to the seven views of the dialog_right layout: its background, container,
 * image, title and body text views and two buttons. These are held as public final fields. The
 * static inflate overloads all reach ViewDataBinding.inflateInternal with R.layout.dialog_right.
 * The bind overloads reach ViewDataBinding.bind with that id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() for the component. The concrete subclass resolves the
 * views and passes them up through the protected constructor, after which callers read
 * titleDialog, textDialog and the buttons directly.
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
 * Binding for dialog_right, the dialog that slides in from the right: background, container,
 * title, image, text and two buttons. No variables.
 */
public abstract class DialogRightBinding extends ViewDataBinding {
    @NonNull
    public final ru.melvono.cars7.ui.custom_views.BackgroundDialog bgDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnNegative;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPositive;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleDialog;

    /**
     * Receives the views already resolved by the subclass; the component, root and local field
     * count are forwarded to ViewDataBinding before the fields are set.
     */
    protected DialogRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ru.melvono.cars7.ui.custom_views.BackgroundDialog bgDialog
        , androidx.appcompat.widget.AppCompatButton btnNegative
        , androidx.appcompat.widget.AppCompatButton btnPositive
        , androidx.constraintlayout.widget.ConstraintLayout containerDialog
        , androidx.appcompat.widget.AppCompatImageView imageDialog
        , androidx.appcompat.widget.AppCompatTextView textDialog
        , androidx.appcompat.widget.AppCompatTextView titleDialog
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgDialog = bgDialog;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.containerDialog = containerDialog;
        this.imageDialog = imageDialog;
        this.textDialog = textDialog;
        this.titleDialog = titleDialog;
    }

    @NonNull
    public static DialogRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; root and attachToRoot keep their LayoutInflater
        // meaning of parent params versus actually adding the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.dialog_right through the data binding library and returns the binding
        // attached to the resulting root view.
        return ViewDataBinding.<DialogRightBinding>inflateInternal(inflater, R.layout.dialog_right, root, attachToRoot, component);
    }
    @NonNull
    public static DialogRightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogRightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root has no layout params from a container until the
        // caller adds it somewhere.
        return ViewDataBinding.<DialogRightBinding>inflateInternal(inflater, R.layout.dialog_right, null, false, component);
    }
    /**
     * Expects the root view of an inflated dialog_right layout; a view from another layout does
     * not match this layout id.
     */
    public static DialogRightBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogRightBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for the view under R.layout.dialog_right, which is why
        // the cast to this type is valid.
        return (DialogRightBinding)bind(component, view, R.layout.dialog_right);
    }
}
