/*
 * Implements CameraComponent by wrapping CameraModule's model and presenter factories in
 * DoubleCheck providers when the component is built. The Builder must receive a CameraModule
 * before build, since both factories read from it. Injecting a CameraPresenter sets its model
 * field and injecting a CameraController sets its presenter field, each from these cached
 * providers, so all objects injected by one component instance share one model and one presenter.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.CameraModule;
import ru.melvono.cars7.di.modules.CameraModule_ProvideCameraModelFactory;
import ru.melvono.cars7.di.modules.CameraModule_ProvideCameraPresenterFactory;
import ru.melvono.cars7.mvp.models.CameraModel;
import ru.melvono.cars7.mvp.presenters.CameraPresenter;
import ru.melvono.cars7.mvp.presenters.CameraPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.CameraController;
import ru.melvono.cars7.ui.controllers.main.CameraController_MembersInjector;

public final class DaggerCameraComponent implements CameraComponent {
  /**
   * Wrapped in DoubleCheck, so every CameraPresenter injected through this component instance gets
   * the same CameraModel.
   */
  private Provider<CameraModel> provideCameraModelProvider;

  private Provider<CameraPresenter> provideCameraPresenterProvider;

  private DaggerCameraComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck is lazy: the module's factory method first runs on the first get, not here, and
    // only once per component.
    this.provideCameraModelProvider = DoubleCheck.provider(CameraModule_ProvideCameraModelFactory.create(builder.cameraModule));
    this.provideCameraPresenterProvider = DoubleCheck.provider(CameraModule_ProvideCameraPresenterFactory.create(builder.cameraModule));
  }

  @Override
  public void inject(CameraPresenter cameraPresenter) {
    injectCameraPresenter(cameraPresenter);
  }

  @Override
  public void inject(CameraController cameraController) {
    injectCameraController(cameraController);
  }

  private CameraPresenter injectCameraPresenter(CameraPresenter instance) {
    // Only the model field is set; the presenter must be passed to inject before it uses that
    // field.
    CameraPresenter_MembersInjector.injectMModel(instance, provideCameraModelProvider.get());
    return instance;
  }

  private CameraController injectCameraController(CameraController instance) {
    // Controllers injected by this component share one CameraPresenter; a separate component
    // instance would create a separate presenter.
    CameraController_MembersInjector.injectMPresenter(instance, provideCameraPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CameraModule cameraModule;

    private Builder() {
    }

    public Builder cameraModule(CameraModule cameraModule) {
      this.cameraModule = Preconditions.checkNotNull(cameraModule);
      return this;
    }

    public CameraComponent build() {
      // Throws IllegalStateException when cameraModule was never set; the setter has already
      // rejected null with NullPointerException.
      Preconditions.checkBuilderRequirement(cameraModule, CameraModule.class);
      return new DaggerCameraComponent(this);
    }
  }
}
