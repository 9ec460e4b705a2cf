/*
 * Fills the presenter field of an OfferController from a Dagger Provider. injectMembers gets an
 * instance from the provider stored at construction and passes it to the static setter, which
 * writes the package-visible field.
 */
package ru.melvono.cars7.ui.controllers.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.OfferPresenter;

public final class OfferController_MembersInjector implements MembersInjector<OfferController> {
  private final Provider<OfferPresenter> mPresenterProvider;

  public OfferController_MembersInjector(Provider<OfferPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OfferController> create(
      Provider<OfferPresenter> mPresenterProvider) {
    return new OfferController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OfferController instance) {
    // The provider is queried on every injection, so sharing depends on its scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OfferController instance, OfferPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
