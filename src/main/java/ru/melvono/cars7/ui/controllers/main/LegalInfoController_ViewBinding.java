/*
 * Connects LegalInfoController's fields and click methods to views in an inflated layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it and stores it on the
 * target. For the three text views it also attaches a click listener that calls the matching
 * handler. unbind clears both the fields and the listeners, and can run only once per binding.
 */
package ru.melvono.cars7.ui.controllers.main;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.melvono.cars7.R;

public class LegalInfoController_ViewBinding implements Unbinder {
  private LegalInfoController target;

  /**
   * Kept so unbind can detach the listeners even after the target's fields are nulled.
   */
  private View view7f0a004c;
  private View view7f0a0289;
  private View view7f0a011d;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type, so the
   * layout must contain all four views.
   */
  public LegalInfoController_ViewBinding(final LegalInfoController target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.agreement_text, "field 'mAgreementText' and method 'onClickAgreement'");
    target.mAgreementText = Utils.castView(view, R.id.agreement_text, "field 'mAgreementText'", TextView.class);
    view7f0a004c = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the current one, so near-simultaneous taps do not push two controllers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.political_text, "field 'mPoliticalText' and method 'onClickPolitical'");
    target.mPoliticalText = Utils.castView(view, R.id.political_text, "field 'mPoliticalText'", TextView.class);
    view7f0a0289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPolitical();
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_text, "field 'mContractText' and method 'onClickContract'");
    target.mContractText = Utils.castView(view, R.id.contract_text, "field 'mContractText'", TextView.class);
    view7f0a011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContract();
      }
    });
  }

  @Override
  public void unbind() {
    LegalInfoController target = this.target;
    // target is nulled right below, so a second call stops here with an exception instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAgreementText = null;
    target.mPoliticalText = null;
    target.mContractText = null;

    view7f0a004c.setOnClickListener(null);
    view7f0a004c = null;
    view7f0a0289.setOnClickListener(null);
    view7f0a0289 = null;
    view7f0a011d.setOnClickListener(null);
    view7f0a011d = null;
  }
}
