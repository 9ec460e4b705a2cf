package ru.melvono.cars7.utils.interfaces;

/**
 * Actions of the chat attachment sheet (BottomSheetChat), carried out by the chat screen.
 */
public interface ICallbackChat {
    void openCamera();

    void openGallery();

    void startAudio();
}
