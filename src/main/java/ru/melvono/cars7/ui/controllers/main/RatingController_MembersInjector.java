/*
 * Assigns the presenter field of RatingController for Dagger's MembersInjector interface. It holds
 * one Provider, and each injectMembers call takes a fresh presenter from it and writes it straight
 * into the controller's package-private mPresenter field.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.RatingPresenter;

public final class RatingController_MembersInjector implements MembersInjector<RatingController> {
  private final Provider<RatingPresenter> mPresenterProvider;

  public RatingController_MembersInjector(Provider<RatingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RatingController> create(
      Provider<RatingPresenter> mPresenterProvider) {
    return new RatingController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RatingController instance) {
    // Calls the provider once per injected instance, so the scope of the binding decides whether
    // presenters are shared.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RatingController instance, RatingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
