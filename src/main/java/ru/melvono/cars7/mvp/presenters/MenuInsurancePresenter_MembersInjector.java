/*
 * Sets the injected model field of a MenuInsurancePresenter for Dagger. create wraps a Provider of
 * MenuInsuranceModel, and each injectMembers call takes a model from that provider and hands it to
 * injectMModel.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.MenuInsuranceModel;

public final class MenuInsurancePresenter_MembersInjector implements MembersInjector<MenuInsurancePresenter> {
  private final Provider<MenuInsuranceModel> mModelProvider;

  public MenuInsurancePresenter_MembersInjector(Provider<MenuInsuranceModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<MenuInsurancePresenter> create(Provider<MenuInsuranceModel> mModelProvider) {  
      return new MenuInsurancePresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(MenuInsurancePresenter instance) {  
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(MenuInsurancePresenter instance, MenuInsuranceModel mModel) {
    // The direct assignment requires the presenter's mModel to remain non-private in this package.
    instance.mModel = mModel;
  }
}
