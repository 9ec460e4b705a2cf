/*
 * Implements Dagger's MembersInjector for TripController. The constructor or create keeps a
 * TripPresenter provider, and injectMembers takes one presenter from it and writes it into the
 * controller's mPresenter field.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.TripPresenter;

public final class TripController_MembersInjector implements MembersInjector<TripController> {
  private final Provider<TripPresenter> mPresenterProvider;

  public TripController_MembersInjector(Provider<TripPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripController> create(
      Provider<TripPresenter> mPresenterProvider) {
    return new TripController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TripController instance) {
    // Calls get on every injection, so sharing one presenter depends on how the provider is
    // scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter that is already at hand can be assigned without an injector instance.
   */
  public static void injectMPresenter(TripController instance, TripPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
