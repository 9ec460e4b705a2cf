/*
 * Lets Dagger obtain a CameraPresenter from a CameraModule through get() or the static
 * provideCameraPresenter. Both delegate to the module, which wraps the controller it was
 * constructed with.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.CameraPresenter;

public final class CameraModule_ProvideCameraPresenterFactory implements Factory<CameraPresenter> {
  private final CameraModule module;

  public CameraModule_ProvideCameraPresenterFactory(CameraModule module) {
    this.module = module;
  }

  @Override
  public CameraPresenter get() {
    // The factory caches nothing: each get() constructs a fresh presenter unless the scoped
    // component reuses one.
    return provideCameraPresenter(module);
  }

  public static CameraModule_ProvideCameraPresenterFactory create(CameraModule module) {
    return new CameraModule_ProvideCameraPresenterFactory(module);
  }

  public static CameraPresenter provideCameraPresenter(CameraModule instance) {
    // Only the returned presenter is checked for null; the controller passed into it is not.
    return Preconditions.checkNotNull(instance.provideCameraPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
