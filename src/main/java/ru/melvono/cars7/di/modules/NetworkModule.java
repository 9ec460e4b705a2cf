/*
 * Builds the HTTP stack as three singletons chained through their parameters. The OkHttpClient
 * gets the connect, read and write timeouts from ConstantManager, in milliseconds. Retrofit runs
 * on that client and uses Moshi for request and response bodies and RxJava call adapters for
 * return types. Retrofit then builds the RestService proxy from the interface. Dagger passes each
 * provider's result into the next one, so the service always uses the client configured here.
 */
package ru.melvono.cars7.di.modules;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.utils.ConstantManager;

@dagger.Module
public class NetworkModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(ConstantManager.MAX_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(ConstantManager.MAX_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(ConstantManager.MAX_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // Base URL: Java system property "cars7.baseUrl", default ConstantManager.BaseUrl. Paths
        // in RestService are relative, so the value must end with "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("cars7.baseUrl", ConstantManager.BaseUrl))
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    RestService provideRestService(Retrofit retrofit) {
        // Retrofit.create returns a dynamic proxy. Each RestService method becomes an HTTP call
        // described by its annotations, resolved against the base URL above.
        return retrofit.create(RestService.class);
    }
}
