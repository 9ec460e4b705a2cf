package ru.melvono.cars7.utils.interfaces;

/**
 * Called by SlideButton when its thumb has been slid to the end.
 */
public interface IButtonSlideCallback {
    void onClick();
}
