/*
 * Wraps one MenuFreeTripsModule so each get call produces a MenuFreeTripsPresenter tied to the
 * module's controller, turning a null from the module into an exception.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.MenuFreeTripsPresenter;

public final class MenuFreeTripsModule_ProvideMenuFreeTripsPresenterFactory implements Factory<MenuFreeTripsPresenter> {
  private final MenuFreeTripsModule module;

  public MenuFreeTripsModule_ProvideMenuFreeTripsPresenterFactory(MenuFreeTripsModule module) {
    this.module = module;
  }

  /**
   * No caching: each call runs provideMenuFreeTripsPresenter, which creates a fresh presenter
   * around the same controller.
   */
  @Override
  public MenuFreeTripsPresenter get() {
    return provideMenuFreeTripsPresenter(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the module passed in.
   */
  public static MenuFreeTripsModule_ProvideMenuFreeTripsPresenterFactory create(
      MenuFreeTripsModule module) {
    return new MenuFreeTripsModule_ProvideMenuFreeTripsPresenterFactory(module);
  }

  /**
   * Static entry point; checkNotNull throws with the given message if the module method returns
   * null.
   */
  public static MenuFreeTripsPresenter provideMenuFreeTripsPresenter(MenuFreeTripsModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuFreeTripsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
