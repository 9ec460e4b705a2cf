/*
 * Wraps one MenuFreeTripsModule so each get call yields a MenuFreeTripsModel from the module and a
 * null result is rejected with an exception instead of being returned.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.MenuFreeTripsModel;

public final class MenuFreeTripsModule_ProvideMenuFreeTripsModelFactory implements Factory<MenuFreeTripsModel> {
  private final MenuFreeTripsModule module;

  public MenuFreeTripsModule_ProvideMenuFreeTripsModelFactory(MenuFreeTripsModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method and holds no cached value, so every call gives a new model.
   */
  @Override
  public MenuFreeTripsModel get() {
    return provideMenuFreeTripsModel(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the module passed in.
   */
  public static MenuFreeTripsModule_ProvideMenuFreeTripsModelFactory create(
      MenuFreeTripsModule module) {
    return new MenuFreeTripsModule_ProvideMenuFreeTripsModelFactory(module);
  }

  /**
   * Usable without a factory object; checkNotNull throws with the given message if
   * provideMenuFreeTripsModel returns null.
   */
  public static MenuFreeTripsModel provideMenuFreeTripsModel(MenuFreeTripsModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuFreeTripsModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
