/*
 * Dagger members injector for PasswordController. It keeps the presenter provider given to create,
 * and on each injectMembers call it assigns provider.get() directly to the controller's mPresenter
 * field. That field must therefore be reachable from this package.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.PasswordPresenter;

public final class PasswordController_MembersInjector implements MembersInjector<PasswordController> {
  private final Provider<PasswordPresenter> mPresenterProvider;

  public PasswordController_MembersInjector(Provider<PasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PasswordController> create(
      Provider<PasswordPresenter> mPresenterProvider) {
    return new PasswordController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PasswordController instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PasswordController instance, PasswordPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
