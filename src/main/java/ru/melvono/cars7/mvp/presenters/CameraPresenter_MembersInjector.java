/*
 * Fills the presenter's package-visible model field. injectMembers takes a model from the provider
 * on each call and hands it to the static injectMModel, which assigns the field directly, so the
 * field holds whatever instance the provider returns.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.CameraModel;

public final class CameraPresenter_MembersInjector implements MembersInjector<CameraPresenter> {
  private final Provider<CameraModel> mModelProvider;

  public CameraPresenter_MembersInjector(Provider<CameraModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<CameraPresenter> create(Provider<CameraModel> mModelProvider) {
    return new CameraPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(CameraPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(CameraPresenter instance, CameraModel mModel) {
    instance.mModel = mModel;
  }
}
