/*
 * Profile view extending IView with no component getter. It updates the avatar and user data,
 * opens the camera or the gallery, and shows progress.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.data.storage.database.User;

public interface IProfileView extends IView {
    void insertPhoto(String avatar);

    void changeData(User user);

    void deletePhoto();

    void openCamera();

    void openGallery();

    void startProgress();

    void stopProgress();
}
