/*
 * Dagger component scoped to OfferScope. OfferModule supplies what it injects into an
 * OfferPresenter and an OfferController, with scoped objects shared between both.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.OfferModule;
import ru.melvono.cars7.di.scopes.OfferScope;
import ru.melvono.cars7.mvp.presenters.OfferPresenter;
import ru.melvono.cars7.ui.controllers.login.OfferController;

@Component(modules = OfferModule.class)
@OfferScope
public interface OfferComponent {
    void inject(OfferPresenter mainPresenter);

    void inject(OfferController mainController);
}
