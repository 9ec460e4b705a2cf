/*
 * Wraps one MainModule so each get call returns a MainPresenter built around the module's
 * MainController, and a null result raises an exception.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.MainPresenter;

public final class MainModule_ProvideMainPresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  public MainModule_ProvideMainPresenterFactory(MainModule module) {
    this.module = module;
  }

  /**
   * Nothing is stored between calls; each one runs provideMainPresenter and so builds a new
   * presenter.
   */
  @Override
  public MainPresenter get() {
    return provideMainPresenter(module);
  }

  /**
   * Same as calling the constructor with this module.
   */
  public static MainModule_ProvideMainPresenterFactory create(MainModule module) {
    return new MainModule_ProvideMainPresenterFactory(module);
  }

  /**
   * Static form; checkNotNull throws with the given message if the module yields null.
   */
  public static MainPresenter provideMainPresenter(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideMainPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
