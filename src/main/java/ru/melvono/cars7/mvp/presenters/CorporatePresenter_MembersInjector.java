/*
 * Fills CorporatePresenter's package-visible mModel from a Provider of CorporateModel.
 * injectMembers takes one model per call from the provider and passes it to the static
 * injectMModel, which can also be called directly with a model the caller already holds.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.CorporateModel;

public final class CorporatePresenter_MembersInjector implements MembersInjector<CorporatePresenter> {
  private final Provider<CorporateModel> mModelProvider;

  public CorporatePresenter_MembersInjector(Provider<CorporateModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<CorporatePresenter> create(Provider<CorporateModel> mModelProvider) {  
      return new CorporatePresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(CorporatePresenter instance) {  
    // A fresh get on every call, so sharing of the model depends on how the provider is scoped.
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(CorporatePresenter instance, 
      CorporateModel mModel) {  
    instance.mModel = mModel;
  }
}
