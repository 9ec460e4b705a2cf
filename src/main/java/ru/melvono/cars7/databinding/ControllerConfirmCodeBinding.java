/*
 * Gives typed access to five views of the controller_confirm_code layout, including its root as
 * rootContainer. The static entry points get a binding from an inflater or an inflated view. The
 * short forms add DataBindingUtil.getDefaultComponent() and call the deprecated forms. Those pass
 * R.layout.controller_confirm_code to ViewDataBinding, whose returned subclass sets the final
 * fields through the protected constructor.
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
 * Binding for controller_confirm_code: the call button that confirms the phone and the error text.
 * No variables.
 */
public abstract class ControllerConfirmCodeBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnCall;
    /**
     * Unlike the other fields, this one holds the layout's root itself, which the subclass takes
     * from slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleConfirmCode;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtError;

    /**
     * Takes the root container as a view argument, so callers reach the root through rootContainer
     * with its ConstraintLayout type.
     */
    protected ControllerConfirmCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton btnCall
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , androidx.appcompat.widget.AppCompatTextView titleConfirmCode
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView txtError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCall = btnCall;
        this.rootContainer = rootContainer;
        this.titleConfirmCode = titleConfirmCode;
        this.toolbar = toolbar;
        this.txtError = txtError;
    }

    @NonNull
    public static ControllerConfirmCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; whether the tree joins root depends on
        // attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerConfirmCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerConfirmCodeBinding>inflateInternal(inflater, R.layout.controller_confirm_code, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerConfirmCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerConfirmCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false: the caller must add the returned root to a view tree.
        return ViewDataBinding.<ControllerConfirmCodeBinding>inflateInternal(inflater, R.layout.controller_confirm_code, null, false, component);
    }
    public static ControllerConfirmCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerConfirmCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // view must come from controller_confirm_code for the cast to this type to hold.
        return (ControllerConfirmCodeBinding)bind(component, view, R.layout.controller_confirm_code);
    }
}
