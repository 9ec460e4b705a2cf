/*
 * Presenter contract that sends the phone number with current coordinates to sign in.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface ISignInPresenter {
    void sendData(String phone, double latitude, double longitude);
}
