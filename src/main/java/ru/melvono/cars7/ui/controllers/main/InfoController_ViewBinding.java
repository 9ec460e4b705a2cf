/*
 * ButterKnife binding for InfoController: the constructor finds the toolbar and the web view by id
 * in the inflated layout and assigns them to the controller's fields, failing if either is missing
 * or of the wrong type. unbind clears both fields and may run only once.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class InfoController_ViewBinding implements Unbinder {
  private InfoController target;

  public InfoController_ViewBinding(InfoController target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    InfoController target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
