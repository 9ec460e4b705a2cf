/*
 * Supplies DamagePresenter to the Dagger graph by delegating to the module's
 * provideDamagePresenter. A null result fails with the quoted message. The class keeps no instance
 * of its own, so each get() asks the module again, and create() is only a static constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.DamagePresenter;

public final class DamageModule_ProvideDamagePresenterFactory implements Factory<DamagePresenter> {
  private final DamageModule module;

  public DamageModule_ProvideDamagePresenterFactory(DamageModule module) {
    this.module = module;
  }

  @Override
  public DamagePresenter get() {
    return provideDamagePresenter(module);
  }

  public static DamageModule_ProvideDamagePresenterFactory create(DamageModule module) {
    return new DamageModule_ProvideDamagePresenterFactory(module);
  }

  public static DamagePresenter provideDamagePresenter(DamageModule instance) {
    return Preconditions.checkNotNull(instance.provideDamagePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
