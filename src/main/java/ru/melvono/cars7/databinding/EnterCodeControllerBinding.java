/*
 * Exposes the enter_code_controller views and the included custom_keyboard layout, which is held
 * as its own CustomKeyboardBinding. Static factories inflate or bind that layout and cast the
 * result to this type. The constructor stores each view in a final field and registers the
 * keyboard binding as contained in this one. Factories without a component argument forward to
 * their deprecated twins with the default component.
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

public abstract class EnterCodeControllerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSetCode;
    @NonNull
    public final ru.melvono.cars7.ui.custom_views.DotCodeView containerCode;
    /**
     * A nested binding rather than a view; its own fields give access to the keyboard's views.
     */
    @NonNull
    public final CustomKeyboardBinding incKeyboard;
    /**
     * Root of the layout; the subclass passes slot 0 here.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitle;
    @NonNull
    public final TextView titlePassword;
    @NonNull
    public final TextView txtTime;

    protected EnterCodeControllerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnSetCode
        , ru.melvono.cars7.ui.custom_views.DotCodeView containerCode
        , CustomKeyboardBinding incKeyboard
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , androidx.appcompat.widget.AppCompatTextView subtitle
        , TextView titlePassword
        , TextView txtTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSetCode = btnSetCode;
        this.containerCode = containerCode;
        this.incKeyboard = incKeyboard;
        // Registers incKeyboard as a binding contained in this one, tying the child to this
        // parent.
        setContainedBinding(this.incKeyboard);
        this.rootContainer = rootContainer;
        this.subtitle = subtitle;
        this.titlePassword = titlePassword;
        this.txtTime = txtTime;
    }

    @NonNull
    public static EnterCodeControllerBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EnterCodeControllerBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false uses root only to build layout params.
        return (EnterCodeControllerBinding)ViewDataBinding.<EnterCodeControllerBinding>inflateInternal(inflater, R.layout.enter_code_controller, root, attachToRoot, component);
    }
    @NonNull
    public static EnterCodeControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EnterCodeControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is inflated without parent layout params and left
        // detached.
        return (EnterCodeControllerBinding)ViewDataBinding.<EnterCodeControllerBinding>inflateInternal(inflater, R.layout.enter_code_controller, null, false, component);
    }
    public static EnterCodeControllerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EnterCodeControllerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects a view inflated from enter_code_controller; the layout id tells the base bind
        // which binding to build.
        return (EnterCodeControllerBinding)bind(component, view, R.layout.enter_code_controller);
    }
}
