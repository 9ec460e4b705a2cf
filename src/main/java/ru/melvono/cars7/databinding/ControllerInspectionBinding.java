/*
 * Exposes every view of the controller_inspection layout as a final, non-null field and supplies
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Each inflate overload without a component argument passes DataBindingUtil's default component to
 * its deprecated twin. That twin calls ViewDataBinding.inflateInternal with
 * R.layout.controller_inspection, and bind follows the same two-step pattern. The constructor is
 * protected, so instances come from those factories through a concrete subclass that hands over
 * each view in a fixed parameter order.
 */
package ru.melvono.cars7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment;
import ru.melvono.cars7.ui.dialog.BigDialog;
import ru.melvono.cars7.ui.dialog.RightDialog;

/**
 * Holds no data variables, only view references, so callers read widgets straight from these
 * fields after inflate or bind.
 */
public abstract class ControllerInspectionBinding extends ViewDataBinding {
  @NonNull
  public final BottomSheetComment bottomSheetComment;

  @NonNull
  public final Button btnBottom;

  @NonNull
  public final LinearLayout btnTakePhoto;

  @NonNull
  public final Button btnTop;

  @NonNull
  public final AppCompatCheckBox checkboxCtc;

  @NonNull
  public final AppCompatCheckBox checkboxFolder;

  @NonNull
  public final AppCompatCheckBox checkboxFuelCard;

  @NonNull
  public final AppCompatCheckBox checkboxOsago;

  @NonNull
  public final ConstraintLayout containerChecked;

  @NonNull
  public final ConstraintLayout containerDocs;

  @NonNull
  public final BigDialog dialog;

  @NonNull
  public final AppCompatTextView dotCtc;

  @NonNull
  public final AppCompatTextView dotFuelCard;

  @NonNull
  public final AppCompatTextView dotInstruction;

  @NonNull
  public final AppCompatTextView dotOsago;

  @NonNull
  public final RecyclerView listPhoto;

  @NonNull
  public final RightDialog rightDialog;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView textCtc;

  @NonNull
  public final AppCompatTextView textInstruction;

  @NonNull
  public final AppCompatTextView textOther;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView textTimer;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView titleList;

  @NonNull
  public final AppCompatTextView titleTakeBtn;

  @NonNull
  public final AppCompatTextView topBtnText;

  @NonNull
  public final View viewProgress;

  @NonNull
  public final View viewRedProgress;

  /**
   * Views arrive in the same alphabetical order as the fields. Swapping two arguments of the same
   * type, such as checkboxCtc and checkboxFolder, still compiles but wires the wrong widget.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ControllerInspectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetComment bottomSheetComment, Button btnBottom, LinearLayout btnTakePhoto,
      Button btnTop, AppCompatCheckBox checkboxCtc, AppCompatCheckBox checkboxFolder,
      AppCompatCheckBox checkboxFuelCard, AppCompatCheckBox checkboxOsago,
      ConstraintLayout containerChecked, ConstraintLayout containerDocs, BigDialog dialog,
      AppCompatTextView dotCtc, AppCompatTextView dotFuelCard, AppCompatTextView dotInstruction,
      AppCompatTextView dotOsago, RecyclerView listPhoto, RightDialog rightDialog,
      ConstraintLayout rootContainer, NestedScrollView scrollView, AppCompatTextView textCtc,
      AppCompatTextView textInstruction, AppCompatTextView textOther, AppCompatTextView textStatus,
      AppCompatTextView textTimer, AppCompatTextView textTitle, AppCompatTextView titleList,
      AppCompatTextView titleTakeBtn, AppCompatTextView topBtnText, View viewProgress,
      View viewRedProgress) {
    // The base class must be set up first, since it keeps the root view and the binding component
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetComment = bottomSheetComment;
    this.btnBottom = btnBottom;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTop = btnTop;
    this.checkboxCtc = checkboxCtc;
    this.checkboxFolder = checkboxFolder;
    this.checkboxFuelCard = checkboxFuelCard;
    this.checkboxOsago = checkboxOsago;
    this.containerChecked = containerChecked;
    this.containerDocs = containerDocs;
    this.dialog = dialog;
    this.dotCtc = dotCtc;
    this.dotFuelCard = dotFuelCard;
    this.dotInstruction = dotInstruction;
    this.dotOsago = dotOsago;
    this.listPhoto = listPhoto;
    this.rightDialog = rightDialog;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.textCtc = textCtc;
    this.textInstruction = textInstruction;
    this.textOther = textOther;
    this.textStatus = textStatus;
    this.textTimer = textTimer;
    this.textTitle = textTitle;
    this.titleList = titleList;
    this.titleTakeBtn = titleTakeBtn;
    this.topBtnText = topBtnText;
    this.viewProgress = viewProgress;
    this.viewRedProgress = viewRedProgress;
  }

  /**
   * With a parent, the layout takes its layout params from root, and attachToRoot decides whether
   * the new tree is also added to it.
   */
  @NonNull
  public static ControllerInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.controller_inspection through DataBindingUtil and returns
    // the binding typed as this class.
    return ViewDataBinding.<ControllerInspectionBinding>inflateInternal(inflater, R.layout.controller_inspection, root, attachToRoot, component);
  }

  @NonNull
  public static ControllerInspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the no-parent overload below, so the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerInspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates without a parent and without attaching, so the caller must
    // add getRoot() to a container itself.
    return ViewDataBinding.<ControllerInspectionBinding>inflateInternal(inflater, R.layout.controller_inspection, null, false, component);
  }

  /**
   * For a view already inflated from controller_inspection, this uses the default component.
   */
  public static ControllerInspectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControllerInspectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or builds the binding for view against controller_inspection, and the
    // cast narrows it to this type.
    return (ControllerInspectionBinding)bind(component, view, R.layout.controller_inspection);
  }
}
