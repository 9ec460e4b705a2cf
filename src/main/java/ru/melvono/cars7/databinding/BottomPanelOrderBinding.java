/*
 * Typed view holder for the bottom_panel_order layout, exposing two slide buttons, the panel and
 * its text, plus a bindable Lease that drives their labels and icons. Factories funnel into
 * inflateInternal or bind with R.layout.bottom_panel_order, the non-deprecated overloads supplying
 * the default binding component. BottomPanelOrderBindingImpl implements setLease and does the
 * actual view updates.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.ui.custom_views.buttons.SlideButton;

public abstract class BottomPanelOrderBinding extends ViewDataBinding {
    @NonNull
    public final SlideButton bottomBtn;
    @NonNull
    public final ConstraintLayout bottomPanel;
    @NonNull
    public final AppCompatTextView bottomText;
    @NonNull
    public final SlideButton topBtn;
    /**
     * Current lease, null until setLease is called; it is protected so the implementation writes
     * it directly.
     */
    @Bindable
    protected Lease mLease;

    /**
     * Views must arrive in the order bottom button, panel, text, top button.
     */
    protected BottomPanelOrderBinding(Object bindingComponent, View root_, int localFieldCount
        , SlideButton bottomBtn
        , ConstraintLayout bottomPanel
        , AppCompatTextView bottomText
        , SlideButton topBtn
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.bottomBtn = bottomBtn;
        this.bottomPanel = bottomPanel;
        this.bottomText = bottomText;
        this.topBtn = topBtn;
    }

    /**
     * May return null, which the implementation treats like a lease with status 0.
     */
    public @Nullable Lease getLease() {
        return mLease;
    }

    public static BottomPanelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomPanelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (BottomPanelOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_panel_order, root, attachToRoot, bindingComponent);
    }
    public static BottomPanelOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomPanelOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the view is not attached.
        return (BottomPanelOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottom_panel_order, null, false, bindingComponent);
    }
    public static BottomPanelOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomPanelOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated bottom_panel_order view instead of creating one.
        return (BottomPanelOrderBinding)bind(bindingComponent, view, R.layout.bottom_panel_order);
    }
    /**
     * Implementations store the lease and schedule a rebind; the new labels appear only after
     * executeBindings runs.
     */
    public abstract void setLease(@Nullable Lease Lease);
}
