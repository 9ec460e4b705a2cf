/*
 * Provides a ProfileModel through ProfileModule.provideProfileModel; get forwards to the static
 * provideProfileModel, which can also be called directly with a module, and create wraps the
 * constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.ProfileModel;

public final class ProfileModule_ProvideProfileModelFactory implements Factory<ProfileModel> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileModelFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileModel get() {
    return provideProfileModel(module);
  }

  public static ProfileModule_ProvideProfileModelFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileModelFactory(module);
  }

  /**
   * Each call makes a new ProfileModel; a null result throws a NullPointerException with the fixed
   * message.
   */
  public static ProfileModel provideProfileModel(ProfileModule module) {
    return Preconditions.checkNotNull(
        module.provideProfileModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
