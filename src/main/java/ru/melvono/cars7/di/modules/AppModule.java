package ru.melvono.cars7.di.modules;

import android.content.Context;

import dagger.Provides;

/**
 * Hands out the application context it was built with. Unscoped, like AppComponent.
 */
@dagger.Module
public class AppModule {
    private Context mContext;

    public AppModule(Context context) {
        mContext = context;
    }

    @Provides
    Context provideContext() {
        return mContext;
    }
}
