/*
 * Provides a SignInPresenter through SignInModule.provideSignInPresenter, which passes the
 * module's SignInController into it; get forwards to the static method and create wraps the
 * constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.SignInPresenter;

public final class SignInModule_ProvideSignInPresenterFactory
    implements Factory<SignInPresenter> {
  private final SignInModule module;

  public SignInModule_ProvideSignInPresenterFactory(SignInModule module) {
    this.module = module;
  }

  @Override
  public SignInPresenter get() {
    return provideSignInPresenter(module);
  }

  public static SignInModule_ProvideSignInPresenterFactory create(SignInModule module) {
    return new SignInModule_ProvideSignInPresenterFactory(module);
  }

  /**
   * Nothing is cached here, so every call builds a separate presenter; a null result is refused
   * with a NullPointerException.
   */
  public static SignInPresenter provideSignInPresenter(SignInModule module) {
    return Preconditions.checkNotNull(
        module.provideSignInPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
