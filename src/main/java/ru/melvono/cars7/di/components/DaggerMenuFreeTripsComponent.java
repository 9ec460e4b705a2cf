/*
 * Supplies the menu's free-trips screen with its presenter and model, both drawn from a
 * MenuFreeTripsModule passed to the Builder. initialize turns the module's two factories into
 * DoubleCheck providers, so each object is created lazily and cached per component.
 * inject(MenuFreeTripsController) stores the presenter in the controller's mPresenter.
 * inject(MenuFreeTripsPresenter) stores the model in the presenter's mModel. The two inject calls
 * are independent, and either can be made first.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.MenuFreeTripsModule;
import ru.melvono.cars7.di.modules.MenuFreeTripsModule_ProvideMenuFreeTripsModelFactory;
import ru.melvono.cars7.di.modules.MenuFreeTripsModule_ProvideMenuFreeTripsPresenterFactory;
import ru.melvono.cars7.mvp.models.MenuFreeTripsModel;
import ru.melvono.cars7.mvp.presenters.MenuFreeTripsPresenter;
import ru.melvono.cars7.mvp.presenters.MenuFreeTripsPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.MenuFreeTripsController;
import ru.melvono.cars7.ui.controllers.menu.MenuFreeTripsController_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerMenuFreeTripsComponent implements MenuFreeTripsComponent {
  /**
   * Memoized: the module's model factory runs once, on the first get(), and the result is reused
   * for every presenter injected by this component.
   */
  private Provider<MenuFreeTripsModel> provideMenuFreeTripsModelProvider;

  /**
   * Holds the single presenter that all MenuFreeTripsController injections through this component
   * receive.
   */
  private Provider<MenuFreeTripsPresenter> provideMenuFreeTripsPresenterProvider;

  private DaggerMenuFreeTripsComponent(MenuFreeTripsModule menuFreeTripsModuleParam) {
    initialize(menuFreeTripsModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MenuFreeTripsModule menuFreeTripsModuleParam) {
    // Each provider is built only from the module, so the two assignments could be reordered
    // without effect.
    this.provideMenuFreeTripsPresenterProvider = DoubleCheck.provider(MenuFreeTripsModule_ProvideMenuFreeTripsPresenterFactory.create(menuFreeTripsModuleParam));
    this.provideMenuFreeTripsModelProvider = DoubleCheck.provider(MenuFreeTripsModule_ProvideMenuFreeTripsModelFactory.create(menuFreeTripsModuleParam));
  }

  @Override
  public void inject(MenuFreeTripsController menuFreeTripsController) {
    injectMenuFreeTripsController(menuFreeTripsController);
  }

  @Override
  public void inject(MenuFreeTripsPresenter menuFreeTripsPresenter) {
    injectMenuFreeTripsPresenter(menuFreeTripsPresenter);
  }

  /**
   * Uses the cached presenter but does not set its mModel. That happens only if the same presenter
   * is later passed to inject(MenuFreeTripsPresenter).
   */
  private MenuFreeTripsController injectMenuFreeTripsController(MenuFreeTripsController instance) {
    MenuFreeTripsController_MembersInjector.injectMPresenter(instance, provideMenuFreeTripsPresenterProvider.get());
    return instance;
  }

  private MenuFreeTripsPresenter injectMenuFreeTripsPresenter(MenuFreeTripsPresenter instance) {
    // Injects whatever presenter instance the caller supplies, not necessarily the one cached in
    // provideMenuFreeTripsPresenterProvider.
    MenuFreeTripsPresenter_MembersInjector.injectMModel(instance, provideMenuFreeTripsModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private MenuFreeTripsModule menuFreeTripsModule;

    private Builder() {
    }

    public Builder menuFreeTripsModule(MenuFreeTripsModule menuFreeTripsModule) {
      // Null is rejected with NullPointerException at the setter.
      this.menuFreeTripsModule = Preconditions.checkNotNull(menuFreeTripsModule);
      return this;
    }

    public MenuFreeTripsComponent build() {
      // Throws IllegalStateException if menuFreeTripsModule(...) was never called; no default
      // module is made.
      Preconditions.checkBuilderRequirement(menuFreeTripsModule, MenuFreeTripsModule.class);
      return new DaggerMenuFreeTripsComponent(menuFreeTripsModule);
    }
  }
}
