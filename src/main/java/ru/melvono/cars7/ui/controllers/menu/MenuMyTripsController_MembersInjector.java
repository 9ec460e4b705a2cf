/*
 * Injects the presenter into a MenuMyTripsController: injectMembers asks the provider for a
 * presenter on each call and stores it through the static injectMPresenter, which also takes a
 * presenter already in hand.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MenuMyTripsPresenter;

public final class MenuMyTripsController_MembersInjector implements MembersInjector<MenuMyTripsController> {
  private final Provider<MenuMyTripsPresenter> mPresenterProvider;

  public MenuMyTripsController_MembersInjector(Provider<MenuMyTripsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MenuMyTripsController> create(Provider<MenuMyTripsPresenter> mPresenterProvider) {
    return new MenuMyTripsController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MenuMyTripsController instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MenuMyTripsController instance,
      MenuMyTripsPresenter mPresenter) {
    // The field is written directly, so mPresenter must stay non-private and visible to this
    // package.
    instance.mPresenter = mPresenter;
  }
}
