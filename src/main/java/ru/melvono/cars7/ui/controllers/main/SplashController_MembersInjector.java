/*
 * Assigns the presenter field of SplashController for Dagger's MembersInjector interface. The
 * stored Provider is queried once per injectMembers call, and the result is written directly into
 * the controller's package-private mPresenter field.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.SplashPresenter;

public final class SplashController_MembersInjector implements MembersInjector<SplashController> {
  private final Provider<SplashPresenter> mPresenterProvider;

  public SplashController_MembersInjector(Provider<SplashPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SplashController> create(
      Provider<SplashPresenter> mPresenterProvider) {
    return new SplashController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SplashController instance) {
    // The presenter is taken from the provider at injection time, not when the injector is built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SplashController instance, SplashPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
