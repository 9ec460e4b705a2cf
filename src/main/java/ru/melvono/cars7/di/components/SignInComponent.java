/*
 * Dagger component scoped to SignInScope and implemented by DaggerSignInComponent. It injects
 * SignInPresenter and SignInController from SignInModule's bindings.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.SignInModule;
import ru.melvono.cars7.di.scopes.SignInScope;
import ru.melvono.cars7.mvp.presenters.SignInPresenter;
import ru.melvono.cars7.ui.controllers.login.SignInController;

@Component(modules = SignInModule.class)
@SignInScope
public interface SignInComponent {
    void inject(SignInPresenter signInPresenter);
    void inject(SignInController signInController);
}
