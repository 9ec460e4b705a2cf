/*
 * Wraps one MenuPaymentModule so each get call produces a MenuPaymentPresenter tied to the
 * module's controller, and a null from the module is turned into an exception.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter;

public final class MenuPaymentModule_ProvideMenuPaymentPresenterFactory implements Factory<MenuPaymentPresenter> {
  private final MenuPaymentModule module;

  public MenuPaymentModule_ProvideMenuPaymentPresenterFactory(MenuPaymentModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached; every call runs provideMenuPaymentPresenter, which constructs a fresh
   * presenter around the same controller.
   */
  @Override
  public MenuPaymentPresenter get() {
    return provideMenuPaymentPresenter(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the given module.
   */
  public static MenuPaymentModule_ProvideMenuPaymentPresenterFactory create(
      MenuPaymentModule module) {
    return new MenuPaymentModule_ProvideMenuPaymentPresenterFactory(module);
  }

  /**
   * Static form; checkNotNull throws with the given message should the module return null.
   */
  public static MenuPaymentPresenter provideMenuPaymentPresenter(MenuPaymentModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuPaymentPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
