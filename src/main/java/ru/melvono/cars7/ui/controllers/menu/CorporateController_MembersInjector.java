/*
 * Assigns a CorporatePresenter to CorporateController's package-private mPresenter field. create
 * wraps a provider, and injectMembers takes one presenter from it per call and assigns it through
 * injectMPresenter.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.CorporatePresenter;

public final class CorporateController_MembersInjector implements MembersInjector<CorporateController> {
  private final Provider<CorporatePresenter> mPresenterProvider;

  public CorporateController_MembersInjector(Provider<CorporatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CorporateController> create(
      Provider<CorporatePresenter> mPresenterProvider) {
    return new CorporateController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CorporateController instance) {
    // Each call asks the provider again, so whether the presenter is reused depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CorporateController instance, CorporatePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
