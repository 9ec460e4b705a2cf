/*
 * Provides a PhotoCarPresenter through PhotoCarModule.providePhotoCarPresenter, so the presenter
 * is tied to the controller the module holds; get and the static method take the same path, and
 * create wraps the constructor.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.PhotoCarPresenter;

public final class PhotoCarModule_ProvidePhotoCarPresenterFactory
    implements Factory<PhotoCarPresenter> {
  private final PhotoCarModule module;

  public PhotoCarModule_ProvidePhotoCarPresenterFactory(PhotoCarModule module) {
    this.module = module;
  }

  @Override
  public PhotoCarPresenter get() {
    return providePhotoCarPresenter(module);
  }

  public static PhotoCarModule_ProvidePhotoCarPresenterFactory create(PhotoCarModule module) {
    return new PhotoCarModule_ProvidePhotoCarPresenterFactory(module);
  }

  /**
   * No caching here; each call builds a new presenter and a null one is rejected with a
   * NullPointerException.
   */
  public static PhotoCarPresenter providePhotoCarPresenter(PhotoCarModule module) {
    return Preconditions.checkNotNull(
        module.providePhotoCarPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
