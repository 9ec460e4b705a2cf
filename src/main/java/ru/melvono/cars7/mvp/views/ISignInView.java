/*
 * Sign-in view extending IView that opens confirmation with an int status.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.SignInComponent;

public interface ISignInView extends IView {
    void showConfirmController(int status);

    SignInComponent getComponent();
}
