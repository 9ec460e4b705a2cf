/*
 * Adapts CharityModule.provideCharityPresenter to Dagger's Factory<CharityPresenter>. Every
 * request is served by the module, which builds a presenter around its CharityController.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.CharityPresenter;

public final class CharityModule_ProvideCharityPresenterFactory implements Factory<CharityPresenter> {
  private final CharityModule module;

  public CharityModule_ProvideCharityPresenterFactory(CharityModule module) {
    this.module = module;
  }

  @Override
  public CharityPresenter get() {
    // No caching in the factory itself; a fresh presenter results from each call unless
    // @CharityScope reuse applies.
    return provideCharityPresenter(module);
  }

  public static CharityModule_ProvideCharityPresenterFactory create(CharityModule module) {
    return new CharityModule_ProvideCharityPresenterFactory(module);
  }

  public static CharityPresenter provideCharityPresenter(CharityModule instance) {
    // The null check applies to the presenter returned, not to the controller the module was built
    // with.
    return Preconditions.checkNotNull(instance.provideCharityPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
