/*
 * Fills DamagePresenter's package-visible mModel from a Provider of DamageModel. injectMembers
 * takes one model from the provider per call and sends it to the static injectMModel, which
 * callers may also use directly with a model they already have.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.DamageModel;

public final class DamagePresenter_MembersInjector implements MembersInjector<DamagePresenter> {
  private final Provider<DamageModel> mModelProvider;

  public DamagePresenter_MembersInjector(Provider<DamageModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<DamagePresenter> create(
      Provider<DamageModel> mModelProvider) {  
      return new DamagePresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(DamagePresenter instance) {  
    // Each call asks the provider again, so its scope decides whether DamagePresenter instances
    // share a model.
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(DamagePresenter instance, 
      DamageModel mModel) {  
    instance.mModel = mModel;
  }
}
