/*
 * Dagger component scoped to PhotoCarScope. PhotoCarModule's bindings fill the injected fields of
 * a PhotoCarPresenter and a PhotoCarController, and scoped objects are created once per instance.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.PhotoCarModule;
import ru.melvono.cars7.di.scopes.PhotoCarScope;
import ru.melvono.cars7.mvp.presenters.PhotoCarPresenter;
import ru.melvono.cars7.ui.controllers.main.PhotoCarController;

@Component(modules = PhotoCarModule.class)
@PhotoCarScope
public interface PhotoCarComponent {
    void inject(PhotoCarPresenter photoCarPresenter);

    void inject(PhotoCarController photoCarController);
}
