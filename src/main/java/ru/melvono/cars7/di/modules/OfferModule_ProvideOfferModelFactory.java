/*
 * Provides an OfferModel by calling OfferModule.provideOfferModel; get only forwards to the static
 * provideOfferModel, and create is equivalent to the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.OfferModel;

public final class OfferModule_ProvideOfferModelFactory implements Factory<OfferModel> {
  private final OfferModule module;

  public OfferModule_ProvideOfferModelFactory(OfferModule module) {
    this.module = module;
  }

  @Override
  public OfferModel get() {
    return provideOfferModel(module);
  }

  public static OfferModule_ProvideOfferModelFactory create(OfferModule module) {
    return new OfferModule_ProvideOfferModelFactory(module);
  }

  /**
   * Each call yields a new OfferModel from the module, and a null result becomes a
   * NullPointerException with the fixed message.
   */
  public static OfferModel provideOfferModel(OfferModule module) {
    return Preconditions.checkNotNull(
        module.provideOfferModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
