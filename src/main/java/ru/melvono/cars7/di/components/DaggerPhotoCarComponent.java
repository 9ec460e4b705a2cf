/*
 * Wires the car-photo screen from the main area using one required PhotoCarModule. initialize
 * makes a cached model provider and a cached presenter provider. Injection gives the presenter the
 * model and gives the controller the presenter. Each provider creates its object on first use and
 * keeps it for the life of the component, so repeated injections share one presenter and one
 * model.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.PhotoCarModule;
import ru.melvono.cars7.di.modules.PhotoCarModule_ProvideModelFactory;
import ru.melvono.cars7.di.modules.PhotoCarModule_ProvidePhotoCarPresenterFactory;
import ru.melvono.cars7.mvp.models.PhotoCarModel;
import ru.melvono.cars7.mvp.presenters.PhotoCarPresenter;
import ru.melvono.cars7.mvp.presenters.PhotoCarPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.PhotoCarController;
import ru.melvono.cars7.ui.controllers.main.PhotoCarController_MembersInjector;

public final class DaggerPhotoCarComponent implements PhotoCarComponent {
  private Provider<PhotoCarModel> provideModelProvider;

  private Provider<PhotoCarPresenter> providePhotoCarPresenterProvider;

  private DaggerPhotoCarComponent(PhotoCarModule photoCarModuleParam) {
    initialize(photoCarModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final PhotoCarModule photoCarModuleParam) {

    // The model provider is set first here; the presenter provider does not read it, so the order
    // has no effect.
    this.provideModelProvider =
        DoubleCheck.provider(
            PhotoCarModule_ProvideModelFactory.create(
                photoCarModuleParam));

    this.providePhotoCarPresenterProvider =
        DoubleCheck.provider(
            PhotoCarModule_ProvidePhotoCarPresenterFactory.create(
                photoCarModuleParam));
  }

  @Override
  public void inject(PhotoCarPresenter photoCarPresenter) {
    injectPhotoCarPresenter(photoCarPresenter);
  }

  @Override
  public void inject(PhotoCarController photoCarController) {
    injectPhotoCarController(photoCarController);
  }

  private PhotoCarPresenter injectPhotoCarPresenter(PhotoCarPresenter instance) {
    // Every presenter injected through this component receives the single cached model.
    PhotoCarPresenter_MembersInjector.injectMModel(instance, provideModelProvider.get());
    return instance;
  }

  private PhotoCarController injectPhotoCarController(PhotoCarController instance) {
    // The first call to get() builds the presenter; later controllers receive that same instance.
    PhotoCarController_MembersInjector.injectMPresenter(
        instance, providePhotoCarPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PhotoCarModule photoCarModule;

    private Builder() {}

    public Builder photoCarModule(PhotoCarModule photoCarModule) {
      // Rejects null with NullPointerException, so only a real module is stored.
      this.photoCarModule = Preconditions.checkNotNull(photoCarModule);
      return this;
    }

    public PhotoCarComponent build() {
      // No default module exists; calling build() before photoCarModule(...) throws
      // IllegalStateException naming the class.
      if (photoCarModule == null) {
        throw new IllegalStateException(PhotoCarModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoCarComponent(photoCarModule);
    }
  }
}
