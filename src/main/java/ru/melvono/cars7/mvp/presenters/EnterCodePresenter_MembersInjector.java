/*
 * Sets the injected model field of an EnterCodePresenter for Dagger. create wraps a Provider, and
 * each injectMembers call takes one EnterCodeModel from it and passes it to injectMModel.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.EnterCodeModel;

public final class EnterCodePresenter_MembersInjector implements MembersInjector<EnterCodePresenter> {
  private final Provider<EnterCodeModel> mModelProvider;

  public EnterCodePresenter_MembersInjector(Provider<EnterCodeModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<EnterCodePresenter> create(Provider<EnterCodeModel> mModelProvider) {  
      return new EnterCodePresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(EnterCodePresenter instance) {  
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(EnterCodePresenter instance, EnterCodeModel mModel) {
    // The field is written directly, so mModel must stay non-private and in this package for this
    // assignment to compile.
    instance.mModel = mModel;
  }
}
