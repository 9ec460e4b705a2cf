/*
 * Presenter contract for uploading a car photo with its coordinates, metadata and photo type.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface ICameraPresenter {
    void loadPhotoCar(String photoPath, double latitude, double longitude, String metaData, String photoType);
}
