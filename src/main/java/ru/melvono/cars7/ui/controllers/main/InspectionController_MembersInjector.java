/*
 * Dagger members injector for InspectionController: create wraps a provider of
 * InspectionPresenter, and injectMembers takes one presenter from it per call and writes it
 * directly to the controller's mPresenter field. Because this class writes the field directly,
 * that field has to be visible within this package.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.InspectionPresenter;

public final class InspectionController_MembersInjector implements MembersInjector<InspectionController> {
  private final Provider<InspectionPresenter> mPresenterProvider;

  public InspectionController_MembersInjector(Provider<InspectionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InspectionController> create(
      Provider<InspectionPresenter> mPresenterProvider) {
    return new InspectionController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InspectionController instance) {
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InspectionController instance,
      InspectionPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
