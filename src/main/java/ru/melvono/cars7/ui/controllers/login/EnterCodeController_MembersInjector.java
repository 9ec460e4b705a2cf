/*
 * Fills the presenter field of an EnterCodeController from a Dagger Provider. The provider is
 * stored at construction or through create. injectMembers fetches an instance and hands it to the
 * static setter, which assigns the package-visible field directly.
 */
package ru.melvono.cars7.ui.controllers.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.EnterCodePresenter;

public final class EnterCodeController_MembersInjector
        implements MembersInjector<EnterCodeController> {
  private final Provider<EnterCodePresenter> mPresenterProvider;

  public EnterCodeController_MembersInjector(Provider<EnterCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EnterCodeController> create(
      Provider<EnterCodePresenter> mPresenterProvider) {
    return new EnterCodeController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EnterCodeController instance) {
    // A fresh get() is made on each injection; the provider's scope decides whether instances are
    // shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      EnterCodeController instance, EnterCodePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
