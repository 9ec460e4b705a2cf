/*
 * Gives typed access to the comment bottom sheet: the back icon, the cancel button, the comment
 * input, a divider view and the comment list, plus static inflate and bind factories. No bindable
 * variables exist, so a caller inflates the sheet and works with these fields directly.
 * listComment, being a RecyclerView, shows no rows until it is given an adapter and a layout
 * manager.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.melvono.cars7.R;

public abstract class BottomSheetCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView listComment;

  /**
   * line is held as a plain View, so only View methods can be called on it without a cast.
   */
  protected BottomSheetCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView back, Button btnCancel, AppCompatEditText etComment, View line,
      RecyclerView listComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnCancel = btnCancel;
    this.etComment = etComment;
    this.line = line;
    this.listComment = listComment;
  }

  @NonNull
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot decides whether the
    // inflated views are added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetCommentBinding>inflateInternal(inflater, R.layout.bottom_sheet_comment, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place getRoot() into a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetCommentBinding>inflateInternal(inflater, R.layout.bottom_sheet_comment, null, false, component);
  }

  public static BottomSheetCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from bottom_sheet_comment, because the result is cast to this binding
    // type.
    return (BottomSheetCommentBinding)bind(component, view, R.layout.bottom_sheet_comment);
  }
}
