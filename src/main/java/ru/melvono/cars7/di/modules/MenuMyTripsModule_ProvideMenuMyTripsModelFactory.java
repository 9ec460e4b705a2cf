/*
 * Wraps one MenuMyTripsModule so each get call returns a MenuMyTripsModel from the module,
 * throwing instead of returning null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.MenuMyTripsModel;

public final class MenuMyTripsModule_ProvideMenuMyTripsModelFactory implements Factory<MenuMyTripsModel> {
  private final MenuMyTripsModule module;

  public MenuMyTripsModule_ProvideMenuMyTripsModelFactory(MenuMyTripsModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method without caching, so each call yields a separate model.
   */
  @Override
  public MenuMyTripsModel get() {
    return provideMenuMyTripsModel(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the module passed in.
   */
  public static MenuMyTripsModule_ProvideMenuMyTripsModelFactory create(MenuMyTripsModule module) {
    return new MenuMyTripsModule_ProvideMenuMyTripsModelFactory(module);
  }

  /**
   * Usable without a factory object; checkNotNull throws with the given message if
   * provideMenuMyTripsModel returns null.
   */
  public static MenuMyTripsModel provideMenuMyTripsModel(MenuMyTripsModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuMyTripsModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
