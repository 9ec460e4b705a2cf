/*
 * Provides a RatingModel by calling RatingModule.provideRatingModel; get forwards to the static
 * provideRatingModel, and create is the same as the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.RatingModel;

public final class RatingModule_ProvideRatingModelFactory implements Factory<RatingModel> {
  private final RatingModule module;

  public RatingModule_ProvideRatingModelFactory(RatingModule module) {
    this.module = module;
  }

  @Override
  public RatingModel get() {
    return provideRatingModel(module);
  }

  public static RatingModule_ProvideRatingModelFactory create(RatingModule module) {
    return new RatingModule_ProvideRatingModelFactory(module);
  }

  /**
   * Each call yields a new RatingModel from the module; a null return throws a
   * NullPointerException with the fixed message.
   */
  public static RatingModel provideRatingModel(RatingModule module) {
    return Preconditions.checkNotNull(
        module.provideRatingModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
