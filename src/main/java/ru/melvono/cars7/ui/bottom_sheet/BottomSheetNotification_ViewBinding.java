/*
 * Connects a BottomSheetNotification to its inflated layout. It assigns seven required view
 * fields, sends close-button clicks to onClickClose through a debouncing listener, and forwards
 * every touch on the move handle to moveNotification. unbind nulls those fields and detaches both
 * listeners. The one-argument constructor searches the target itself. A missing required view or a
 * view of the wrong type makes the lookup fail rather than leave a null field.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvono.cars7.R;

public class BottomSheetNotification_ViewBinding implements Unbinder {
  private BottomSheetNotification target;

  private View btnCloseView;

  private View moveView;

  public BottomSheetNotification_ViewBinding(BottomSheetNotification target) {
    this(target, target);
  }

  public BottomSheetNotification_ViewBinding(final BottomSheetNotification target, View source) {
    this.target = target;

    View view;
    target.mListNotification = Utils.findRequiredViewAsType(source, R.id.list_notification, "field 'mListNotification'", RecyclerView.class);
    target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'mImgArrow'", ImageView.class);
    target.mTitlePush = Utils.findRequiredViewAsType(source, R.id.title_push, "field 'mTitlePush'", AppCompatTextView.class);
    // The close button is looked up once as a plain View and then cast, so the same instance
    // becomes both the mBtnClose field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onClickClose'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    target.mBgView = Utils.findRequiredView(source, R.id.bg_view, "field 'mBgView'");
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mViewLoad = Utils.findRequiredViewAsType(source, R.id.view_load, "field 'mViewLoad'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.move_view, "method 'moveNotification'");
    moveView = view;
    // The handle's touch result comes straight from moveNotification, so the target decides
    // whether each event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.moveNotification(v, event);
      }
    });
  }

  @Override
  public void unbind() {
    BottomSheetNotification target = this.target;
    // Only the first unbind succeeds. Later calls throw because the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListNotification = null;
    target.mImgArrow = null;
    target.mTitlePush = null;
    target.mBtnClose = null;
    target.mBgView = null;
    target.mShimmerFrameLayout = null;
    target.mViewLoad = null;

    // Detaching both listeners drops their captured target reference, so the views no longer route
    // events to a released sheet.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    moveView.setOnTouchListener(null);
    moveView = null;
  }
}
