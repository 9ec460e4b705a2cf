/*
 * Implements AppComponent: a Builder collects the one required AppModule, and each getContext call
 * asks AppModule's provideContext factory method for the Context, with no caching in this class.
 */
package ru.melvono.cars7.di.components;

import android.content.Context;

import dagger.internal.Preconditions;

import ru.melvono.cars7.di.modules.AppModule;
import ru.melvono.cars7.di.modules.AppModule_ProvideContextFactory;

public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context getContext() {
    // Goes through the module on every call, so the result is whatever AppModule returns each
    // time.
    return AppModule_ProvideContextFactory.provideContext(appModule);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected here with NullPointerException instead of failing later inside
      // getContext.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appModule was never set, because the component has no way
      // to build a default module.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(this);
    }
  }
}
