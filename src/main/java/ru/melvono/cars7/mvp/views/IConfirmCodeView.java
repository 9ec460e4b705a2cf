/*
 * Confirm-code view extending IView that adds only a getter for its Dagger component.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.ConfirmCodeComponent;

public interface IConfirmCodeView extends IView {
    ConfirmCodeComponent getComponent();
}
