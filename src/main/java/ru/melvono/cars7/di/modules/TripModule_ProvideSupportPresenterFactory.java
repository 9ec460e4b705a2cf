/*
 * Supplies TripPresenter instances to Dagger by delegating to TripModule.provideSupportPresenter.
 * get() goes through the static provideSupportPresenter, which wraps the module call in
 * Preconditions.checkNotNull. A null from the module therefore throws with the given message
 * instead of being injected.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.TripPresenter;

public final class TripModule_ProvideSupportPresenterFactory implements Factory<TripPresenter> {
  private final TripModule module;

  public TripModule_ProvideSupportPresenterFactory(TripModule module) {
    this.module = module;
  }

  @Override
  public TripPresenter get() {
    return provideSupportPresenter(module);
  }

  public static TripModule_ProvideSupportPresenterFactory create(TripModule module) {
    return new TripModule_ProvideSupportPresenterFactory(module);
  }

  public static TripPresenter provideSupportPresenter(TripModule instance) {
    return Preconditions.checkNotNull(instance.provideSupportPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
