/*
 * Provides the claim screen's presenter, wrapping the ClaimController passed in, and a ClaimModel
 * through the method named provideChatModel. Both carry @ChatScope, so they belong in a component
 * of that scope, which keeps one of each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.ChatScope;
import ru.melvono.cars7.mvp.models.ClaimModel;
import ru.melvono.cars7.mvp.presenters.ClaimPresenter;
import ru.melvono.cars7.ui.controllers.main.ClaimController;

@dagger.Module
public class ClaimModule {
    private ClaimController mController;

    public ClaimModule(ClaimController controller) {
        this.mController = controller;
    }

    @Provides
    @ChatScope
    ClaimPresenter provideClaimPresenter() {
        return new ClaimPresenter(mController);
    }

    @Provides
    @ChatScope
    ClaimModel provideChatModel() {
        return new ClaimModel();
    }
}
