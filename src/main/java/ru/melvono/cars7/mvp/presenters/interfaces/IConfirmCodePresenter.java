/*
 * Presenter contract with a single request for chat data after code confirmation.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface IConfirmCodePresenter {
    void getDataChat();
}
