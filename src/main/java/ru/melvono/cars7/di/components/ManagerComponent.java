/*
 * Singleton Dagger component that injects a DataManager from NetworkModule and from the bindings
 * AppComponent exposes; building it needs an AppComponent instance.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import javax.inject.Singleton;

import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.di.modules.NetworkModule;

@Singleton
@Component(modules = NetworkModule.class, dependencies = AppComponent.class)
public interface ManagerComponent {
    void inject(DataManager dataManager);
}
