package ru.melvono.cars7.utils.interfaces;

/**
 * Events of CustomMapView: the map is loaded and the camera has rotated.
 */
public interface IMapCallback {
    void finishLoadMap();

    void showCompass();

    void hideCompass();

    void setRotate(double bearing);
}
