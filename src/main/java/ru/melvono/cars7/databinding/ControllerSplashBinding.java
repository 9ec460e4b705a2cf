/*
 * Gives typed access to the two views of controller_splash, a logo image and its RelativeLayout
 * container. Instances are created by inflating that layout or by binding an existing view, both
 * through ViewDataBinding. There are no bindable variables, so the object serves only as a holder
 * for the two views.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public abstract class ControllerSplashBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final RelativeLayout rootContainer;

  /**
   * Stores both views as given. The subclass takes imgLogo from slot 1 and rootContainer from the
   * root slot.
   */
  protected ControllerSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgLogo, RelativeLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLogo = imgLogo;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static ControllerSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument is passed through to inflateInternal. The non-deprecated overloads pass
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static ControllerSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControllerSplashBinding>inflateInternal(inflater, R.layout.controller_splash, root, attachToRoot, component);
  }

  @NonNull
  public static ControllerSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControllerSplashBinding>inflateInternal(inflater, R.layout.controller_splash, null, false, component);
  }

  public static ControllerSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from controller_splash.
   */
  @Deprecated
  public static ControllerSplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ControllerSplashBinding)bind(component, view, R.layout.controller_splash);
  }
}
