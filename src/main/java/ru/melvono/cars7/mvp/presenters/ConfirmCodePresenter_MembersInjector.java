/*
 * Fills ConfirmCodePresenter's package-visible mModel from a Provider of ConfirmCodeModel.
 * injectMembers takes one model from the provider per call and hands it to the static
 * injectMModel, which callers can also use on their own with a model they already have.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.ConfirmCodeModel;

public final class ConfirmCodePresenter_MembersInjector implements MembersInjector<ConfirmCodePresenter> {
  private final Provider<ConfirmCodeModel> mModelProvider;

  public ConfirmCodePresenter_MembersInjector(Provider<ConfirmCodeModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<ConfirmCodePresenter> create(
      Provider<ConfirmCodeModel> mModelProvider) {  
      return new ConfirmCodePresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(ConfirmCodePresenter instance) {  
    // The provider is asked again on each call, so its scope decides whether instances share a
    // model.
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(ConfirmCodePresenter instance, 
      ConfirmCodeModel mModel) {  
    instance.mModel = mModel;
  }
}
