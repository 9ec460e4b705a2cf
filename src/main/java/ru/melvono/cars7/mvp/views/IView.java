/*
 * Base view contract for showing messages and errors, reaching the host activity and setting up
 * Dagger.
 */
package ru.melvono.cars7.mvp.views;

public interface IView {
    void showMessage(String message);

    void showError(Throwable e);

    IMainActivityView getMainView();

    void initDagger();
}
