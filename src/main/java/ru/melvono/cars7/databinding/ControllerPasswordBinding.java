/*
 * Gives typed access to the fourteen entries of controller_password, thirteen views plus the
 * nested CustomKeyboardBinding for the included keyboard, and provides the inflate and bind entry
 * points for that layout. The protected constructor stores each reference and, right after storing
 * incKeyboard, registers it as a contained binding so that the child is tied to this parent.
 * Overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward to
 * deprecated overloads that pass R.layout.controller_password to inflateInternal or to bind.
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
 * Binding for controller_password. It includes custom_keyboard as a nested binding, exposed as
 * incKeyboard. No variables.
 */
public abstract class ControllerPasswordBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnBack;
    @NonNull
    public final android.view.View dotFour;
    @NonNull
    public final android.view.View dotOne;
    @NonNull
    public final android.view.View dotThree;
    @NonNull
    public final android.view.View dotTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText etPass;
    /**
     * incKeyboard is a binding, not a view; the keyboard's views are reached through its own
     * fields or through incKeyboard.getRoot().
     */
    @NonNull
    public final CustomKeyboardBinding incKeyboard;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titlePassword;
    @NonNull
    public final android.widget.TextView txtFour;
    @NonNull
    public final android.widget.TextView txtOne;
    @NonNull
    public final android.widget.TextView txtThree;
    @NonNull
    public final android.widget.TextView txtTime;
    @NonNull
    public final android.widget.TextView txtTwo;

    /**
     * Parameters are alphabetical by field name, so dotFour comes before dotOne; the four dot
     * views and the five TextViews share types, so passing them in the wrong order would compile
     * and expose the wrong views.
     */
    protected ControllerPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton btnBack
        , android.view.View dotFour
        , android.view.View dotOne
        , android.view.View dotThree
        , android.view.View dotTwo
        , androidx.appcompat.widget.AppCompatEditText etPass
        , CustomKeyboardBinding incKeyboard
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , androidx.appcompat.widget.AppCompatTextView titlePassword
        , android.widget.TextView txtFour
        , android.widget.TextView txtOne
        , android.widget.TextView txtThree
        , android.widget.TextView txtTime
        , android.widget.TextView txtTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.dotFour = dotFour;
        this.dotOne = dotOne;
        this.dotThree = dotThree;
        this.dotTwo = dotTwo;
        this.etPass = etPass;
        this.incKeyboard = incKeyboard;
        // It passes the field assigned just above, so it must follow that assignment; it links the
        // keyboard binding to this one as its containing binding.
        setContainedBinding(this.incKeyboard);
        this.rootContainer = rootContainer;
        this.titlePassword = titlePassword;
        this.txtFour = txtFour;
        this.txtOne = txtOne;
        this.txtThree = txtThree;
        this.txtTime = txtTime;
        this.txtTwo = txtTwo;
    }

    @NonNull
    public static ControllerPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The four-argument form also takes an explicit component, which is handed on to the included
     * keyboard binding as well, since both are created by the same inflation.
     */
    @NonNull
    @Deprecated
    public static ControllerPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ControllerPasswordBinding>inflateInternal(inflater, R.layout.controller_password, root, attachToRoot, component);
    }
    /**
     * No parent: the root gets no layout params from a container and is not attached, so the
     * caller must add it.
     */
    @NonNull
    public static ControllerPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ControllerPasswordBinding>inflateInternal(inflater, R.layout.controller_password, null, false, component);
    }
    /**
     * The view must be the root inflated from controller_password; the included keyboard is mapped
     * into its own binding during the same call.
     */
    public static ControllerPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ControllerPasswordBinding)bind(component, view, R.layout.controller_password);
    }
}
