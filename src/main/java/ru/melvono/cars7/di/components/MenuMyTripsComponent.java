/*
 * Dagger component scoped to MenuMyTripsScope. MenuMyTripsModule supplies what it injects into
 * MenuMyTripsPresenter and MenuMyTripsController, and scoped bindings are made once per component
 * instance.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.MenuMyTripsModule;
import ru.melvono.cars7.di.scopes.MenuMyTripsScope;
import ru.melvono.cars7.mvp.presenters.MenuMyTripsPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController;

@Component(modules = MenuMyTripsModule.class)
@MenuMyTripsScope
public interface MenuMyTripsComponent {

    void inject(MenuMyTripsPresenter menuMyTripsPresenter);
    void inject(MenuMyTripsController menuMyTripsController);

}
