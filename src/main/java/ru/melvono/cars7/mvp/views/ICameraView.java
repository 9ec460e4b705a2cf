/*
 * View contract, separate from IView, with a Dagger setup hook and a CameraComponent getter.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.CameraComponent;

public interface ICameraView {
    void initDagger();

    CameraComponent getComponent();
}
