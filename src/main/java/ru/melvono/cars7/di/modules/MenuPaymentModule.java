/*
 * Supplies the payment menu presenter and model under MenuPaymentScope: the controller from the
 * constructor is given to each presenter built here, and each model is created with no arguments.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.MenuPaymentScope;
import ru.melvono.cars7.mvp.models.MenuPaymentModel;
import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController;

@dagger.Module
public class MenuPaymentModule {
    /**
     * Stored once by the constructor and passed to every presenter this module creates.
     */
    private MenuPaymentController mController;

    public MenuPaymentModule(MenuPaymentController controller) {
        this.mController = controller;
    }

    @Provides
    @MenuPaymentScope
    MenuPaymentPresenter provideMenuPaymentPresenter() {
        return new MenuPaymentPresenter(mController);
    }

    @Provides
    @MenuPaymentScope
    MenuPaymentModel provideMenuPaymentModel() {
        // Creates a new MenuPaymentModel per call; this module keeps no reference to it.
        return new MenuPaymentModel();
    }
}
