/*
 * Provides a SplashPresenter through SplashModule.provideSplashPresenter, which hands the
 * presenter the module's SplashController; get forwards to the static method, and create wraps the
 * constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.SplashPresenter;

public final class SplashModule_ProvideSplashPresenterFactory
    implements Factory<SplashPresenter> {
  private final SplashModule module;

  public SplashModule_ProvideSplashPresenterFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashPresenter get() {
    return provideSplashPresenter(module);
  }

  public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashPresenterFactory(module);
  }

  /**
   * Keeps no instance between calls, so each call yields a new presenter; null becomes a
   * NullPointerException with the fixed message.
   */
  public static SplashPresenter provideSplashPresenter(SplashModule module) {
    return Preconditions.checkNotNull(
        module.provideSplashPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
