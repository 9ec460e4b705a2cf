/*
 * Assigns a CharityPresenter to CharityController's package-private mPresenter field. create wraps
 * a provider, and injectMembers takes one presenter from that provider and assigns it through
 * injectMPresenter.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.CharityPresenter;

public final class CharityController_MembersInjector implements MembersInjector<CharityController> {
  private final Provider<CharityPresenter> mPresenterProvider;

  public CharityController_MembersInjector(Provider<CharityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CharityController> create(
      Provider<CharityPresenter> mPresenterProvider) {
    return new CharityController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CharityController instance) {
    // The provider is queried on every injectMembers call, so whether instances are shared depends
    // on how the provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CharityController instance, CharityPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
