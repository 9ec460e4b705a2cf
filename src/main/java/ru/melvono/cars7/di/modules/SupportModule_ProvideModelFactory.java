/*
 * Provides a SupportModel by calling SupportModule.provideModel; get forwards to the static
 * provideModel, and create is the same as the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.SupportModel;

public final class SupportModule_ProvideModelFactory implements Factory<SupportModel> {
  private final SupportModule module;

  public SupportModule_ProvideModelFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public SupportModel get() {
    return provideModel(module);
  }

  public static SupportModule_ProvideModelFactory create(SupportModule module) {
    return new SupportModule_ProvideModelFactory(module);
  }

  /**
   * Each call returns a new SupportModel; a null from the module throws a NullPointerException
   * with the fixed message.
   */
  public static SupportModel provideModel(SupportModule module) {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
