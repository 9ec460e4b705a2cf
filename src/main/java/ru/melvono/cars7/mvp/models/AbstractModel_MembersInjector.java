/*
 * Fills the three injected fields of an AbstractModel from providers. create wraps the providers.
 * injectMembers asks each provider for a value and writes it straight into the matching field
 * through a static setter. The static setters can also be called on their own when an instance and
 * a value are already in hand.
 */
package ru.melvono.cars7.mvp.models;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestService;

public final class AbstractModel_MembersInjector implements MembersInjector<AbstractModel> {
    /**
     * Providers are held rather than values, so each injectMembers call asks them again. Whether
     * that yields the same object depends on the provider.
     */
    private final Provider<DataManager> mDataManagerProvider;
    private final Provider<PreferencesManager> mPreferencesManagerProvider;
    private final Provider<RestService> mRestServiceProvider;

    public AbstractModel_MembersInjector(
            Provider<DataManager> mDataManagerProvider,
            Provider<PreferencesManager> mPreferencesManagerProvider,
            Provider<RestService> mRestServiceProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
        this.mPreferencesManagerProvider = mPreferencesManagerProvider;
        this.mRestServiceProvider = mRestServiceProvider;
    }

    public static MembersInjector<AbstractModel> create(
            Provider<DataManager> mDataManagerProvider,
            Provider<PreferencesManager> mPreferencesManagerProvider,
            Provider<RestService> mRestServiceProvider) {
        return new AbstractModel_MembersInjector(
                mDataManagerProvider, mPreferencesManagerProvider, mRestServiceProvider);
    }

    /**
     * Each call asks every provider once and overwrites whatever the fields held before.
     */
    @Override
    public void injectMembers(AbstractModel instance) {
        injectMDataManager(instance, mDataManagerProvider.get());
        injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
        injectMRestService(instance, mRestServiceProvider.get());
    }

    /**
     * These direct field writes work because this class is in the same package as AbstractModel,
     * whose injected fields have package access.
     */
    public static void injectMDataManager(
            AbstractModel instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPreferencesManager(
            AbstractModel instance, PreferencesManager mPreferencesManager) {
        instance.mPreferencesManager = mPreferencesManager;
    }

    public static void injectMRestService(
            AbstractModel instance, RestService mRestService) {
        instance.mRestService = mRestService;
    }
}
