/*
 * Supplies the free-trips menu presenter and model under MenuFreeTripsScope: the controller from
 * the constructor is handed to each presenter built, and each model is created on its own without
 * it.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.MenuFreeTripsScope;
import ru.melvono.cars7.mvp.models.MenuFreeTripsModel;
import ru.melvono.cars7.mvp.presenters.MenuFreeTripsPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuFreeTripsController;

@dagger.Module
public class MenuFreeTripsModule {
    /**
     * Stored by the constructor only; every presenter from this module receives this same
     * controller.
     */
    private MenuFreeTripsController mController;

    public MenuFreeTripsModule(MenuFreeTripsController controller) {
        this.mController = controller;
    }

    @Provides
    @MenuFreeTripsScope
    MenuFreeTripsPresenter provideMenuFreeTripsPresenter() {
        return new MenuFreeTripsPresenter(mController);
    }

    @Provides
    @MenuFreeTripsScope
    MenuFreeTripsModel provideMenuFreeTripsModel() {
        // Constructs a new MenuFreeTripsModel on every call; this module keeps no reference to it.
        return new MenuFreeTripsModel();
    }
}
