/*
 * Sets the injected model field of a MenuFreeTripsPresenter for Dagger. create wraps a Provider of
 * MenuFreeTripsModel, and each injectMembers call takes a model from that provider and assigns it
 * through injectMModel.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.MenuFreeTripsModel;

public final class MenuFreeTripsPresenter_MembersInjector implements MembersInjector<MenuFreeTripsPresenter> {
  private final Provider<MenuFreeTripsModel> mModelProvider;

  public MenuFreeTripsPresenter_MembersInjector(Provider<MenuFreeTripsModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<MenuFreeTripsPresenter> create(Provider<MenuFreeTripsModel> mModelProvider) {  
      return new MenuFreeTripsPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(MenuFreeTripsPresenter instance) {  
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(MenuFreeTripsPresenter instance, MenuFreeTripsModel mModel) {
    // The direct assignment requires the presenter's mModel to remain non-private in this package.
    instance.mModel = mModel;
  }
}
