/*
 * Dagger component scoped to PasswordScope. PasswordModule's bindings fill the injected fields of
 * a PasswordPresenter and a PasswordController, and scoped objects are created once per instance.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.PasswordModule;
import ru.melvono.cars7.di.scopes.PasswordScope;
import ru.melvono.cars7.mvp.presenters.PasswordPresenter;
import ru.melvono.cars7.ui.controllers.menu.PasswordController;

@Component(modules = PasswordModule.class)
@PasswordScope
public interface PasswordComponent {
    void inject(PasswordPresenter passwordPresenter);

    void inject(PasswordController passwordController);
}
