/*
 * Sets DataManager's package-visible mRetrofit field from a Retrofit provider, which is asked for
 * a value on every injectMembers call.
 */
package ru.melvono.cars7.data.managers;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataManager_MembersInjector implements MembersInjector<DataManager> {
  private final Provider<Retrofit> mRetrofitProvider;

  public DataManager_MembersInjector(Provider<Retrofit> mRetrofitProvider) {  
    this.mRetrofitProvider = mRetrofitProvider;
  }

  public static MembersInjector<DataManager> create(Provider<Retrofit> mRetrofitProvider) {  
    return new DataManager_MembersInjector(mRetrofitProvider);
  }

  @Override
  public void injectMembers(DataManager instance) {  
    injectMRetrofit(instance, mRetrofitProvider.get());
  }

  /**
   * Static, so the field can be assigned directly without building an injector instance.
   */
  public static void injectMRetrofit(DataManager instance, Retrofit mRetrofit) {  
    instance.mRetrofit = mRetrofit;
  }
}
