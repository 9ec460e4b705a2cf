/*
 * Assigns Snowflake's mRootView from the R.id.root_view view found in the source, throwing if it
 * is absent or of another type. unbind() nulls the field and drops the target, so a second
 * unbind() throws.
 */
package ru.melvono.cars7.ui.custom_views;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class Snowflake_ViewBinding implements Unbinder {
  private Snowflake target;

  public Snowflake_ViewBinding(Snowflake target) {
    this(target, target);
  }

  public Snowflake_ViewBinding(Snowflake target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Snowflake target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
