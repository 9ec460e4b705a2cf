/*
 * Dagger component scoped to SupportScope that injects SupportPresenter, SupportController and
 * KeyboardAdapter from SupportModule. DaggerSupportComponent implements it with an adapter
 * injection that changes nothing.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.SupportModule;
import ru.melvono.cars7.di.scopes.SupportScope;
import ru.melvono.cars7.mvp.presenters.SupportPresenter;
import ru.melvono.cars7.ui.adapters.KeyboardAdapter;
import ru.melvono.cars7.ui.controllers.menu.SupportController;

@Component(modules = SupportModule.class)
@SupportScope
public interface SupportComponent {
    void inject(SupportPresenter supportPresenter);
    void inject(SupportController supportController);
    void inject(KeyboardAdapter keyboardAdapter);
}
