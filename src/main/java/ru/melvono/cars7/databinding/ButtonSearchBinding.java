/*
 * Exposes the two views of the button_search layout as final fields, and offers static factories
 * that either inflate that layout or bind an already inflated view. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * twin. The twin then does the work through ViewDataBinding. The fields are assigned once, in the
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
 * Binding for button_search, the map's search button and its fading hint. No variables.
 */
public abstract class ButtonSearchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton imgBtnSearch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtSearch;

    protected ButtonSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton imgBtnSearch
        , androidx.appcompat.widget.AppCompatTextView txtSearch
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnSearch = imgBtnSearch;
        this.txtSearch = txtSearch;
    }

    @NonNull
    public static ButtonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ButtonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ButtonSearchBinding>inflateInternal(inflater, R.layout.button_search, root, attachToRoot, component);
    }
    @NonNull
    public static ButtonSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ButtonSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not resolved against a container, and the
        // view comes back unattached.
        return ViewDataBinding.<ButtonSearchBinding>inflateInternal(inflater, R.layout.button_search, null, false, component);
    }
    public static ButtonSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes R.layout.button_search so the view is matched against this layout, then casts the
        // result of ViewDataBinding.bind to this type.
        return (ButtonSearchBinding)bind(component, view, R.layout.button_search);
    }
}
