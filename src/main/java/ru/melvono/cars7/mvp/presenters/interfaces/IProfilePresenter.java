/*
 * Presenter contract for the profile screen. It covers the avatar photo, user data, email changes
 * and the photo-saving and password-display flags. Each flag has a query method and an update
 * method that takes a boolean.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

import ru.melvono.cars7.data.storage.database.User;

public interface IProfilePresenter {
    void setPhoto(String photoPath);

    String getAvatar();

    String getFullAvatar();

    void deletePhotoUser();

    void getUserData();

    boolean isSavePhoto();

    boolean isShowPassword();

    void updateShowPassword(boolean isShow);

    void updateSavePhoto(boolean isSave);

    void changeEmail(String email);

    void sendEmail();

    User getUserInfo();

    /**
     * The timer start date is kept as a String both ways, so any parsing is left to the caller.
     */
    String getDateStartTimer();

    void saveDateStartTimer(String date);
}
