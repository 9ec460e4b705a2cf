/*
 * Declares the typed handle for the dot_code_view layout: four dot views and four text views held
 * in final fields. Static factories inflate the layout or bind an existing view and cast the
 * result to this type. Each factory without a component argument forwards to its deprecated twin
 * with DataBindingUtil.getDefaultComponent(), and that twin calls into ViewDataBinding with
 * R.layout.dot_code_view.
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

public abstract class DotCodeViewBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View dotFour;
    @NonNull
    public final android.view.View dotOne;
    @NonNull
    public final android.view.View dotThree;
    @NonNull
    public final android.view.View dotTwo;
    @NonNull
    public final TextView txtFour;
    @NonNull
    public final TextView txtOne;
    @NonNull
    public final TextView txtThree;
    @NonNull
    public final TextView txtTwo;

    /**
     * Subclasses supply each view already cast, in this parameter order: the dots, then the texts,
     * each group sorted by name.
     */
    protected DotCodeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View dotFour
        , android.view.View dotOne
        , android.view.View dotThree
        , android.view.View dotTwo
        , TextView txtFour
        , TextView txtOne
        , TextView txtThree
        , TextView txtTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotFour = dotFour;
        this.dotOne = dotOne;
        this.dotThree = dotThree;
        this.dotTwo = dotTwo;
        this.txtFour = txtFour;
        this.txtOne = txtOne;
        this.txtThree = txtThree;
        this.txtTwo = txtTwo;
    }

    @NonNull
    public static DotCodeViewBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DotCodeViewBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only supplies layout params, and the returned root is
        // left detached.
        return (DotCodeViewBinding)ViewDataBinding.<DotCodeViewBinding>inflateInternal(inflater, R.layout.dot_code_view, root, attachToRoot, component);
    }
    @NonNull
    public static DotCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DotCodeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is inflated without parent layout params and not
        // attached.
        return (DotCodeViewBinding)ViewDataBinding.<DotCodeViewBinding>inflateInternal(inflater, R.layout.dot_code_view, null, false, component);
    }
    public static DotCodeViewBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DotCodeViewBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects a view inflated from dot_code_view; the base bind uses this layout id to pick
        // the binding it builds.
        return (DotCodeViewBinding)bind(component, view, R.layout.dot_code_view);
    }
}
