/*
 * Collects the thirteen views of the controller_support layout into public final fields. These
 * include a ChatRecyclerView, a second RecyclerView, an edit text, a send text view and a keyboard
 * toggle image. Instances come from the static inflate overloads, which inflate
 * R.layout.controller_support, or from bind on a view already built from that layout. Both paths
 * go through ViewDataBinding, which picks the concrete class. No bindable variables are declared,
 * so all interaction with the screen goes through these fields.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.custom_views.ChatRecyclerView;

public abstract class ControllerSupportBinding extends ViewDataBinding {
  @NonNull
  public final View bg;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final AppCompatImageView clip;

  @NonNull
  public final RelativeLayout containerKeyboard;

  @NonNull
  public final LinearLayout containerList;

  @NonNull
  public final View line;

  @NonNull
  public final ChatRecyclerView listChat;

  @NonNull
  public final RecyclerView listKeyboard;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final AppCompatEditText message;

  @NonNull
  public final AppCompatTextView send;

  @NonNull
  public final AppCompatImageView switchKeyboard;

  @NonNull
  public final Toolbar toolbar;

  protected ControllerSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bg, View bgBottom, AppCompatImageView clip, RelativeLayout containerKeyboard,
      LinearLayout containerList, View line, ChatRecyclerView listChat,
      RecyclerView listKeyboard, ConstraintLayout mainContainer, AppCompatEditText message,
      AppCompatTextView send, AppCompatImageView switchKeyboard, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.bgBottom = bgBottom;
    this.clip = clip;
    this.containerKeyboard = containerKeyboard;
    this.containerList = containerList;
    this.line = line;
    this.listChat = listChat;
    this.listKeyboard = listKeyboard;
    this.mainContainer = mainContainer;
    this.message = message;
    this.send = send;
    this.switchKeyboard = switchKeyboard;
    this.toolbar = toolbar;
  }

  /**
   * Passes the default component from DataBindingUtil, so a component registered there, if any, is
   * used during inflation.
   */
  @NonNull
  public static ControllerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ControllerSupportBinding>inflateInternal(inflater, R.layout.controller_support, root, attachToRoot, component);
  }

  @NonNull
  public static ControllerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent and attachToRoot false, the resulting root is unattached and gets no layout
   * parameters from a container.
   */
  @NonNull
  @Deprecated
  public static ControllerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControllerSupportBinding>inflateInternal(inflater, R.layout.controller_support, null, false, component);
  }

  public static ControllerSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for controller_support. The cast holds only if the
   * view was inflated from that layout.
   */
  @Deprecated
  public static ControllerSupportBinding bind(@NonNull View view, @Nullable Object component) {
    return (ControllerSupportBinding)bind(component, view, R.layout.controller_support);
  }
}
