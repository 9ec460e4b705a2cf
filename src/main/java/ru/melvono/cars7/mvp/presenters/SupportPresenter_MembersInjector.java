/*
 * Sets SupportPresenter's mModel field from a Provider of SupportModel: injectMembers asks the
 * provider for a value on each call and passes it to the static injectMModel, which writes the
 * package-visible field directly. create builds the same injector.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.SupportModel;

public final class SupportPresenter_MembersInjector implements MembersInjector<SupportPresenter> {
  private final Provider<SupportModel> mModelProvider;

  public SupportPresenter_MembersInjector(Provider<SupportModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<SupportPresenter> create(Provider<SupportModel> mModelProvider) {
    return new SupportPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(SupportPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(SupportPresenter instance, SupportModel mModel) {
    instance.mModel = mModel;
  }
}
