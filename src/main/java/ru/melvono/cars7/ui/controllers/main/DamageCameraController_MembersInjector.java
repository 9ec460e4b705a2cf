/*
 * Dagger members injector for DamageCameraController: create wraps a provider of DamagePresenter,
 * and injectMembers takes one presenter from it per call and assigns it straight to the
 * controller's mPresenter field. Because the field is written directly from this class, mPresenter
 * has to stay visible within the package.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.DamagePresenter;

public final class DamageCameraController_MembersInjector implements MembersInjector<DamageCameraController> {
  private final Provider<DamagePresenter> mPresenterProvider;

  public DamageCameraController_MembersInjector(Provider<DamagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DamageCameraController> create(
      Provider<DamagePresenter> mPresenterProvider) {
    return new DamageCameraController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DamageCameraController instance) {
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DamageCameraController instance,
      DamagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
