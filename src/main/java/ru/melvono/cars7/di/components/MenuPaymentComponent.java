/*
 * Dagger component scoped to MenuPaymentScope that injects the payment presenter, its controller
 * and a PaymentAdapter from MenuPaymentModule. Scoped bindings are created once per component
 * instance and shared by all three.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.MenuPaymentModule;
import ru.melvono.cars7.di.scopes.MenuPaymentScope;
import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter;
import ru.melvono.cars7.ui.adapters.PaymentAdapter;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController;

@Component(modules = MenuPaymentModule.class)
@MenuPaymentScope
public interface MenuPaymentComponent {

    void inject(MenuPaymentPresenter menuPaymentPresenter);
    void inject(MenuPaymentController menuPaymentController);
    void inject(PaymentAdapter paymentAdapter);

}
