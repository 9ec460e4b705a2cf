/*
 * Holds the app-wide data and network objects. The builder takes an optional ModelModule and an
 * optional NetworkModule and makes a default for each one left unset. initialize then builds five
 * caching providers, three of which form a chain: the OkHttpClient feeds Retrofit, and Retrofit
 * feeds the RestService. Injection gives each AbstractModel the data manager, the preferences
 * manager and the REST service. MainActivity gets the REST service and the preferences manager.
 * All of these are the same objects for as long as one component lives.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.di.modules.ModelModule;
import ru.melvono.cars7.di.modules.ModelModule_ProvideDataManagerFactory;
import ru.melvono.cars7.di.modules.ModelModule_ProvidePreferencesManagerFactory;
import ru.melvono.cars7.di.modules.NetworkModule;
import ru.melvono.cars7.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import ru.melvono.cars7.di.modules.NetworkModule_ProvideRestServiceFactory;
import ru.melvono.cars7.di.modules.NetworkModule_ProvideRetrofitFactory;
import ru.melvono.cars7.mvp.models.AbstractModel;
import ru.melvono.cars7.mvp.models.AbstractModel_MembersInjector;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.ui.activities.MainActivity_MembersInjector;

public final class DaggerModelComponent implements ModelComponent {
    /**
     * Each of these five providers is DoubleCheck-wrapped in initialize, so its object is built
     * once per component, on first get().
     */
    private Provider<DataManager> provideDataManagerProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<PreferencesManager> providePreferencesManagerProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<RestService> provideRestServiceProvider;

    private DaggerModelComponent(
            ModelModule modelModuleParam, NetworkModule networkModuleParam) {
        initialize(modelModuleParam, networkModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shorthand for builder().build() with no modules set, so both modules are made with their
     * no-argument constructors.
     */
    public static ModelComponent create() {
        return builder().build();
    }

    private void initialize(
            final ModelModule modelModuleParam, final NetworkModule networkModuleParam) {

        // The data manager and preferences providers depend only on ModelModule, not on each other
        // or on the network chain, so their order is free.
        this.provideDataManagerProvider =
                DoubleCheck.provider(ModelModule_ProvideDataManagerFactory.create(modelModuleParam));

        this.providePreferencesManagerProvider =
                DoubleCheck.provider(
                        ModelModule_ProvidePreferencesManagerFactory.create(modelModuleParam));

        // This must be assigned before the Retrofit provider below, because the Retrofit factory
        // receives this field's value at the moment it is created. If the field were still null,
        // the factory would hold null instead of the client provider.
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam));

        this.provideRetrofitProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideRetrofitFactory.create(
                                networkModuleParam, provideOkHttpClientProvider));

        // The same ordering rule applies: provideRetrofitProvider must already be set. The first
        // get() on this provider builds the client, then Retrofit, then the service, each only
        // once; later calls reuse all three.
        this.provideRestServiceProvider =
                DoubleCheck.provider(
                        NetworkModule_ProvideRestServiceFactory.create(
                                networkModuleParam, provideRetrofitProvider));
    }

    @Override
    public void inject(AbstractModel abstractModel) {
        injectAbstractModel(abstractModel);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
    }

    private AbstractModel injectAbstractModel(AbstractModel instance) {
        // The three providers are independent, so the order of these calls only decides which
        // object is created first.
        AbstractModel_MembersInjector.injectMDataManager(instance, provideDataManagerProvider.get());
        AbstractModel_MembersInjector.injectMPreferencesManager(
                instance, providePreferencesManagerProvider.get());
        AbstractModel_MembersInjector.injectMRestService(instance, provideRestServiceProvider.get());
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        // MainActivity receives no DataManager, only the REST service and the preferences manager
        // shared with the models.
        MainActivity_MembersInjector.injectMRestService(instance, provideRestServiceProvider.get());
        MainActivity_MembersInjector.injectMPreferencesManager(
                instance, providePreferencesManagerProvider.get());
        return instance;
    }

    public static final class Builder {
        private ModelModule modelModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        public Builder modelModule(ModelModule modelModule) {
            // checkNotNull throws NullPointerException on null, so an explicit null cannot
            // silently fall back to the default in build().
            this.modelModule = Preconditions.checkNotNull(modelModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        /**
         * Nothing is required here, unlike the screen components. A missing module is replaced by
         * a new instance, so builder().build() and create() produce equivalent components.
         */
        public ModelComponent build() {
            if (modelModule == null) {
                this.modelModule = new ModelModule();
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new DaggerModelComponent(modelModule, networkModule);
        }
    }
}
