/*
 * Gives Dagger the damage screen's presenter, built around the DamageCameraController passed to
 * the constructor, and a DamageModel needing no arguments. Both carry @DamageScope, so a component
 * of that scope keeps one instance of each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.DamageScope;
import ru.melvono.cars7.mvp.models.DamageModel;
import ru.melvono.cars7.mvp.presenters.DamagePresenter;
import ru.melvono.cars7.ui.controllers.main.DamageCameraController;

@dagger.Module
public class DamageModule {
    private DamageCameraController mController;

    public DamageModule(DamageCameraController controller) {
        this.mController = controller;
    }

    @Provides
    @DamageScope
    DamagePresenter provideDamagePresenter() {
        return new DamagePresenter(mController);
    }

    @Provides
    @DamageScope
    DamageModel provideDamageModel() {
        return new DamageModel();
    }
}
