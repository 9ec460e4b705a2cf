/*
 * Links a BottomSheetPhoto to its inflated content view. The constructor finds the delete, camera
 * and gallery buttons and the title and stores them on the fragment. It also sets debounced
 * listeners that call onClickDelete, onClickCamera and onClickGallery. The button views are held
 * here so unbind can remove those listeners and clear the fragment's fields; unbind works once and
 * throws if repeated.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class BottomSheetPhoto_ViewBinding implements Unbinder {
  private BottomSheetPhoto target;

  private View deleteButtonView;

  private View cameraButtonView;

  private View galleryButtonView;

  /**
   * source is the view given to ButterKnife.bind. Each lookup throws if its id is absent or the
   * view is not the expected type, so the layout must contain all four views.
   */
  public BottomSheetPhoto_ViewBinding(final BottomSheetPhoto target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onClickDelete'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'mBtnCamera' and method 'onClickCamera'");
    target.mBtnCamera = Utils.castView(view, R.id.btn_camera, "field 'mBtnCamera'", Button.class);
    cameraButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'mBtnGallery' and method 'onClickGallery'");
    target.mBtnGallery = Utils.castView(view, R.id.btn_gallery, "field 'mBtnGallery'", Button.class);
    galleryButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGallery();
      }
    });
    target.mTitlePhoto = Utils.findRequiredViewAsType(source, R.id.title_photo, "field 'mTitlePhoto'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind fails at the check above rather than on the already cleared
    // button views.
    this.target = null;

    target.mBtnDelete = null;
    target.mBtnCamera = null;
    target.mBtnGallery = null;
    target.mTitlePhoto = null;

    // Removing the listeners breaks the link from each button back to the fragment through the
    // anonymous classes.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    cameraButtonView.setOnClickListener(null);
    cameraButtonView = null;
    galleryButtonView.setOnClickListener(null);
    galleryButtonView = null;
  }
}
