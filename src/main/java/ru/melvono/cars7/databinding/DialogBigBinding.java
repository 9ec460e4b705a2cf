/*
 * Gives typed access to the six views of the dialog_big layout and static ways to inflate it or
 * bind an existing view. The fields are final and are filled once by the subclass constructor, in
 * alphabetical order.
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
 * Binding for dialog_big, the centred dialog: background, title, image, text and two buttons. No
 * variables.
 */
public abstract class DialogBigBinding extends ViewDataBinding {
    /**
     * A background view of the app's own type.
     */
    @NonNull
    public final ru.melvono.cars7.ui.custom_views.BackgroundDialog bgDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnNegative;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnPositive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleDialog;

    /**
     * Parameters come in the same order as the fields. The two buttons share a type, so swapping
     * btnNegative and btnPositive would compile but bind them backwards.
     */
    protected DialogBigBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ru.melvono.cars7.ui.custom_views.BackgroundDialog bgDialog
        , androidx.appcompat.widget.AppCompatButton btnNegative
        , androidx.appcompat.widget.AppCompatButton btnPositive
        , androidx.appcompat.widget.AppCompatImageView imageDialog
        , androidx.appcompat.widget.AppCompatTextView textDialog
        , androidx.appcompat.widget.AppCompatTextView titleDialog
    ) {
        // The subclass passes 0 as the local field count, since no observable fields exist.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgDialog = bgDialog;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.imageDialog = imageDialog;
        this.textDialog = textDialog;
        this.titleDialog = titleDialog;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless one was set.
     */
    @NonNull
    public static DialogBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates dialog_big into root, attaching it only when attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static DialogBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogBigBinding>inflateInternal(inflater, R.layout.dialog_big, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static DialogBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogBigBinding>inflateInternal(inflater, R.layout.dialog_big, null, false, component);
    }
    /**
     * Binds a view already inflated from dialog_big.
     */
    public static DialogBigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the layout id being dialog_big.
     */
    @Deprecated
    public static DialogBigBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogBigBinding)bind(component, view, R.layout.dialog_big);
    }
}
