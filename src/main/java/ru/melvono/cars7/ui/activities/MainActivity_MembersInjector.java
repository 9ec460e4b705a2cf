/*
 * Dagger members injector for MainActivity. It keeps one provider per injected field, and
 * injectMembers takes a value from each provider and writes it straight into the activity's
 * package-visible fields. The static inject methods let a generated component set a single field
 * without building an injector.
 */
package ru.melvono.cars7.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestService;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RestService> mRestServiceProvider;

  private final Provider<PreferencesManager> mPreferencesManagerProvider;

  public MainActivity_MembersInjector(
      Provider<RestService> mRestServiceProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider) {
    this.mRestServiceProvider = mRestServiceProvider;
    this.mPreferencesManagerProvider = mPreferencesManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<RestService> mRestServiceProvider,
      Provider<PreferencesManager> mPreferencesManagerProvider) {
    return new MainActivity_MembersInjector(mRestServiceProvider, mPreferencesManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are set in a fixed order, REST service first; each get() call yields whatever
    // instance the provider's binding supplies.
    injectMRestService(instance, mRestServiceProvider.get());
    injectMPreferencesManager(instance, mPreferencesManagerProvider.get());
  }

  public static void injectMRestService(
      MainActivity instance, RestService mRestService) {
    instance.mRestService = mRestService;
  }

  public static void injectMPreferencesManager(
      MainActivity instance, PreferencesManager mPreferencesManager) {
    instance.mPreferencesManager = mPreferencesManager;
  }
}
