/*
 * Exposes CancelModule.provideCancelModel as a Dagger Factory<CancelModel>; get() forwards to the
 * static method, which calls the module and refuses a null model.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.CancelModel;

public final class CancelModule_ProvideCancelModelFactory implements Factory<CancelModel> {
  private final CancelModule module;

  public CancelModule_ProvideCancelModelFactory(CancelModule module) {
    this.module = module;
  }

  @Override
  public CancelModel get() {
    // No instance is kept here; one-per-scope behaviour comes from the component holding this
    // factory.
    return provideCancelModel(module);
  }

  public static CancelModule_ProvideCancelModelFactory create(CancelModule module) {
    return new CancelModule_ProvideCancelModelFactory(module);
  }

  public static CancelModel provideCancelModel(CancelModule instance) {
    // A null from the module would raise NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCancelModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
