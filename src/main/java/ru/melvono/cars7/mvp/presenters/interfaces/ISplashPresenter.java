/*
 * Presenter contract for startup: Play Services check, device registration by token, code
 * confirmation and app start.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface ISplashPresenter {
    boolean fixPlayServices();
    void registerDevice(String token);

    void confirmDevice(String code);

    void startApp();

}
