/*
 * Provides a ProfilePresenter through ProfileModule.provideProfilePresenter, which hands the
 * presenter the module's ProfileController; get forwards to the static method, and create wraps
 * the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.ProfilePresenter;

public final class ProfileModule_ProvideProfilePresenterFactory
    implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfilePresenterFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfilePresenter get() {
    return provideProfilePresenter(module);
  }

  public static ProfileModule_ProvideProfilePresenterFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfilePresenterFactory(module);
  }

  /**
   * Nothing is stored between calls, so every call yields a distinct presenter; null is turned
   * into a NullPointerException.
   */
  public static ProfilePresenter provideProfilePresenter(ProfileModule module) {
    return Preconditions.checkNotNull(
        module.provideProfilePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
