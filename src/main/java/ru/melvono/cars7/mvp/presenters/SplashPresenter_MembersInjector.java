/*
 * Fills the @Inject field of a SplashPresenter for Dagger. create wraps a Provider, and
 * injectMembers asks that provider for a SplashModel on each call and passes it to injectMModel,
 * which writes the package-private mModel field directly.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.SplashModel;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<SplashModel> mModelProvider;

  public SplashPresenter_MembersInjector(Provider<SplashModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<SplashPresenter> create(Provider<SplashModel> mModelProvider) {
    return new SplashPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(SplashPresenter instance, SplashModel mModel) {
    instance.mModel = mModel;
  }
}
