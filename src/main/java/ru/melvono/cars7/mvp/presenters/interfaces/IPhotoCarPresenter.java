/*
 * Presenter contract to skip a car photo at a location or clear a lease's end photos.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface IPhotoCarPresenter {
    void skipPhoto(String carId, double latitude, double longitude);

    void clearPhotoEnd(String leaseId);
}
