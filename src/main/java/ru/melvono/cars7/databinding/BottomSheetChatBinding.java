/*
 * Exposes the camera and gallery buttons and the title text of the bottom_sheet_chat layout as
 * final fields, with static inflate and bind factories that return the concrete binding. The
 * layout declares no bindable variables, so callers inflate it and then attach listeners or text
 * to these fields directly.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.melvono.cars7.R;

public abstract class BottomSheetChatBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnGallery;

  @NonNull
  public final TextView titlePhoto;

  /**
   * Stores the views the subclass located; each reference is assigned once and never changes
   * afterwards.
   */
  protected BottomSheetChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCamera, Button btnGallery, TextView titlePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.titlePhoto = titlePhoto;
  }

  @NonNull
  public static BottomSheetChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the new
    // views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetChatBinding>inflateInternal(inflater, R.layout.bottom_sheet_chat, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller must add the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetChatBinding>inflateInternal(inflater, R.layout.bottom_sheet_chat, null, false, component);
  }

  public static BottomSheetChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from bottom_sheet_chat, since the result is cast to this binding type.
    return (BottomSheetChatBinding)bind(component, view, R.layout.bottom_sheet_chat);
  }
}
