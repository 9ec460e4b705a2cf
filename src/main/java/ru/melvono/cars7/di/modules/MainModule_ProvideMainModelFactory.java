/*
 * Wraps one MainModule so each get call returns a MainModel from provideMainModel, throwing rather
 * than passing on a null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.MainModel;

public final class MainModule_ProvideMainModelFactory implements Factory<MainModel> {
  private final MainModule module;

  public MainModule_ProvideMainModelFactory(MainModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method with no caching, so repeated calls create separate models.
   */
  @Override
  public MainModel get() {
    return provideMainModel(module);
  }

  /**
   * Same as calling the constructor with this module.
   */
  public static MainModule_ProvideMainModelFactory create(MainModule module) {
    return new MainModule_ProvideMainModelFactory(module);
  }

  /**
   * Static form; checkNotNull throws with the given message if the module yields null.
   */
  public static MainModel provideMainModel(MainModule instance) {
    return Preconditions.checkNotNull(instance.provideMainModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
