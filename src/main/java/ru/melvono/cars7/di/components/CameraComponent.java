/*
 * Declares a Dagger component with CameraScope, built from CameraModule, that sets the injected
 * fields of a CameraPresenter or a CameraController passed to either inject method.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.CameraModule;
import ru.melvono.cars7.di.scopes.CameraScope;
import ru.melvono.cars7.mvp.presenters.CameraPresenter;
import ru.melvono.cars7.ui.controllers.main.CameraController;

@CameraScope
@Component(modules = CameraModule.class)
public interface CameraComponent {

    void inject(CameraPresenter cameraPresenter);

    void inject(CameraController cameraController);

}
