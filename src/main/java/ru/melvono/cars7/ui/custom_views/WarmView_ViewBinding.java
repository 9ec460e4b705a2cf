/*
 * Assigns WarmView's mWebView from the R.id.web_view view in the source, throwing if it is missing
 * or not a LollipopFixedWebView. unbind() nulls the field and drops the target, so a second call
 * throws.
 */
package ru.melvono.cars7.ui.custom_views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class WarmView_ViewBinding implements Unbinder {
  private WarmView target;

  public WarmView_ViewBinding(WarmView target) {
    this(target, target);
  }

  public WarmView_ViewBinding(WarmView target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", LollipopFixedWebView.class);
  }

  @Override
  public void unbind() {
    WarmView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
