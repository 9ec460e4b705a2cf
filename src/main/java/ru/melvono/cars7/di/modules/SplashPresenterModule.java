/*
 * Dagger module with no constructor state that provides a new SplashModel tagged with SplashScope.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.SplashScope;
import ru.melvono.cars7.mvp.models.SplashModel;

@Module
public class SplashPresenterModule {

    @Provides
    @SplashScope
    SplashModel provideModel(){
        return new SplashModel();
    }
}
