/*
 * Provides an OfferPresenter by calling OfferModule.provideOfferPresenter, so the presenter
 * receives the controller the module was built with; get forwards to the static
 * provideOfferPresenter.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.OfferPresenter;

public final class OfferModule_ProvideOfferPresenterFactory implements Factory<OfferPresenter> {
  private final OfferModule module;

  public OfferModule_ProvideOfferPresenterFactory(OfferModule module) {
    this.module = module;
  }

  @Override
  public OfferPresenter get() {
    return provideOfferPresenter(module);
  }

  public static OfferModule_ProvideOfferPresenterFactory create(OfferModule module) {
    return new OfferModule_ProvideOfferPresenterFactory(module);
  }

  /**
   * No instance is kept here: every call creates a new presenter, and a null one would throw a
   * NullPointerException.
   */
  public static OfferPresenter provideOfferPresenter(OfferModule module) {
    return Preconditions.checkNotNull(
        module.provideOfferPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
