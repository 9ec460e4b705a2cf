/*
 * Wraps one MenuMyTripsModule so each get call produces a MenuMyTripsPresenter bound to the
 * module's controller, with a null result converted into an exception.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.MenuMyTripsPresenter;

public final class MenuMyTripsModule_ProvideMenuMyTripsPresenterFactory implements Factory<MenuMyTripsPresenter> {
  private final MenuMyTripsModule module;

  public MenuMyTripsModule_ProvideMenuMyTripsPresenterFactory(MenuMyTripsModule module) {
    this.module = module;
  }

  /**
   * No value is stored here; each call runs the module method, which creates a new presenter
   * around the same controller.
   */
  @Override
  public MenuMyTripsPresenter get() {
    return provideMenuMyTripsPresenter(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the module passed in.
   */
  public static MenuMyTripsModule_ProvideMenuMyTripsPresenterFactory create(
      MenuMyTripsModule module) {
    return new MenuMyTripsModule_ProvideMenuMyTripsPresenterFactory(module);
  }

  /**
   * Static entry point; checkNotNull throws with the given message when the module method returns
   * null.
   */
  public static MenuMyTripsPresenter provideMenuMyTripsPresenter(MenuMyTripsModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuMyTripsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
