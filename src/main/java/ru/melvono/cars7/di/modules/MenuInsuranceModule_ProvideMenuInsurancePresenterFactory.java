/*
 * Wraps one MenuInsuranceModule so each get call produces a MenuInsurancePresenter built around
 * the module's controller, and a null from the module raises an exception.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.MenuInsurancePresenter;

public final class MenuInsuranceModule_ProvideMenuInsurancePresenterFactory implements Factory<MenuInsurancePresenter> {
  private final MenuInsuranceModule module;

  public MenuInsuranceModule_ProvideMenuInsurancePresenterFactory(MenuInsuranceModule module) {
    this.module = module;
  }

  /**
   * Caches nothing; every call runs provideMenuInsurancePresenter and so builds a new presenter
   * around the same controller.
   */
  @Override
  public MenuInsurancePresenter get() {
    return provideMenuInsurancePresenter(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the given module.
   */
  public static MenuInsuranceModule_ProvideMenuInsurancePresenterFactory create(
      MenuInsuranceModule module) {
    return new MenuInsuranceModule_ProvideMenuInsurancePresenterFactory(module);
  }

  /**
   * Static form; checkNotNull throws with the given message should the module return null.
   */
  public static MenuInsurancePresenter provideMenuInsurancePresenter(MenuInsuranceModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuInsurancePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
