/*
 * Sets the injected model field of a MenuMyTripsPresenter for Dagger. create wraps a Provider of
 * MenuMyTripsModel, and each injectMembers call takes a model from it and assigns it via
 * injectMModel.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.MenuMyTripsModel;

public final class MenuMyTripsPresenter_MembersInjector implements MembersInjector<MenuMyTripsPresenter> {
  private final Provider<MenuMyTripsModel> mModelProvider;

  public MenuMyTripsPresenter_MembersInjector(Provider<MenuMyTripsModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<MenuMyTripsPresenter> create(Provider<MenuMyTripsModel> mModelProvider) {  
      return new MenuMyTripsPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(MenuMyTripsPresenter instance) {  
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(MenuMyTripsPresenter instance, MenuMyTripsModel mModel) {
    // The direct assignment requires mModel to remain non-private in this package.
    instance.mModel = mModel;
  }
}
