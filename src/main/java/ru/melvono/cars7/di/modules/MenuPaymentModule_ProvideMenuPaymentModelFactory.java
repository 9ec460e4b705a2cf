/*
 * Wraps one MenuPaymentModule so each get call yields a MenuPaymentModel from the module, with a
 * null result rejected by an exception.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.MenuPaymentModel;

public final class MenuPaymentModule_ProvideMenuPaymentModelFactory implements Factory<MenuPaymentModel> {
  private final MenuPaymentModule module;

  public MenuPaymentModule_ProvideMenuPaymentModelFactory(MenuPaymentModule module) {
    this.module = module;
  }

  /**
   * Forwards to the static method and caches nothing, so each call gives a new model.
   */
  @Override
  public MenuPaymentModel get() {
    return provideMenuPaymentModel(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the given module.
   */
  public static MenuPaymentModule_ProvideMenuPaymentModelFactory create(
      MenuPaymentModule module) {
    return new MenuPaymentModule_ProvideMenuPaymentModelFactory(module);
  }

  /**
   * Callable without a factory instance; checkNotNull throws with the given message if the module
   * returns null.
   */
  public static MenuPaymentModel provideMenuPaymentModel(MenuPaymentModule instance) {
    return Preconditions.checkNotNull(instance.provideMenuPaymentModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
