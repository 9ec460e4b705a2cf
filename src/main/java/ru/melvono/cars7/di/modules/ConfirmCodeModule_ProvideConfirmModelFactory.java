/*
 * Adapts ConfirmCodeModule.provideConfirmModel to Dagger's Factory<ConfirmCodeModel>; both entry
 * points call the module and fail on a null model.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.ConfirmCodeModel;

public final class ConfirmCodeModule_ProvideConfirmModelFactory implements Factory<ConfirmCodeModel> {
  private final ConfirmCodeModule module;

  public ConfirmCodeModule_ProvideConfirmModelFactory(ConfirmCodeModule module) {
    this.module = module;
  }

  @Override
  public ConfirmCodeModel get() {
    // Each get() reaches the module and returns a new ConfirmCodeModel; one-per-scope reuse is
    // handled by the component.
    return provideConfirmModel(module);
  }

  public static ConfirmCodeModule_ProvideConfirmModelFactory create(ConfirmCodeModule module) {
    return new ConfirmCodeModule_ProvideConfirmModelFactory(module);
  }

  public static ConfirmCodeModel provideConfirmModel(ConfirmCodeModule instance) {
    // Throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideConfirmModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
