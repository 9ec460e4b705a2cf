/*
 * Looks up the insurance screen's required views in source and stores them in the controller's
 * fields; a missing or wrongly typed view fails at construction. The add button and the document
 * text get DebouncingOnClickListener handlers that call onClickAddKasko and onClickDocInsurance on
 * the controller. unbind nulls every field and detaches both listeners, and it may run only once
 * per binding.
 */
package ru.melvono.cars7.ui.controllers.menu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

/**
 * ButterKnife binding for MenuInsuranceController. The clicked views are kept so unbind can detach
 * their listeners.
 */
public class MenuInsuranceController_ViewBinding implements Unbinder {
  private MenuInsuranceController target;

  private View viewBtnAdd;

  private View viewDocument;

  public MenuInsuranceController_ViewBinding(final MenuInsuranceController target, View source) {
    this.target = target;

    // One local variable is reused for both clickable views. Each one is also saved to its own
    // field, so unbind can reach it.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_menu_insurance, "field 'mTitle'", TextView.class);
    target.mFirstText = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'mFirstText'", TextView.class);
    target.mSecondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'mSecondText'", TextView.class);
    target.mThirdText = Utils.findRequiredViewAsType(source, R.id.third_text, "field 'mThirdText'", TextView.class);
    target.mTextKasko = Utils.findRequiredViewAsType(source, R.id.text_kasko, "field 'mTextKasko'", TextView.class);
    target.mTextTariff = Utils.findRequiredViewAsType(source, R.id.text_tariff, "field 'mTextTariff'", TextView.class);
    // The view is found untyped first, so the same reference can be kept for removing its
    // listener; castView then checks that it is a Button. The message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClickAddKasko'");
    target.mBtnAdd = Utils.castView(view, R.id.btn_add, "field 'mBtnAdd'", Button.class);
    viewBtnAdd = view;
    // The debouncing listener folds rapid repeated taps into one call, so a double tap does not
    // run onClickAddKasko twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddKasko();
      }
    });
    view = Utils.findRequiredView(source, R.id.document, "field 'mDocument' and method 'onClickDocInsurance'");
    target.mDocument = Utils.castView(view, R.id.document, "field 'mDocument'", TextView.class);
    viewDocument = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDocInsurance();
      }
    });
  }

  @Override
  public void unbind() {
    MenuInsuranceController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the null check and throws.
    this.target = null;

    target.mToolbar = null;
    target.mTitle = null;
    target.mFirstText = null;
    target.mSecondText = null;
    target.mThirdText = null;
    target.mTextKasko = null;
    target.mTextTariff = null;
    target.mBtnAdd = null;
    target.mDocument = null;

    // Detaching the listeners stops a late click from calling into a controller whose views are
    // already released.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewDocument.setOnClickListener(null);
    viewDocument = null;
  }
}
