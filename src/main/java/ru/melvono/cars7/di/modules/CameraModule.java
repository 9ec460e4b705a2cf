/*
 * Supplies the camera screen's presenter and model to Dagger. The presenter is built around the
 * CameraController given to the constructor, while the model needs no arguments. Both carry
 * @CameraScope, so a component of that scope keeps one of each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.CameraScope;
import ru.melvono.cars7.mvp.models.CameraModel;
import ru.melvono.cars7.mvp.presenters.CameraPresenter;
import ru.melvono.cars7.ui.controllers.main.CameraController;

@dagger.Module
public class CameraModule {
    private CameraController mController;

    public CameraModule(CameraController controller) {
        this.mController = controller;
    }

    @Provides
    @CameraScope
    CameraPresenter provideCameraPresenter() {
        return new CameraPresenter(mController);
    }

    @Provides
    @CameraScope
    CameraModel provideCameraModel() {
        return new CameraModel();
    }
}
