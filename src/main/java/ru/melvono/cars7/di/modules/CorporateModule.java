/*
 * Supplies the corporate screen's presenter, built around the CorporateController handed to the
 * constructor, and a CorporateModel through the method named provideModel. Both carry
 * @CorporateScope, so a component of that scope keeps one of each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.CorporateScope;
import ru.melvono.cars7.mvp.models.CorporateModel;
import ru.melvono.cars7.mvp.presenters.CorporatePresenter;
import ru.melvono.cars7.ui.controllers.menu.CorporateController;

@dagger.Module
public class CorporateModule {
    private CorporateController mController;

    public CorporateModule(CorporateController controller) {
        this.mController = controller;
    }

    @Provides
    @CorporateScope
    CorporatePresenter provideCorporatePresenter() {
        return new CorporatePresenter(mController);
    }

    @Provides
    @CorporateScope
    CorporateModel provideModel() {
        return new CorporateModel();
    }
}
