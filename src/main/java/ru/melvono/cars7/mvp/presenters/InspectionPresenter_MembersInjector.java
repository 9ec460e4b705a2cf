/*
 * Sets the injected model field of an InspectionPresenter for Dagger. create wraps a Provider of
 * InspectionModel, and every injectMembers call fetches one model from it and assigns it through
 * the static injectMModel.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.InspectionModel;

public final class InspectionPresenter_MembersInjector implements MembersInjector<InspectionPresenter> {
  private final Provider<InspectionModel> mModelProvider;

  public InspectionPresenter_MembersInjector(Provider<InspectionModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<InspectionPresenter> create(Provider<InspectionModel> mModelProvider) {  
      return new InspectionPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(InspectionPresenter instance) {  
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(InspectionPresenter instance, InspectionModel mModel) {
    // This is a direct field write, so InspectionPresenter must keep mModel non-private and in
    // this package.
    instance.mModel = mModel;
  }
}
