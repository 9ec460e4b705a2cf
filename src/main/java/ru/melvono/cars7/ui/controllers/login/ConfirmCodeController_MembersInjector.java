/*
 * Fills the presenter field of a ConfirmCodeController from a Dagger Provider. The constructor, or
 * create, stores the provider. injectMembers asks it for an instance and passes that to the static
 * setter, which writes the package-visible field directly.
 */
package ru.melvono.cars7.ui.controllers.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.ConfirmCodePresenter;

public final class ConfirmCodeController_MembersInjector
        implements MembersInjector<ConfirmCodeController> {
  private final Provider<ConfirmCodePresenter> mPresenterProvider;

  public ConfirmCodeController_MembersInjector(Provider<ConfirmCodePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ConfirmCodeController> create(
      Provider<ConfirmCodePresenter> mPresenterProvider) {
    return new ConfirmCodeController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmCodeController instance) {
    // get() is called once per injection, so whether controllers share one presenter depends on
    // how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ConfirmCodeController instance, ConfirmCodePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
