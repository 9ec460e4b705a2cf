/*
 * Binds the tariff_list layout, which has no data variables: it only holds final references to a
 * background view, a dot row, a ViewPager, a root container and another view. The static inflate
 * and bind factories give ViewDataBinding the layout id R.layout.tariff_list, and it returns the
 * binding made for that layout. The callers then work on the exposed views directly.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ru.melvono.cars7.R;

public abstract class TariffListBinding extends ViewDataBinding {
  /**
   * Each field is final and is set once in the constructor, from the parameter of the same name.
   */
  @NonNull
  public final View bgTariff;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final View viewTariff;

  /**
   * The view arguments are stored one-to-one in parameter order; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected TariffListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgTariff, LinearLayout layoutDots, ViewPager pager, ConstraintLayout rootContainer,
      View viewTariff) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgTariff = bgTariff;
    this.layoutDots = layoutDots;
    this.pager = pager;
    this.rootContainer = rootContainer;
    this.viewTariff = viewTariff;
  }

  @NonNull
  public static TariffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TariffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.tariff_list through inflateInternal with the given component.
    return ViewDataBinding.<TariffListBinding>inflateInternal(inflater, R.layout.tariff_list, root, attachToRoot, component);
  }

  @NonNull
  public static TariffListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TariffListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TariffListBinding>inflateInternal(inflater, R.layout.tariff_list, null, false, component);
  }

  @NonNull
  public static TariffListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TariffListBinding bind(@NonNull View view, @Nullable Object component) {
    return (TariffListBinding) bind(component, view, R.layout.tariff_list);
  }
}
