/*
 * Provides the card screen's presenter, wrapping the CardController supplied at construction, and
 * a CardModel built with no arguments. Both are @CardScope, so a component of that scope holds one
 * of each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.CardScope;
import ru.melvono.cars7.mvp.models.CardModel;
import ru.melvono.cars7.mvp.presenters.CardPresenter;
import ru.melvono.cars7.ui.controllers.login.CardController;

@dagger.Module
public class CardModule {
    private CardController mController;

    public CardModule(CardController controller) {
        this.mController = controller;
    }

    @Provides
    @CardScope
    CardPresenter provideCardPresenter() {
        return new CardPresenter(mController);
    }

    @Provides
    @CardScope
    CardModel provideCardModel() {
        return new CardModel();
    }
}
