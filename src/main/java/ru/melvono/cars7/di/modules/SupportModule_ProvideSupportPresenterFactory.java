/*
 * Provides a SupportPresenter through SupportModule.provideSupportPresenter, which passes in the
 * module's SupportController; get forwards to the static method, and create wraps the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.SupportPresenter;

public final class SupportModule_ProvideSupportPresenterFactory
    implements Factory<SupportPresenter> {
  private final SupportModule module;

  public SupportModule_ProvideSupportPresenterFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public SupportPresenter get() {
    return provideSupportPresenter(module);
  }

  public static SupportModule_ProvideSupportPresenterFactory create(SupportModule module) {
    return new SupportModule_ProvideSupportPresenterFactory(module);
  }

  /**
   * Nothing is cached, so every call builds a distinct presenter; a null result raises a
   * NullPointerException with the fixed message.
   */
  public static SupportPresenter provideSupportPresenter(SupportModule module) {
    return Preconditions.checkNotNull(
        module.provideSupportPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
