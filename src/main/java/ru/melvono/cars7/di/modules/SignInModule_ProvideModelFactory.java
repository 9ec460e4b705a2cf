/*
 * Provides a SignInModel by calling SignInModule.provideModel; get forwards to the static
 * provideModel, and create is equivalent to the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.SignInModel;

public final class SignInModule_ProvideModelFactory implements Factory<SignInModel> {
  private final SignInModule module;

  public SignInModule_ProvideModelFactory(SignInModule module) {
    this.module = module;
  }

  @Override
  public SignInModel get() {
    return provideModel(module);
  }

  public static SignInModule_ProvideModelFactory create(SignInModule module) {
    return new SignInModule_ProvideModelFactory(module);
  }

  /**
   * A new SignInModel comes back each call; a null from the module becomes a NullPointerException
   * with the fixed message.
   */
  public static SignInModel provideModel(SignInModule module) {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
