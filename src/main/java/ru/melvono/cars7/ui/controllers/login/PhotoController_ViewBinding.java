/*
 * Binds the views of a PhotoController's layout to that controller's fields and sends clicks on
 * eleven views to its methods, each through a debouncing listener. The constructor looks up every
 * view under the source view, casting the ones stored in typed fields. It keeps each clickable
 * view in a field of its own so that unbind can later detach the listener. unbind clears the
 * controller's fields and all eleven listeners, and can run only once, because a second call
 * throws.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;

import ru.melvono.cars7.R;

public class PhotoController_ViewBinding implements Unbinder {
  /**
   * The controller being filled in. It becomes null in unbind, which is how a repeated unbind is
   * detected.
   */
  private PhotoController target;

  /**
   * Each of these view fields holds one clickable view so that unbind can remove its listener.
   * Views that are bound only as fields, such as the camera or the toolbar, have no listener and
   * are not kept here.
   */
  private View view7f0a00b3;

  private View view7f0a00bb;

  private View view7f0a00a6;

  private View view7f0a0099;

  private View view7f0a0097;

  private View view7f0a01db;

  private View view7f0a0391;

  private View view7f0a01e3;

  private View view7f0a03b5;

  private View view7f0a01e4;

  private View view7f0a03b6;

  public PhotoController_ViewBinding(final PhotoController target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or if the view is not of the
    // given class. The quoted description names the member in that error, so every id here must
    // exist in the layout that is passed in.
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraView'", CameraView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContainerPhoto = Utils.findRequiredViewAsType(source, R.id.container_photo, "field 'mContainerPhoto'", RelativeLayout.class);
    // The lookup and the cast are split because the same untyped view gets both the field and the
    // click listener. The description names both members so that a failure points at each of them.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view7f0a00b3 = view;
    // ButterKnife's debouncing listener drops a click that comes right after an earlier one, until
    // the main thread re-enables clicks. A quick double tap therefore reaches onClickNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mBtnReset' and method 'onClickReset'");
    target.mBtnReset = Utils.castView(view, R.id.btn_reset, "field 'mBtnReset'", Button.class);
    view7f0a00bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    target.mImageMask = Utils.findRequiredViewAsType(source, R.id.image_selfie, "field 'mImageMask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_gallery, "field 'mBtnGallery' and method 'getPictureFromGallery'");
    target.mBtnGallery = Utils.castView(view, R.id.btn_gallery, "field 'mBtnGallery'", ImageButton.class);
    view7f0a00a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPictureFromGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_camera, "field 'mBtnChangeCamera' and method 'onChangeCamera'");
    target.mBtnChangeCamera = Utils.castView(view, R.id.btn_change_camera, "field 'mBtnChangeCamera'", ImageView.class);
    view7f0a0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCamera();
      }
    });
    target.mContainerFlash = Utils.findRequiredViewAsType(source, R.id.container_flash, "field 'mContainerFlash'", RelativeLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'mBtnCamera' and method 'getPicture'");
    target.mBtnCamera = Utils.castView(view, R.id.btn_camera, "field 'mBtnCamera'", ImageButton.class);
    view7f0a0097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPicture();
      }
    });
    target.mPreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreview'", ImageView.class);
    target.mContainerGallery = Utils.findRequiredViewAsType(source, R.id.container_gallery, "field 'mContainerGallery'", LinearLayout.class);
    // The image and the text of each flash option (auto, off, on) are bound for clicks only and
    // set no field on the controller. Each one calls its own method.
    view = Utils.findRequiredView(source, R.id.img_auto, "method 'onClickAutoImg'");
    view7f0a01db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_auto, "method 'onClickAutoTxt'");
    view7f0a0391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoTxt();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_off, "method 'onClickOffImg'");
    view7f0a01e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOffImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_off, "method 'onClickOffTxt'");
    view7f0a03b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOffTxt();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_on, "method 'onClickOnImg'");
    view7f0a01e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_on, "method 'onClickTxtOn'");
    view7f0a03b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTxtOn();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoController target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are dropped so the controller holds no views after its layout is gone.
    // Any later use of these fields will see null.
    target.mCameraView = null;
    target.mToolbar = null;
    target.mContainerPhoto = null;
    target.mBtnNext = null;
    target.mBtnReset = null;
    target.mImageMask = null;
    target.mBtnGallery = null;
    target.mBtnChangeCamera = null;
    target.mContainerFlash = null;
    target.mMainContainer = null;
    target.mBtnCamera = null;
    target.mPreview = null;
    target.mContainerGallery = null;

    // The anonymous listeners capture the target. Removing them cuts the link from the views back
    // to the controller, and nulling the field lets the view go.
    view7f0a00b3.setOnClickListener(null);
    view7f0a00b3 = null;
    view7f0a00bb.setOnClickListener(null);
    view7f0a00bb = null;
    view7f0a00a6.setOnClickListener(null);
    view7f0a00a6 = null;
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
    view7f0a0097.setOnClickListener(null);
    view7f0a0097 = null;
    view7f0a01db.setOnClickListener(null);
    view7f0a01db = null;
    view7f0a0391.setOnClickListener(null);
    view7f0a0391 = null;
    view7f0a01e3.setOnClickListener(null);
    view7f0a01e3 = null;
    view7f0a03b5.setOnClickListener(null);
    view7f0a03b5 = null;
    view7f0a01e4.setOnClickListener(null);
    view7f0a01e4 = null;
    view7f0a03b6.setOnClickListener(null);
    view7f0a03b6 = null;
  }
}
