/*
 * Exposes the twelve keys and the container of the custom_keyboard layout as final typed fields,
 * set once from views a subclass finds. It also provides static inflate and bind entry points.
 * Digit keys are text buttons while the fingerprint and backspace keys are image buttons, which is
 * why their field types differ.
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
 * Binding for custom_keyboard, the digit keyboard with fingerprint and backspace keys. No
 * variables.
 */
public abstract class CustomKeyboardBinding extends ViewDataBinding {
    /**
     * An image button, unlike the ten digit keys, which are text buttons.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnBackspace;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnEight;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnFingerprint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnFive;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnFour;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnNine;
    /**
     * Digit fields are in alphabetical order, so One to Nine are not contiguous here.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnOne;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSeven;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSix;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnThree;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnTwo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnZero;
    /**
     * The keyboard's root container; the subclass passes its slot 0.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerKeyboard;

    /**
     * Parameters keep the alphabetical field order, and most share one type. Passing two digit
     * keys in swapped order would therefore compile yet bind the wrong buttons.
     */
    protected CustomKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageButton btnBackspace
        , androidx.appcompat.widget.AppCompatButton btnEight
        , androidx.appcompat.widget.AppCompatImageButton btnFingerprint
        , androidx.appcompat.widget.AppCompatButton btnFive
        , androidx.appcompat.widget.AppCompatButton btnFour
        , androidx.appcompat.widget.AppCompatButton btnNine
        , androidx.appcompat.widget.AppCompatButton btnOne
        , androidx.appcompat.widget.AppCompatButton btnSeven
        , androidx.appcompat.widget.AppCompatButton btnSix
        , androidx.appcompat.widget.AppCompatButton btnThree
        , androidx.appcompat.widget.AppCompatButton btnTwo
        , androidx.appcompat.widget.AppCompatButton btnZero
        , androidx.constraintlayout.widget.ConstraintLayout containerKeyboard
    ) {
        // Every field is assigned once, after super returns, and never again.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackspace = btnBackspace;
        this.btnEight = btnEight;
        this.btnFingerprint = btnFingerprint;
        this.btnFive = btnFive;
        this.btnFour = btnFour;
        this.btnNine = btnNine;
        this.btnOne = btnOne;
        this.btnSeven = btnSeven;
        this.btnSix = btnSix;
        this.btnThree = btnThree;
        this.btnTwo = btnTwo;
        this.btnZero = btnZero;
        this.containerKeyboard = containerKeyboard;
    }

    /**
     * Delegates with the default component, which is null unless one was set on DataBindingUtil.
     */
    @NonNull
    public static CustomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates custom_keyboard under root and returns its binding. With
     * attachToRoot false, the view is not added to root.
     */
    @NonNull
    @Deprecated
    public static CustomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomKeyboardBinding>inflateInternal(inflater, R.layout.custom_keyboard, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach.
     */
    @NonNull
    public static CustomKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CustomKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CustomKeyboardBinding>inflateInternal(inflater, R.layout.custom_keyboard, null, false, component);
    }
    /**
     * Binds a view that already holds this layout, using the default component.
     */
    public static CustomKeyboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on the layout id being custom_keyboard.
     */
    @Deprecated
    public static CustomKeyboardBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomKeyboardBinding)bind(component, view, R.layout.custom_keyboard);
    }
}
