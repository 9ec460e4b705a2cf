/*
 * Hooks to show and dismiss progress on the host activity, reached through IView.getMainView.
 */
package ru.melvono.cars7.mvp.views;

public interface IMainActivityView {
    void showProgress();
    void dismissProgress();
}
