/*
 * Wraps one MenuInsuranceModule so each get call yields a MenuInsuranceModel from the module, with
 * a null result rejected by an exception rather than returned.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.MenuInsuranceModel;

public final class MenuInsuranceModule_ProvideMenuInsuranceModelFactory implements Factory<MenuInsuranceModel> {
  private final MenuInsuranceModule module;

  public MenuInsuranceModule_ProvideMenuInsuranceModelFactory(MenuInsuranceModule module) {
    this.module = module;
  }

  /**
   * Forwards to the static method without caching, so repeated calls produce distinct model
   * objects.
   */
  @Override
  public MenuInsuranceModel get() {
    return provideMenuInsuranceModel(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the given module.
   */
  public static MenuInsuranceModule_ProvideMenuInsuranceModelFactory create(
      MenuInsuranceModule module) {
    return new MenuInsuranceModule_ProvideMenuInsuranceModelFactory(module);
  }

  /**
   * Callable without a factory instance; checkNotNull throws with the given message if the module
   * returns null.
   */
  public static MenuInsuranceModel provideMenuInsuranceModel(MenuInsuranceModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuInsuranceModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
