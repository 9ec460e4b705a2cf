/*
 * Photo-car view extending IView that moves on to rating, given tariff and duration, or to login.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.PhotoCarComponent;

public interface IPhotoCarView extends IView {
    PhotoCarComponent getComponent();

    void showRatingController(double tariff, int duration);

    void showLoginController();
}
