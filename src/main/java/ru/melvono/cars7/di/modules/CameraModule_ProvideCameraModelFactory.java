/*
 * Adapts CameraModule.provideCameraModel to Dagger's Factory interface. A component can get a
 * CameraModel through get() or through the static provideCameraModel, and both paths run the
 * module method and reject null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.CameraModel;

public final class CameraModule_ProvideCameraModelFactory implements Factory<CameraModel> {
  private final CameraModule module;

  public CameraModule_ProvideCameraModelFactory(CameraModule module) {
    this.module = module;
  }

  @Override
  public CameraModel get() {
    // Every call goes back to the module; any reuse comes from the scoped component, not from this
    // factory.
    return provideCameraModel(module);
  }

  public static CameraModule_ProvideCameraModelFactory create(CameraModule module) {
    return new CameraModule_ProvideCameraModelFactory(module);
  }

  public static CameraModel provideCameraModel(CameraModule instance) {
    // Fails with NullPointerException on a null result; the module shown always returns a new
    // CameraModel.
    return Preconditions.checkNotNull(instance.provideCameraModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
