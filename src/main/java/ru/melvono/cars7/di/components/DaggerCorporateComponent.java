/*
 * Wires the corporate screen's dependencies from one CorporateModule passed in through the
 * Builder. The module feeds two memoizing providers: one for a CorporatePresenter and one for a
 * CorporateModel. inject(CorporateController) writes the presenter into the controller's
 * mPresenter. inject(CorporatePresenter) writes the model into the presenter's mModel. Each
 * component instance creates its presenter and its model once, on first request, so every
 * controller injected through the same component receives the same presenter.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.CorporateModule;
import ru.melvono.cars7.di.modules.CorporateModule_ProvideCorporatePresenterFactory;
import ru.melvono.cars7.di.modules.CorporateModule_ProvideModelFactory;
import ru.melvono.cars7.mvp.models.CorporateModel;
import ru.melvono.cars7.mvp.presenters.CorporatePresenter;
import ru.melvono.cars7.mvp.presenters.CorporatePresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.CorporateController;
import ru.melvono.cars7.ui.controllers.menu.CorporateController_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerCorporateComponent implements CorporateComponent {
  /**
   * Wrapped by DoubleCheck, so the first get() runs the module's factory and every later get()
   * returns that same presenter object.
   */
  private Provider<CorporatePresenter> provideCorporatePresenterProvider;

  private Provider<CorporateModel> provideModelProvider;

  private DaggerCorporateComponent(CorporateModule corporateModuleParam) {
    initialize(corporateModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CorporateModule corporateModuleParam) {
    this.provideCorporatePresenterProvider = DoubleCheck.provider(CorporateModule_ProvideCorporatePresenterFactory.create(corporateModuleParam));
    // The two providers do not depend on each other, so the order of these two assignments has no
    // effect.
    this.provideModelProvider = DoubleCheck.provider(CorporateModule_ProvideModelFactory.create(corporateModuleParam));
  }

  @Override
  public void inject(CorporateController corporateController) {
    injectCorporateController(corporateController);
  }

  @Override
  public void inject(CorporatePresenter corporatePresenter) {
    injectCorporatePresenter(corporatePresenter);
  }

  /**
   * Hands over the presenter without injecting it. This component fills the presenter's mModel
   * only when inject(CorporatePresenter) is called separately with that presenter.
   */
  private CorporateController injectCorporateController(CorporateController instance) {
    CorporateController_MembersInjector.injectMPresenter(instance, provideCorporatePresenterProvider.get());
    return instance;
  }

  private CorporatePresenter injectCorporatePresenter(CorporatePresenter instance) {
    CorporatePresenter_MembersInjector.injectMModel(instance, provideModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private CorporateModule corporateModule;

    private Builder() {
    }

    public Builder corporateModule(CorporateModule corporateModule) {
      // A null module throws NullPointerException here at the setter, not later in build().
      this.corporateModule = Preconditions.checkNotNull(corporateModule);
      return this;
    }

    public CorporateComponent build() {
      // Throws IllegalStateException if corporateModule(...) was never called; this builder has no
      // default module.
      Preconditions.checkBuilderRequirement(corporateModule, CorporateModule.class);
      return new DaggerCorporateComponent(corporateModule);
    }
  }
}
