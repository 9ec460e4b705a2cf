/*
 * Dagger component scoped to TripScope and implemented by DaggerTripComponent; it injects a
 * TripPresenter and a TripController from TripModule.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.TripModule;
import ru.melvono.cars7.di.scopes.TripScope;
import ru.melvono.cars7.mvp.presenters.TripPresenter;
import ru.melvono.cars7.ui.controllers.menu.TripController;

@Component(modules = TripModule.class)
@TripScope
public interface TripComponent {
    void inject(TripPresenter presenter);
    void inject(TripController controller);
}
