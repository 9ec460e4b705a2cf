/*
 * Cancel view extending IView, with its component, a progress start and a return to the main
 * screen.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.CancelComponent;

public interface ICancelView extends IView{
    CancelComponent getComponent();

    void startProgress();

    void openMainScreen();
}
