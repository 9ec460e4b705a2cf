/*
 * Builds the networking graph that fills DataManager's Retrofit dependency. A NetworkModule,
 * defaulted when none is given, produces a memoized OkHttpClient provider. That provider is then
 * fed into the memoized Retrofit provider. inject(DataManager) writes the cached Retrofit into
 * mRetrofit. The Builder requires an AppComponent and passes it to initialize along with the
 * module.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.data.managers.DataManager_MembersInjector;
import ru.melvono.cars7.di.modules.NetworkModule;
import ru.melvono.cars7.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import ru.melvono.cars7.di.modules.NetworkModule_ProvideRetrofitFactory;

@SuppressWarnings("unchecked")
public final class DaggerManagerComponent implements ManagerComponent {
  /**
   * DoubleCheck caches the client, so one OkHttpClient is built per component, on the first
   * Retrofit request.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerManagerComponent(NetworkModule networkModuleParam, AppComponent appComponentParam) {
    initialize(networkModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final NetworkModule networkModuleParam,
      final AppComponent appComponentParam) {
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam));
    // Depends on provideOkHttpClientProvider being assigned first. Swapping these two lines would
    // pass null into the Retrofit factory.
    this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideOkHttpClientProvider));
  }

  @Override
  public void inject(DataManager dataManager) {
    injectDataManager(dataManager);
  }

  private DataManager injectDataManager(DataManager instance) {
    // The first call triggers creation of both OkHttpClient and Retrofit. Later DataManager
    // injections reuse the same Retrofit.
    DataManager_MembersInjector.injectMRetrofit(instance, provideRetrofitProvider.get());
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null AppComponent throws NullPointerException immediately.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ManagerComponent build() {
      // Unlike the app component, the network module is optional; a fresh NetworkModule is created
      // when the caller never set one.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Throws IllegalStateException when appComponent(...) was not called.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerManagerComponent(networkModule, appComponent);
    }
  }
}
