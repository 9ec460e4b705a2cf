/*
 * Holds typed references to the nine views of the controller_sign_in layout, among them a
 * MaskedEditText for the phone and a sign-in button, and creates instances through static inflate
 * and bind helpers. No bindable variables are declared, so callers use it only to reach views.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.controller_sign_in.
 * Both bind overloads cast what ViewDataBinding.bind returns for that layout.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import ru.melvono.cars7.R;

public abstract class ControllerSignInBinding extends ViewDataBinding {
  @NonNull
  public final View bgLanguage;

  @NonNull
  public final View bgNumber;

  @NonNull
  public final View bgPrefix;

  @NonNull
  public final AppCompatButton btnSignIn;

  @NonNull
  public final MaskedEditText etPhone;

  @NonNull
  public final ImageView flagImg;

  /**
   * The subclass fills this from a ConstraintLayout found by id below the root, not from the root
   * view itself.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final AppCompatTextView subTextTitle;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Only stores the views it is given. Which view reaches which parameter is fixed by the subclass
   * constructor.
   */
  protected ControllerSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgLanguage, View bgNumber, View bgPrefix, AppCompatButton btnSignIn,
      MaskedEditText etPhone, ImageView flagImg, ConstraintLayout rootContainer,
      AppCompatTextView subTextTitle, AppCompatTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgLanguage = bgLanguage;
    this.bgNumber = bgNumber;
    this.bgPrefix = bgPrefix;
    this.btnSignIn = btnSignIn;
    this.etPhone = etPhone;
    this.flagImg = flagImg;
    this.rootContainer = rootContainer;
    this.subTextTitle = subTextTitle;
    this.textTitle = textTitle;
  }

  /**
   * The three-argument forms follow LayoutInflater: root may be null, and attachToRoot decides
   * whether the inflated view is added to it.
   */
  @NonNull
  public static ControllerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControllerSignInBinding>inflateInternal(inflater, R.layout.controller_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static ControllerSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControllerSignInBinding>inflateInternal(inflater, R.layout.controller_sign_in, null, false, component);
  }

  public static ControllerSignInBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for views inflated from controller_sign_in.
   */
  @Deprecated
  public static ControllerSignInBinding bind(@NonNull View view, @Nullable Object component) {
    return (ControllerSignInBinding)bind(component, view, R.layout.controller_sign_in);
  }
}
