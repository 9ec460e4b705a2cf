/*
 * Dagger component scoped to MenuFreeTripsScope. MenuFreeTripsModule's bindings fill the injected
 * fields of MenuFreeTripsPresenter and MenuFreeTripsController, and scoped ones are shared by
 * objects injected through one instance.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.MenuFreeTripsModule;
import ru.melvono.cars7.di.scopes.MenuFreeTripsScope;
import ru.melvono.cars7.mvp.presenters.MenuFreeTripsPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuFreeTripsController;

@Component(modules = MenuFreeTripsModule.class)
@MenuFreeTripsScope
public interface MenuFreeTripsComponent {

    void inject(MenuFreeTripsPresenter menuFreeTripsPresenter);

    void inject(MenuFreeTripsController menuFreeTripsController);

}
