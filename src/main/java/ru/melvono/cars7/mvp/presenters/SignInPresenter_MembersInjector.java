/*
 * Fills the @Inject field of a SignInPresenter for Dagger. create wraps a Provider, and
 * injectMembers asks that provider for a SignInModel on each call and passes it to injectMModel,
 * which writes the package-private mModel field directly.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.SignInModel;

public final class SignInPresenter_MembersInjector implements MembersInjector<SignInPresenter> {
  private final Provider<SignInModel> mModelProvider;

  public SignInPresenter_MembersInjector(Provider<SignInModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<SignInPresenter> create(Provider<SignInModel> mModelProvider) {
    return new SignInPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(SignInPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(SignInPresenter instance, SignInModel mModel) {
    instance.mModel = mModel;
  }
}
