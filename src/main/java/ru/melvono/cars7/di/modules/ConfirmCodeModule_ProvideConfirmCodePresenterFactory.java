/*
 * Adapts ConfirmCodeModule.provideConfirmCodePresenter to Dagger's Factory<ConfirmCodePresenter>.
 * get() and the static provideConfirmCodePresenter share the same path: ask the module for a
 * presenter, then reject null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.ConfirmCodePresenter;

public final class ConfirmCodeModule_ProvideConfirmCodePresenterFactory implements Factory<ConfirmCodePresenter> {
  private final ConfirmCodeModule module;

  public ConfirmCodeModule_ProvideConfirmCodePresenterFactory(ConfirmCodeModule module) {
    this.module = module;
  }

  @Override
  public ConfirmCodePresenter get() {
    // No presenter is kept here; the module builds a new one on each call unless the scoped
    // component reuses one.
    return provideConfirmCodePresenter(module);
  }

  public static ConfirmCodeModule_ProvideConfirmCodePresenterFactory create(ConfirmCodeModule module) {
    return new ConfirmCodeModule_ProvideConfirmCodePresenterFactory(module);
  }

  public static ConfirmCodePresenter provideConfirmCodePresenter(ConfirmCodeModule instance) {
    // The check is on the presenter only; the ConfirmCodeController the module passes in is not
    // tested.
    return Preconditions.checkNotNull(instance.provideConfirmCodePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
