/*
 * Provides a SplashModel by calling SplashPresenterModule.provideModel; the module holds no state,
 * so the factory keeps it only to reach that method. get forwards to the static provideModel.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.SplashModel;

public final class SplashPresenterModule_ProvideModelFactory implements Factory<SplashModel> {
  private final SplashPresenterModule module;

  public SplashPresenterModule_ProvideModelFactory(SplashPresenterModule module) {
    this.module = module;
  }

  @Override
  public SplashModel get() {
    return provideModel(module);
  }

  public static SplashPresenterModule_ProvideModelFactory create(SplashPresenterModule module) {
    return new SplashPresenterModule_ProvideModelFactory(module);
  }

  /**
   * Each call returns a new SplashModel; a null result throws a NullPointerException.
   */
  public static SplashModel provideModel(SplashPresenterModule module) {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
