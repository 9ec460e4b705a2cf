/*
 * Declares a Dagger component with CharityScope, built from CharityModule, that sets the injected
 * fields of a CharityPresenter or a CharityController passed to inject.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.CharityModule;
import ru.melvono.cars7.di.scopes.CharityScope;
import ru.melvono.cars7.mvp.presenters.CharityPresenter;
import ru.melvono.cars7.ui.controllers.menu.CharityController;

@CharityScope
@Component(modules = CharityModule.class)
public interface CharityComponent {

    void inject(CharityPresenter charityPresenter);

    void inject(CharityController charityController);

}
