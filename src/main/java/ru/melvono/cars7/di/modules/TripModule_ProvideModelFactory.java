/*
 * Provides a TripModel by calling TripModule.provideModel; get forwards to the static
 * provideModel, and create is equivalent to the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.TripModel;

public final class TripModule_ProvideModelFactory implements Factory<TripModel> {
  private final TripModule module;

  public TripModule_ProvideModelFactory(TripModule module) {
    this.module = module;
  }

  @Override
  public TripModel get() {
    return provideModel(module);
  }

  public static TripModule_ProvideModelFactory create(TripModule module) {
    return new TripModule_ProvideModelFactory(module);
  }

  /**
   * A new TripModel comes back each call; a null return becomes a NullPointerException with the
   * fixed message.
   */
  public static TripModel provideModel(TripModule module) {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
