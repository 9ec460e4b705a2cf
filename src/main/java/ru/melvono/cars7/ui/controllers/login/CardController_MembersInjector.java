/*
 * Supplies CardController's injected presenter. injectMembers pulls one instance from the provider
 * on each call and hands it to injectMPresenter. That method writes the package-visible mPresenter
 * field directly, so the field has to stay non-private and in this package.
 */
package ru.melvono.cars7.ui.controllers.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.CardPresenter;

public final class CardController_MembersInjector implements MembersInjector<CardController> {
  private final Provider<CardPresenter> mPresenterProvider;

  public CardController_MembersInjector(Provider<CardPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CardController> create(
      Provider<CardPresenter> mPresenterProvider) {
    return new CardController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CardController instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CardController instance, CardPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
