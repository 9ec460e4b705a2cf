/*
 * Dagger component scoped to EnterCodeScope that draws on EnterCodeModule to fill the injected
 * fields of EnterCodePresenter and EnterCodeController, sharing scoped bindings between both.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.EnterCodeModule;
import ru.melvono.cars7.di.scopes.EnterCodeScope;
import ru.melvono.cars7.mvp.presenters.EnterCodePresenter;
import ru.melvono.cars7.ui.controllers.login.EnterCodeController;

@Component(modules = EnterCodeModule.class)
@EnterCodeScope
public interface EnterCodeComponent {
    void inject(EnterCodePresenter enterCodePresenter);
    void inject(EnterCodeController enterCodeController);
}
