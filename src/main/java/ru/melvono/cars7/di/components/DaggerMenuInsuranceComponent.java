/*
 * Provides the menu's insurance screen with a MenuInsurancePresenter and a MenuInsuranceModel,
 * both from a MenuInsuranceModule set on the Builder. Each module factory is wrapped in
 * DoubleCheck, so each object is created on first request and then returned unchanged for the rest
 * of the component's life. inject(MenuInsuranceController) writes the presenter into mPresenter.
 * inject(MenuInsurancePresenter) writes the model into mModel. The controller path does not chain
 * into the presenter path.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.MenuInsuranceModule;
import ru.melvono.cars7.di.modules.MenuInsuranceModule_ProvideMenuInsuranceModelFactory;
import ru.melvono.cars7.di.modules.MenuInsuranceModule_ProvideMenuInsurancePresenterFactory;
import ru.melvono.cars7.mvp.models.MenuInsuranceModel;
import ru.melvono.cars7.mvp.presenters.MenuInsurancePresenter;
import ru.melvono.cars7.mvp.presenters.MenuInsurancePresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.MenuInsuranceController;
import ru.melvono.cars7.ui.controllers.menu.MenuInsuranceController_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerMenuInsuranceComponent implements MenuInsuranceComponent {
  /**
   * Cached after the first get(), so every presenter injected by this component shares one
   * MenuInsuranceModel.
   */
  private Provider<MenuInsuranceModel> provideMenuInsuranceModelProvider;

  /**
   * Cached after the first get(), so repeated controller injections on one component all receive
   * the same presenter.
   */
  private Provider<MenuInsurancePresenter> provideMenuInsurancePresenterProvider;

  private DaggerMenuInsuranceComponent(MenuInsuranceModule menuInsuranceModuleParam) {
    initialize(menuInsuranceModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MenuInsuranceModule menuInsuranceModuleParam) {
    // The presenter factory is not given the model provider, so these two lines are
    // order-independent.
    this.provideMenuInsuranceModelProvider = DoubleCheck.provider(MenuInsuranceModule_ProvideMenuInsuranceModelFactory.create(menuInsuranceModuleParam));
    this.provideMenuInsurancePresenterProvider = DoubleCheck.provider(MenuInsuranceModule_ProvideMenuInsurancePresenterFactory.create(menuInsuranceModuleParam));
  }

  @Override
  public void inject(MenuInsurancePresenter menuInsurancePresenter) {
    injectMenuInsurancePresenter(menuInsurancePresenter);
  }

  @Override
  public void inject(MenuInsuranceController menuInsuranceController) {
    injectMenuInsuranceController(menuInsuranceController);
  }

  private MenuInsurancePresenter injectMenuInsurancePresenter(MenuInsurancePresenter instance) {
    // Fills mModel on the instance passed in, which may or may not be the presenter held by
    // provideMenuInsurancePresenterProvider.
    MenuInsurancePresenter_MembersInjector.injectMModel(instance, provideMenuInsuranceModelProvider.get());
    return instance;
  }

  private MenuInsuranceController injectMenuInsuranceController(MenuInsuranceController instance) {
    // Sets only mPresenter. The presenter's own mModel stays as this component left it unless
    // inject(MenuInsurancePresenter) is called on it.
    MenuInsuranceController_MembersInjector.injectMPresenter(instance, provideMenuInsurancePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MenuInsuranceModule menuInsuranceModule;

    private Builder() {
    }

    public Builder menuInsuranceModule(MenuInsuranceModule menuInsuranceModule) {
      // A null module throws NullPointerException here rather than at build().
      this.menuInsuranceModule = Preconditions.checkNotNull(menuInsuranceModule);
      return this;
    }

    public MenuInsuranceComponent build() {
      // menuInsuranceModule(...) must precede build(); otherwise IllegalStateException is thrown,
      // as there is no default module.
      Preconditions.checkBuilderRequirement(menuInsuranceModule, MenuInsuranceModule.class);
      return new DaggerMenuInsuranceComponent(menuInsuranceModule);
    }
  }
}
