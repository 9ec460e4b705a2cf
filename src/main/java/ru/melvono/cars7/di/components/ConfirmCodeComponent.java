/*
 * Declares a Dagger component with ConfirmCodeScope, built from ConfirmCodeModule, that sets the
 * injected fields of a ConfirmCodePresenter or a ConfirmCodeController passed to either inject
 * method.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.ConfirmCodeModule;
import ru.melvono.cars7.di.scopes.ConfirmCodeScope;
import ru.melvono.cars7.mvp.presenters.ConfirmCodePresenter;
import ru.melvono.cars7.ui.controllers.login.ConfirmCodeController;

@ConfirmCodeScope
@Component(modules = ConfirmCodeModule.class)
public interface ConfirmCodeComponent {

    void inject(ConfirmCodePresenter confirmCodePresenter);

    void inject(ConfirmCodeController confirmCodeController);
}
