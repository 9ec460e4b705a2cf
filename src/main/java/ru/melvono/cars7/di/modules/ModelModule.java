/*
 * Supplies the DataManager and PreferencesManager bindings under Singleton scope, taking the first
 * from DataManager.getInstance() and building the second from the context returned by
 * App.getContext().
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import javax.inject.Singleton;

import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.utils.App;

@dagger.Module
public class ModelModule {
    @Provides
    @Singleton
    DataManager provideDataManager() {
        // Hands back whatever DataManager.getInstance() returns instead of constructing one here.
        return DataManager.getInstance();
    }

    @Provides
    @Singleton
    PreferencesManager providePreferencesManager() {
        // Each call builds a new PreferencesManager from the current App.getContext() value.
        return new PreferencesManager(App.getContext());
    }
}
