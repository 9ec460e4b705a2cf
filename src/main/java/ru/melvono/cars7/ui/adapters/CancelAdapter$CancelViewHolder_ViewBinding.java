/*
 * ButterKnife binding for one cancel-cause row. The constructor stores the text_cause view on the
 * holder and routes container_cause clicks to onClickCause through a debouncing listener. unbind
 * reverses both steps and may be called only once.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class CancelAdapter$CancelViewHolder_ViewBinding implements Unbinder {
  private CancelAdapter.CancelViewHolder target;

  private View view7f0a00fd;

  @UiThread
  public CancelAdapter$CancelViewHolder_ViewBinding(final CancelAdapter.CancelViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTextCause = Utils.findRequiredViewAsType(source, R.id.text_cause, "field 'mTextCause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_cause, "method 'onClickCause'");
    view7f0a00fd = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap triggers onClickCause once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCause();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAdapter.CancelViewHolder target = this.target;
    // The first unbind nulls target, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextCause = null;

    // Clearing the listener drops the reference from the view back to the holder.
    view7f0a00fd.setOnClickListener(null);
    view7f0a00fd = null;
  }
}
