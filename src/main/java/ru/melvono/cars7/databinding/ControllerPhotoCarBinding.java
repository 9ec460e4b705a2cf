/*
 * Exposes the three id-bearing views of controller_photo_car as final fields and provides the
 * inflate and bind entry points for that layout. Overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms, which pass
 * R.layout.controller_photo_car to inflateInternal or to the static bind. The protected
 * constructor sets the fields once, on behalf of the concrete subclass.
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
 * Binding for controller_photo_car: the skip item, the next button and the right dialog. No
 * variables.
 */
public abstract class ControllerPhotoCarBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnNext;
    @NonNull
    public final ru.melvono.cars7.ui.dialog.RightDialog rightDialog;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView topMenu;

    /**
     * Order is alphabetical by field name, so the subclass passes btnNext, rightDialog and topMenu
     * from bindings[2], [3] and [1].
     */
    protected ControllerPhotoCarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnNext
        , ru.melvono.cars7.ui.dialog.RightDialog rightDialog
        , androidx.appcompat.widget.AppCompatTextView topMenu
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.rightDialog = rightDialog;
        this.topMenu = topMenu;
    }

    /**
     * With a non-null root and attachToRoot false, root only supplies layout params for the new
     * tree and the caller still has to attach it.
     */
    @NonNull
    public static ControllerPhotoCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerPhotoCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerPhotoCarBinding>inflateInternal(inflater, R.layout.controller_photo_car, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerPhotoCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerPhotoCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerPhotoCarBinding>inflateInternal(inflater, R.layout.controller_photo_car, null, false, component);
    }
    /**
     * For a view tree already inflated from controller_photo_car; its root view must be passed.
     */
    public static ControllerPhotoCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerPhotoCarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControllerPhotoCarBinding)bind(component, view, R.layout.controller_photo_car);
    }
}
