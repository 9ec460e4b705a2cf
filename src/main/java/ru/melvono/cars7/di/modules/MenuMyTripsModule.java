/*
 * Supplies the my-trips menu presenter and model under MenuMyTripsScope: every presenter receives
 * the controller stored at construction, and each model is created without it.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.MenuMyTripsScope;
import ru.melvono.cars7.mvp.models.MenuMyTripsModel;
import ru.melvono.cars7.mvp.presenters.MenuMyTripsPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController;

@dagger.Module
public class MenuMyTripsModule {
    /**
     * Set only by the constructor; all presenters made here share this controller.
     */
    private MenuMyTripsController mController;

    public MenuMyTripsModule(MenuMyTripsController controller) {
        this.mController = controller;
    }

    @Provides
    @MenuMyTripsScope
    MenuMyTripsPresenter provideMenuMyTripsPresenter() {
        return new MenuMyTripsPresenter(mController);
    }

    @Provides
    @MenuMyTripsScope
    MenuMyTripsModel provideMenuMyTripsModel() {
        // Builds a fresh MenuMyTripsModel on each call; no instance is kept by this module.
        return new MenuMyTripsModel();
    }
}
