/*
 * Provides a PhotoCarModel by calling PhotoCarModule.provideModel; get forwards to the static
 * provideModel, and create is the same as calling the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.PhotoCarModel;

public final class PhotoCarModule_ProvideModelFactory implements Factory<PhotoCarModel> {
  private final PhotoCarModule module;

  public PhotoCarModule_ProvideModelFactory(PhotoCarModule module) {
    this.module = module;
  }

  @Override
  public PhotoCarModel get() {
    return provideModel(module);
  }

  public static PhotoCarModule_ProvideModelFactory create(PhotoCarModule module) {
    return new PhotoCarModule_ProvideModelFactory(module);
  }

  /**
   * Returns a new PhotoCarModel each time; a null from the module throws a NullPointerException
   * with the fixed message.
   */
  public static PhotoCarModel provideModel(PhotoCarModule module) {
    return Preconditions.checkNotNull(
        module.provideModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
