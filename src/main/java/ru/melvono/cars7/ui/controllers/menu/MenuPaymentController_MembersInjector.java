/*
 * Dagger members injector for MenuPaymentController. Each injectMembers call takes a presenter
 * from the provider and writes it into the controller's package-visible mPresenter field, which is
 * why that field is not private. The constructor and create only store the provider.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter;

public final class MenuPaymentController_MembersInjector implements MembersInjector<MenuPaymentController> {
  private final Provider<MenuPaymentPresenter> mPresenterProvider;

  public MenuPaymentController_MembersInjector(Provider<MenuPaymentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MenuPaymentController> create(
      Provider<MenuPaymentPresenter> mPresenterProvider) {
    return new MenuPaymentController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MenuPaymentController instance) {
    // Whether each call returns a new presenter or a shared one depends on the provider given to
    // create.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      MenuPaymentController instance, MenuPaymentPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
