/*
 * Exposes the two views of the `button_radar` layout, an image button and its text label, and
 * provides factories that inflate or bind that layout. There are no bindable variables, so callers
 * set content on the two public fields directly. The constructor receives the views already
 * resolved and stores them as final fields.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public abstract class ButtonRadarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton imgBtnRadar;
    @NonNull
    public final AppCompatTextView txtRadar;

    /**
     * The image button comes before the text view, and a concrete subclass must pass them in that
     * order.
     */
    protected ButtonRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageButton imgBtnRadar, AppCompatTextView txtRadar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBtnRadar = imgBtnRadar;
        this.txtRadar = txtRadar;
    }

    @NonNull
    public static ButtonRadarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the deprecated overload with the default component. The view attaches
        // to `root` only when `attachToRoot` is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonRadarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ButtonRadarBinding>inflateInternal(inflater, R.layout.button_radar, root, attachToRoot, component);
    }

    @NonNull
    public static ButtonRadarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonRadarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the root stays detached until the caller adds it.
        return ViewDataBinding.<ButtonRadarBinding>inflateInternal(inflater, R.layout.button_radar, null, false, component);
    }

    public static ButtonRadarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonRadarBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a `button_radar` layout, and the result is cast
        // to this type.
        return (ButtonRadarBinding)bind(component, view, R.layout.button_radar);
    }
}
