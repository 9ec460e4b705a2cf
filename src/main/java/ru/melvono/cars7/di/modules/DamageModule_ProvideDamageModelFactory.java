/*
 * Supplies DamageModel to the Dagger graph. Both get() and the static provideDamageModel call the
 * module's provideDamageModel and pass the result through Preconditions.checkNotNull, so a null
 * from the module fails at once with the quoted message instead of being injected.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.DamageModel;

public final class DamageModule_ProvideDamageModelFactory implements Factory<DamageModel> {
  private final DamageModule module;

  public DamageModule_ProvideDamageModelFactory(DamageModule module) {
    this.module = module;
  }

  @Override
  public DamageModel get() {
    return provideDamageModel(module);
  }

  public static DamageModule_ProvideDamageModelFactory create(DamageModule module) {
    return new DamageModule_ProvideDamageModelFactory(module);
  }

  public static DamageModel provideDamageModel(DamageModule instance) {
    return Preconditions.checkNotNull(instance.provideDamageModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
