/*
 * Supplies a RestService by handing a Retrofit to NetworkModule.provideRestService. get pulls a
 * Retrofit from retrofitProvider on every call and forwards to the static provideRestService,
 * which can also be called directly with an already built Retrofit.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melvono.cars7.data.network.RestService;

public final class NetworkModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final NetworkModule module;
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideRestServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestService get() {
    return provideRestService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideRestServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRestServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module method is not passed on: checkNotNull throws a NullPointerException
   * with the fixed message instead.
   */
  public static RestService provideRestService(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        module.provideRestService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
