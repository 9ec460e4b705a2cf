/*
 * Sets the controller's presenter field from a Dagger Provider. injectMembers asks the provider
 * for a presenter and passes it to the static injectMPresenter, which assigns the package-private
 * mPresenter field directly; this is why the class sits in the controller's package.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MenuFreeTripsPresenter;

public final class MenuFreeTripsController_MembersInjector implements MembersInjector<MenuFreeTripsController> {
  private final Provider<MenuFreeTripsPresenter> mPresenterProvider;

  public MenuFreeTripsController_MembersInjector(Provider<MenuFreeTripsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MenuFreeTripsController> create(Provider<MenuFreeTripsPresenter> mPresenterProvider) {
    return new MenuFreeTripsController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MenuFreeTripsController instance) {
    // get() is called once per injection, so whether instances are shared depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MenuFreeTripsController instance,
      MenuFreeTripsPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
