/*
 * Declares the views of the map-object bottom sheet (two images, three text fields and the root
 * layout) and the bindable ObjectMap that fills them. It also provides the static factories that
 * inflate or bind the `bottom_sheet_object` layout. The concrete subclass supplies `setObjectMap`
 * and the binding logic. Callers obtain an instance through `inflate` or `bind`, then set the map
 * object.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;
import ru.melvono.cars7.data.storage.database.ObjectMap;

public abstract class BottomSheetObjectBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final AppCompatImageView imageCar;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView titleObject;
    @NonNull
    public final TextView txtMessage;
    @NonNull
    public final TextView txtTrademark;
    @Bindable
    protected ObjectMap mObjectMap;

    /**
     * The view arguments must arrive already resolved from the layout. The local field count is
     * passed through to the parent.
     */
    protected BottomSheetObjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView image, AppCompatImageView imageCar, RelativeLayout rootView,
        TextView titleObject, TextView txtMessage, TextView txtTrademark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageCar = imageCar;
        this.rootView = rootView;
        this.titleObject = titleObject;
        this.txtMessage = txtMessage;
        this.txtTrademark = txtTrademark;
    }

    /**
     * Implementations store the object and schedule a rebind of the dependent views.
     */
    public abstract void setObjectMap(@Nullable ObjectMap objectMap);

    @Nullable
    public ObjectMap getObjectMap() {
        return mObjectMap;
    }

    @NonNull
    public static BottomSheetObjectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component. The new views attach to `root` only when
        // `attachToRoot` is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetObjectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated.
        return ViewDataBinding.<BottomSheetObjectBinding>inflateInternal(inflater, R.layout.bottom_sheet_object, root, attachToRoot, component);
    }

    @NonNull
    public static BottomSheetObjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BottomSheetObjectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and false, so the returned views are detached and sized without
        // parent layout params.
        return ViewDataBinding.<BottomSheetObjectBinding>inflateInternal(inflater, R.layout.bottom_sheet_object, null, false, component);
    }

    public static BottomSheetObjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetObjectBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of a `bottom_sheet_object` layout, and the result is
        // cast to this type.
        return (BottomSheetObjectBinding)bind(component, view, R.layout.bottom_sheet_object);
    }
}
