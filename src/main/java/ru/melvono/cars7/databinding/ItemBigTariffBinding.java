/*
 * Holds typed references to five views of the item_big_tariff layout and offers static factories
 * that inflate that layout or bind an existing view, casting the result to this type. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to their deprecated twins, which
 * call ViewDataBinding with R.layout.item_big_tariff.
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

public abstract class ItemBigTariffBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerPrice;
    @NonNull
    public final android.widget.ImageView imgArrow;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView txtTitle;

    /**
     * Parameters run alphabetically by field name, and a subclass must pass views in that order.
     * textDescription and txtTitle share TextView, so a swap would still compile.
     */
    protected ItemBigTariffBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnNext
        , androidx.constraintlayout.widget.ConstraintLayout containerPrice
        , android.widget.ImageView imgArrow
        , TextView textDescription
        , TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.containerPrice = containerPrice;
        this.imgArrow = imgArrow;
        this.textDescription = textDescription;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static ItemBigTariffBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBigTariffBinding inflate (@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root; false uses root only for layout params.
        return (ItemBigTariffBinding)ViewDataBinding.<ItemBigTariffBinding>inflateInternal(inflater, R.layout.item_big_tariff, root, attachToRoot, component);
    }
    @NonNull
    public static ItemBigTariffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemBigTariffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attachment, the root gets no parent layout params.
        return (ItemBigTariffBinding)ViewDataBinding.<ItemBigTariffBinding>inflateInternal(inflater, R.layout.item_big_tariff, null, false, component);
    }
    public static ItemBigTariffBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemBigTariffBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Expects a view inflated from item_big_tariff; the layout id selects the binding built.
        return (ItemBigTariffBinding)bind(component, view, R.layout.item_big_tariff);
    }
}
