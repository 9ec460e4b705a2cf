/*
 * Provides a PasswordPresenter through PasswordModule.providePasswordPresenter, which passes in
 * the module's stored PasswordController; get forwards to the static method of the same name, and
 * create wraps the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.PasswordPresenter;

public final class PasswordModule_ProvidePasswordPresenterFactory
    implements Factory<PasswordPresenter> {
  private final PasswordModule module;

  public PasswordModule_ProvidePasswordPresenterFactory(PasswordModule module) {
    this.module = module;
  }

  @Override
  public PasswordPresenter get() {
    return providePasswordPresenter(module);
  }

  public static PasswordModule_ProvidePasswordPresenterFactory create(PasswordModule module) {
    return new PasswordModule_ProvidePasswordPresenterFactory(module);
  }

  /**
   * Keeps nothing between calls, so each call yields a separate presenter; null is refused with a
   * NullPointerException.
   */
  public static PasswordPresenter providePasswordPresenter(PasswordModule module) {
    return Preconditions.checkNotNull(
        module.providePasswordPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
