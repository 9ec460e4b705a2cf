/*
 * Dagger component scoped to DamageScope; it takes its bindings from DamageModule and fills the
 * injected fields of a DamagePresenter or a DamageCameraController.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.DamageModule;
import ru.melvono.cars7.di.scopes.DamageScope;
import ru.melvono.cars7.mvp.presenters.DamagePresenter;
import ru.melvono.cars7.ui.controllers.main.DamageCameraController;

@Component(modules = DamageModule.class)
@DamageScope
public interface DamageComponent {
    void inject(DamagePresenter damagePresenter);
    void inject(DamageCameraController damageCameraController);
}
