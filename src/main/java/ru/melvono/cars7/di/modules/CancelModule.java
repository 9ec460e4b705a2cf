/*
 * Gives Dagger the cancel screen's presenter, built around the CancelController passed to the
 * constructor, and a CancelModel that takes no arguments. Both carry @CancelScope, so a component
 * of that scope reuses one instance of each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.CancelScope;
import ru.melvono.cars7.mvp.models.CancelModel;
import ru.melvono.cars7.mvp.presenters.CancelPresenter;
import ru.melvono.cars7.ui.controllers.main.CancelController;

@dagger.Module
public class CancelModule {
    private CancelController mController;

    public CancelModule(CancelController controller) {
        this.mController = controller;
    }

    @Provides
    @CancelScope
    CancelPresenter provideCancelPresenter() {
        return new CancelPresenter(mController);
    }

    @Provides
    @CancelScope
    CancelModel provideCancelModel() {
        return new CancelModel();
    }
}
