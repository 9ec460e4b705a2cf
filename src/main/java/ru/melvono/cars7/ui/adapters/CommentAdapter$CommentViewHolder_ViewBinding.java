/*
 * Binds CommentAdapter.CommentViewHolder to its item view: mComment comes from text_comment, and
 * taps on container_comment reach onClickComment through a debouncing listener. unbind clears both
 * and works once; a second call throws IllegalStateException.
 */
package ru.melvono.cars7.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentViewHolder target;

  /**
   * Keeps the container so unbind can detach its click listener.
   */
  private View view2131362051;

  public CommentAdapter$CommentViewHolder_ViewBinding(
      final CommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView.
    target.mComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'mComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container_comment, "method 'onClickComment'");
    view2131362051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComment = null;

    view2131362051.setOnClickListener(null);
    view2131362051 = null;
  }
}
