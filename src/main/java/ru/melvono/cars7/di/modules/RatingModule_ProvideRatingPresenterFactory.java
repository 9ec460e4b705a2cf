/*
 * Provides a RatingPresenter via RatingModule.provideRatingPresenter, so the presenter receives
 * the controller the module holds; get and the static method follow one path and create wraps the
 * constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.RatingPresenter;

public final class RatingModule_ProvideRatingPresenterFactory
    implements Factory<RatingPresenter> {
  private final RatingModule module;

  public RatingModule_ProvideRatingPresenterFactory(RatingModule module) {
    this.module = module;
  }

  @Override
  public RatingPresenter get() {
    return provideRatingPresenter(module);
  }

  public static RatingModule_ProvideRatingPresenterFactory create(RatingModule module) {
    return new RatingModule_ProvideRatingPresenterFactory(module);
  }

  /**
   * Keeps no instance, so each call creates a new presenter; a null would raise a
   * NullPointerException.
   */
  public static RatingPresenter provideRatingPresenter(RatingModule module) {
    return Preconditions.checkNotNull(
        module.provideRatingPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
