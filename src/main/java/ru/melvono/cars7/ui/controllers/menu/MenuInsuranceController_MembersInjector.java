/*
 * Sets the controller's presenter field from a Dagger Provider. injectMembers asks the provider
 * for a presenter and passes it to the static injectMPresenter, which assigns the package-private
 * mPresenter field directly; this is why the class sits in the controller's package.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MenuInsurancePresenter;

public final class MenuInsuranceController_MembersInjector implements MembersInjector<MenuInsuranceController> {
  private final Provider<MenuInsurancePresenter> mPresenterProvider;

  public MenuInsuranceController_MembersInjector(Provider<MenuInsurancePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MenuInsuranceController> create(Provider<MenuInsurancePresenter> mPresenterProvider) {
    return new MenuInsuranceController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MenuInsuranceController instance) {
    // get() is called once per injection, so whether instances are shared depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MenuInsuranceController instance,
      MenuInsurancePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
