/*
 * Supplies the insurance menu presenter and model under MenuInsuranceScope: the controller passed
 * in at construction goes into every presenter built here, while each model is created with no
 * arguments.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.MenuInsuranceScope;
import ru.melvono.cars7.mvp.models.MenuInsuranceModel;
import ru.melvono.cars7.mvp.presenters.MenuInsurancePresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuInsuranceController;

@dagger.Module
public class MenuInsuranceModule {
    /**
     * Assigned once in the constructor and shared by all presenters this module creates.
     */
    private MenuInsuranceController mController;

    public MenuInsuranceModule(MenuInsuranceController controller) {
        this.mController = controller;
    }

    @Provides
    @MenuInsuranceScope
    MenuInsurancePresenter provideMenuInsurancePresenter() {
        return new MenuInsurancePresenter(mController);
    }

    @Provides
    @MenuInsuranceScope
    MenuInsuranceModel provideMenuInsuranceModel() {
        // Returns a new MenuInsuranceModel per call; this module does not hold on to it.
        return new MenuInsuranceModel();
    }
}
