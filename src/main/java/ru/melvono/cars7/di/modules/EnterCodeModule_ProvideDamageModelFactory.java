/*
 * Wraps one EnterCodeModule so that each get call obtains an EnterCodeModel through the module's
 * provideDamageModel method and refuses a null result.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.EnterCodeModel;

public final class EnterCodeModule_ProvideDamageModelFactory implements Factory<EnterCodeModel> {
  private final EnterCodeModule module;

  public EnterCodeModule_ProvideDamageModelFactory(EnterCodeModule module) {
    this.module = module;
  }

  /**
   * Forwards to the static method and caches nothing, so every call yields a new EnterCodeModel.
   */
  @Override
  public EnterCodeModel get() {
    return provideDamageModel(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the given module.
   */
  public static EnterCodeModule_ProvideDamageModelFactory create(EnterCodeModule module) {
    return new EnterCodeModule_ProvideDamageModelFactory(module);
  }

  /**
   * Usable without a factory object; checkNotNull throws with the given message if the module ever
   * returns null.
   */
  public static EnterCodeModel provideDamageModel(EnterCodeModule instance) {
    return Preconditions.checkNotNull(instance.provideDamageModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
