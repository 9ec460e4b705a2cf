/*
 * Dagger component scoped to SplashScope that injects SplashPresenter and SplashController from
 * two modules. SplashModule must be supplied when building it, while SplashPresenterModule is
 * created by default when omitted.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.SplashModule;
import ru.melvono.cars7.di.modules.SplashPresenterModule;
import ru.melvono.cars7.di.scopes.SplashScope;
import ru.melvono.cars7.mvp.presenters.SplashPresenter;
import ru.melvono.cars7.ui.controllers.main.SplashController;

@Component(modules = {SplashModule.class, SplashPresenterModule.class})
@SplashScope
public interface SplashComponent {
    void inject(SplashPresenter splashPresenter);
    void inject(SplashController splashController);
}
