/*
 * Declares a Dagger component with CardScope, built from CardModule, that sets the injected fields
 * of a CardPresenter or a CardController passed to inject.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.CardModule;
import ru.melvono.cars7.di.scopes.CardScope;
import ru.melvono.cars7.mvp.presenters.CardPresenter;
import ru.melvono.cars7.ui.controllers.login.CardController;

@CardScope
@Component(modules = CardModule.class)
public interface CardComponent {

    void inject(CardPresenter cardPresenter);

    void inject(CardController cardController);

}
