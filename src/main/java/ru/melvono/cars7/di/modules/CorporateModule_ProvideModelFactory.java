/*
 * Wraps CorporateModule.provideModel as a Dagger Factory<CorporateModel>; get() and the static
 * provideModel both call the module and refuse null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.CorporateModel;

public final class CorporateModule_ProvideModelFactory implements Factory<CorporateModel> {
  private final CorporateModule module;

  public CorporateModule_ProvideModelFactory(CorporateModule module) {
    this.module = module;
  }

  @Override
  public CorporateModel get() {
    // A new model per call from the module; sharing within the scope is done by the component.
    return provideModel(module);
  }

  public static CorporateModule_ProvideModelFactory create(CorporateModule module) {
    return new CorporateModule_ProvideModelFactory(module);
  }

  public static CorporateModel provideModel(CorporateModule instance) {
    // NullPointerException with this message follows if the module returns null.
    return Preconditions.checkNotNull(instance.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
