/*
 * Dagger component scoped to MenuInsuranceScope. MenuInsuranceModule supplies the fields injected
 * into MenuInsurancePresenter and MenuInsuranceController, and scoped bindings are made once per
 * component instance.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.MenuInsuranceModule;
import ru.melvono.cars7.di.scopes.MenuInsuranceScope;
import ru.melvono.cars7.mvp.presenters.MenuInsurancePresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuInsuranceController;

@Component(modules = MenuInsuranceModule.class)
@MenuInsuranceScope
public interface MenuInsuranceComponent {

    void inject(MenuInsurancePresenter menuInsurancePresenter);
    void inject(MenuInsuranceController menuInsuranceController);

}
