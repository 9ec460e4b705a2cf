/*
 * Sets the injected model field of a MainPresenter for Dagger. create wraps a Provider of
 * MainModel, and each injectMembers call takes one model from it and hands it to injectMModel.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.MainModel;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<MainModel> mModelProvider;

  public MainPresenter_MembersInjector(Provider<MainModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<MainModel> mModelProvider) {  
      return new MainPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {  
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(MainPresenter instance, MainModel mModel) {
    // The direct write requires mModel to stay non-private in this package.
    instance.mModel = mModel;
  }
}
