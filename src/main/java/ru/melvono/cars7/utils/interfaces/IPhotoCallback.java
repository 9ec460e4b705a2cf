package ru.melvono.cars7.utils.interfaces;

/**
 * A tap on the "add" item of the inspection photo strip opens the damage camera.
 */
public interface IPhotoCallback {
    void showDamageController();
}
