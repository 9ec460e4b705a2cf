/*
 * Wraps one EnterCodeModule so that each get call asks it for an EnterCodePresenter and fails fast
 * on a null result, giving callers a Factory view of that provider method.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.EnterCodePresenter;

public final class EnterCodeModule_ProvideEnterCodePresenterFactory implements Factory<EnterCodePresenter> {
  private final EnterCodeModule module;

  public EnterCodeModule_ProvideEnterCodePresenterFactory(EnterCodeModule module) {
    this.module = module;
  }

  /**
   * Forwards to the static method and caches nothing, so every call builds a new presenter around
   * the module's controller.
   */
  @Override
  public EnterCodePresenter get() {
    return provideEnterCodePresenter(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the given module.
   */
  public static EnterCodeModule_ProvideEnterCodePresenterFactory create(EnterCodeModule module) {
    return new EnterCodeModule_ProvideEnterCodePresenterFactory(module);
  }

  /**
   * Callable without a factory object; checkNotNull throws with the given message when the module
   * method returns null.
   */
  public static EnterCodePresenter provideEnterCodePresenter(EnterCodeModule instance) {
    return Preconditions.checkNotNull(instance.provideEnterCodePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
