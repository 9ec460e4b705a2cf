/*
 * Exposes the seven views of the controller_cancel layout as final fields: a toolbar, status and
 * price labels, a cause list, a text for another cause, and a comment sheet. The fields are set
 * once, in the protected constructor. Static factories either inflate the layout or bind a view
 * that already exists. Overloads without a component use DataBindingUtil's default component and
 * forward to their deprecated twins, which call ViewDataBinding directly.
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
 * Binding for controller_cancel: the reservation state, the list of cancel causes and the comment
 * sheet. No variables.
 */
public abstract class ControllerCancelBinding extends ViewDataBinding {
    /**
     * A view type from the app's own ui.bottom_sheet package. The layout must declare this exact
     * class, or the cast in the implementing class fails.
     */
    @NonNull
    public final ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment bottomSheetComment;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listCause;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView otherCause;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtPrice;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtStatus;

    /**
     * Parameters follow alphabetical field order. txtPrice and txtStatus are both
     * AppCompatTextView, so passing them swapped would still compile and put each label in the
     * other's field.
     */
    protected ControllerCancelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment bottomSheetComment
        , androidx.recyclerview.widget.RecyclerView listCause
        , androidx.appcompat.widget.AppCompatTextView otherCause
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.appcompat.widget.AppCompatTextView txtPrice
        , androidx.appcompat.widget.AppCompatTextView txtStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetComment = bottomSheetComment;
        this.listCause = listCause;
        this.otherCause = otherCause;
        this.rootContainer = rootContainer;
        this.toolbar = toolbar;
        this.txtPrice = txtPrice;
        this.txtStatus = txtStatus;
    }

    @NonNull
    public static ControllerCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.controller_cancel and returns the binding created for it. When
        // attachToRoot is true, the inflated tree is added to root.
        return ViewDataBinding.<ControllerCancelBinding>inflateInternal(inflater, R.layout.controller_cancel, root, attachToRoot, component);
    }
    @NonNull
    public static ControllerCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ControllerCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the tree comes back unattached and its root's layout params are not
        // resolved against any container.
        return ViewDataBinding.<ControllerCancelBinding>inflateInternal(inflater, R.layout.controller_cancel, null, false, component);
    }
    public static ControllerCancelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ControllerCancelBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding match the view to controller_cancel before the result
        // is cast to this type.
        return (ControllerCancelBinding)bind(component, view, R.layout.controller_cancel);
    }
}
