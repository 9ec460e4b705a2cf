/*
 * Presenter contract that uploads a damage bitmap for a car, flagged as front or not.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

import android.graphics.Bitmap;

public interface IDamagePresenter {
    void loadPhotoDamage(String carId, Bitmap map, boolean frontCar);
}
