/*
 * Declares a Dagger component built from ClaimModule that injects a ClaimPresenter or a
 * ClaimController; it carries ChatScope, the same scope annotation as ChatComponent.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.ClaimModule;
import ru.melvono.cars7.di.scopes.ChatScope;
import ru.melvono.cars7.mvp.presenters.ClaimPresenter;
import ru.melvono.cars7.ui.controllers.main.ClaimController;

@ChatScope
@Component(modules = ClaimModule.class)
public interface ClaimComponent {

    void inject(ClaimPresenter claimPresenter);

    void inject(ClaimController claimController);

}
