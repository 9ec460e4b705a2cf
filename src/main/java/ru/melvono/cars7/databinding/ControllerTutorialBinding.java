/*
 * Holds typed handles for the five views of the controller_tutorial layout, plus the static
 * inflate and bind entry points for it. The protected constructor stores each view a subclass
 * passes in a final field. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.controller_tutorial. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import ru.melvono.cars7.R;

/**
 * Abstract, so a binding comes only from a subclass; callers get one through the static methods
 * below.
 */
public abstract class ControllerTutorialBinding extends ViewDataBinding {
  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout layoutDots;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final AppCompatTextView skip;

  /**
   * Parameters follow field name order, and a subclass passes the views by position, so its
   * argument order must match.
   */
  protected ControllerTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNext, LinearLayout layoutDots, ViewPager pager, RelativeLayout rootContainer,
      AppCompatTextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.layoutDots = layoutDots;
    this.pager = pager;
    this.rootContainer = rootContainer;
    this.skip = skip;
  }

  @NonNull
  public static ControllerTutorialBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ControllerTutorialBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates the layout and returns its binding; root is either the parent the tree joins or
    // only the source of layout parameters, depending on attachToRoot.
    return ViewDataBinding.<ControllerTutorialBinding>inflateInternal(inflater, R.layout.controller_tutorial, root, attachToRoot, component);
  }

  @NonNull
  public static ControllerTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ControllerTutorialBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and false, the caller has to attach getRoot() itself.
    return ViewDataBinding.<ControllerTutorialBinding>inflateInternal(inflater, R.layout.controller_tutorial, null, false, component);
  }

  public static ControllerTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ControllerTutorialBinding bind(@NonNull View view, Object component) {
    // Returns the binding for a view already inflated from controller_tutorial.
    return (ControllerTutorialBinding)bind(component, view, R.layout.controller_tutorial);
  }
}
