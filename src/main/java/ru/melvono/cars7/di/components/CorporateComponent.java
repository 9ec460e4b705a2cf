/*
 * Declares a Dagger component with CorporateScope, built from CorporateModule, that sets the
 * injected fields of a CorporatePresenter or a CorporateController passed to either inject method.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.CorporateModule;
import ru.melvono.cars7.di.scopes.CorporateScope;
import ru.melvono.cars7.mvp.presenters.CorporatePresenter;
import ru.melvono.cars7.ui.controllers.menu.CorporateController;

@CorporateScope
@Component(modules = CorporateModule.class)
public interface CorporateComponent {

    void inject(CorporatePresenter corporatePresenter);

    void inject(CorporateController corporateController);

}
