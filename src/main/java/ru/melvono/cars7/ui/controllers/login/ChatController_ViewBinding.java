/*
 * Connects a ChatController to the views of its inflated layout and later undoes that connection.
 * The constructor looks up each required view by id and assigns it to the controller's fields. It
 * also attaches debounced click handlers to the button background and the send view, plus a text
 * watcher on the message field. The views that carry listeners are kept here so unbind can detach
 * them. unbind clears every field and listener and may run only once.
 */
package ru.melvono.cars7.ui.controllers.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;
import ru.melvono.cars7.ui.custom_views.ChatRecyclerView;

public class ChatController_ViewBinding implements Unbinder {
  private ChatController target;

  private View bgBtnView;

  private View editMessageView;
  private TextWatcher editMessageTextWatcher;

  private View sendBtnView;

  /**
   * Each findRequired lookup throws if its id is missing from source, naming the quoted field. The
   * layout must therefore contain all nine ids.
   */
  public ChatController_ViewBinding(final ChatController target, View source) {
    this.target = target;

    View view;
    target.mListChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'mListChat'", ChatRecyclerView.class);
    target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", LinearLayout.class);
    target.mIconBtn = Utils.findRequiredViewAsType(source, R.id.icon_btn, "field 'mIconBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bg_btn, "field 'mBgBtn' and method 'onClickBtn'");
    target.mBgBtn = view;
    this.bgBtnView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // double tap does not run onClickBtn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtn();
      }
    });
    target.mTxtBtn = Utils.findRequiredViewAsType(source, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message, "field 'mEditMessage' and method 'changeDate'");
    target.mEditMessage = Utils.castView(view, R.id.message, "field 'mEditMessage'", EditText.class);
    this.editMessageView = view;
    // Only onTextChanged forwards anything: it casts the CharSequence to Editable for changeDate.
    // The other two callbacks are empty.
    this.editMessageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.changeDate(Utils.<Editable>castParam(p0, "onTextChanged", 0, "changeDate", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(this.editMessageTextWatcher);
    view = Utils.findRequiredView(source, R.id.send, "field 'mBtnSend' and method 'onClickSend'");
    target.mBtnSend = Utils.castView(view, R.id.send, "field 'mBtnSend'", TextView.class);
    this.sendBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSend();
      }
    });
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.root_container, "field 'mMainContainer'", RelativeLayout.class);
    target.mContainerEdit = Utils.findRequiredViewAsType(source, R.id.container_edit, "field 'mContainerEdit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatController target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListChat = null;
    target.mBtnNext = null;
    target.mIconBtn = null;
    target.mBgBtn = null;
    target.mTxtBtn = null;
    target.mEditMessage = null;
    target.mBtnSend = null;
    target.mMainContainer = null;
    target.mContainerEdit = null;

    // Listeners are removed from the kept views so those views no longer reference the controller
    // after unbinding.
    this.bgBtnView.setOnClickListener(null);
    this.bgBtnView = null;
    ((TextView) this.editMessageView).removeTextChangedListener(this.editMessageTextWatcher);
    this.editMessageTextWatcher = null;
    this.editMessageView = null;
    this.sendBtnView.setOnClickListener(null);
    this.sendBtnView = null;
  }
}
