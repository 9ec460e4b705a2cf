/*
 * Adapts CharityModule.provideCharityModel to Dagger's Factory<CharityModel>. The instance get()
 * and the static provideCharityModel share one path: call the module, then fail on null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.CharityModel;

public final class CharityModule_ProvideCharityModelFactory implements Factory<CharityModel> {
  private final CharityModule module;

  public CharityModule_ProvideCharityModelFactory(CharityModule module) {
    this.module = module;
  }

  @Override
  public CharityModel get() {
    // Each call reaches the module anew; the scoped component decides whether an earlier model is
    // reused.
    return provideCharityModel(module);
  }

  public static CharityModule_ProvideCharityModelFactory create(CharityModule module) {
    return new CharityModule_ProvideCharityModelFactory(module);
  }

  public static CharityModel provideCharityModel(CharityModule instance) {
    // NullPointerException with this message is thrown if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideCharityModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
