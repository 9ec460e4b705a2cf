/*
 * Wraps one InspectionModule so each get call yields an InspectionModel from
 * provideInspectionModel, with a null result rejected instead of returned.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.InspectionModel;

public final class InspectionModule_ProvideInspectionModelFactory implements Factory<InspectionModel> {
  private final InspectionModule module;

  public InspectionModule_ProvideInspectionModelFactory(InspectionModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method without caching, so two calls give two distinct InspectionModel
   * objects.
   */
  @Override
  public InspectionModel get() {
    return provideInspectionModel(module);
  }

  /**
   * Same effect as the constructor; it only wraps the module passed in.
   */
  public static InspectionModule_ProvideInspectionModelFactory create(InspectionModule module) {
    return new InspectionModule_ProvideInspectionModelFactory(module);
  }

  /**
   * Works without a factory instance; checkNotNull throws with the given message if the module
   * returns null.
   */
  public static InspectionModel provideInspectionModel(InspectionModule instance) {
    return Preconditions.checkNotNull(instance.provideInspectionModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
