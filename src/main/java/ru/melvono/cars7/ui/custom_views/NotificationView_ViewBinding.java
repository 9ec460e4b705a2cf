/*
 * Connects NotificationView's annotated fields and handlers to its layout. The constructor looks
 * up each required view by id under source and stores it in the target's fields. It also attaches
 * a debounced click listener that calls onClickHide and a touch listener that forwards to
 * onMovePanel. unbind clears the fields and listeners and can run only once.
 */
package ru.melvono.cars7.ui.custom_views;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class NotificationView_ViewBinding implements Unbinder {
  private NotificationView target;

  private View hideNotificationView;

  private View rootContainerView;

  public NotificationView_ViewBinding(NotificationView target) {
    // Uses the view itself as the place to search for its children.
    this(target, target);
  }

  public NotificationView_ViewBinding(final NotificationView target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hide_notification, "field 'mHideNotification' and method 'onClickHide'");
    target.mHideNotification = Utils.castView(view, R.id.hide_notification, "field 'mHideNotification'", TextView.class);
    hideNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickHide();
      }
    });
    view = Utils.findRequiredView(source, R.id.root_container, "field 'mRootContainer' and method 'onMovePanel'");
    target.mRootContainer = view;
    rootContainerView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // The handler's return value decides whether the touch stream is consumed.
        return target.onMovePanel(touchedView, event);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mText = null;
    target.mHideNotification = null;
    target.mRootContainer = null;

    hideNotificationView.setOnClickListener(null);
    hideNotificationView = null;
    rootContainerView.setOnTouchListener(null);
    rootContainerView = null;
  }
}
