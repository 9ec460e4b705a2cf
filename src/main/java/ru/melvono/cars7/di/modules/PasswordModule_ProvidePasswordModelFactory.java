/*
 * Provides a PasswordModel through PasswordModule.providePasswordModel. The instance path get and
 * the static providePasswordModel lead to the same call, and create only wraps the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.PasswordModel;

public final class PasswordModule_ProvidePasswordModelFactory implements Factory<PasswordModel> {
  private final PasswordModule module;

  public PasswordModule_ProvidePasswordModelFactory(PasswordModule module) {
    this.module = module;
  }

  @Override
  public PasswordModel get() {
    return providePasswordModel(module);
  }

  public static PasswordModule_ProvidePasswordModelFactory create(PasswordModule module) {
    return new PasswordModule_ProvidePasswordModelFactory(module);
  }

  /**
   * A new PasswordModel per call; a null return would raise a NullPointerException with the fixed
   * message.
   */
  public static PasswordModel providePasswordModel(PasswordModule module) {
    return Preconditions.checkNotNull(
        module.providePasswordModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
