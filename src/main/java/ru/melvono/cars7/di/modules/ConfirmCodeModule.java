/*
 * Gives Dagger the confirm-code screen's presenter, built around the ConfirmCodeController
 * supplied at construction, and a ConfirmCodeModel through provideConfirmModel. Both are
 * @ConfirmCodeScope, so a component of that scope keeps one instance of each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.ConfirmCodeScope;
import ru.melvono.cars7.mvp.models.ConfirmCodeModel;
import ru.melvono.cars7.mvp.presenters.ConfirmCodePresenter;
import ru.melvono.cars7.ui.controllers.login.ConfirmCodeController;

@dagger.Module
public class ConfirmCodeModule {
    private ConfirmCodeController mController;

    public ConfirmCodeModule(ConfirmCodeController controller) {
        this.mController = controller;
    }

    @Provides
    @ConfirmCodeScope
    ConfirmCodePresenter provideConfirmCodePresenter() {
        return new ConfirmCodePresenter(mController);
    }

    @Provides
    @ConfirmCodeScope
    ConfirmCodeModel provideConfirmModel() {
        return new ConfirmCodeModel();
    }
}
