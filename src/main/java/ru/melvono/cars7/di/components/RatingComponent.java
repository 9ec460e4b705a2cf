/*
 * Dagger component scoped to RatingScope. RatingModule supplies what it injects into a
 * RatingPresenter and a RatingController, with scoped objects shared between both.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.RatingModule;
import ru.melvono.cars7.di.scopes.RatingScope;
import ru.melvono.cars7.mvp.presenters.RatingPresenter;
import ru.melvono.cars7.ui.controllers.main.RatingController;

@Component(modules = RatingModule.class)
@RatingScope
public interface RatingComponent {
    void inject(RatingPresenter mainPresenter);

    void inject(RatingController mainController);
}
