/*
 * Dagger module tagged with SplashScope that provides a SplashPresenter built on the
 * SplashController given to the constructor; SplashModel comes from SplashPresenterModule instead.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.SplashScope;
import ru.melvono.cars7.mvp.presenters.SplashPresenter;
import ru.melvono.cars7.ui.controllers.main.SplashController;

@Module
public class SplashModule {

    private SplashController mSplashController;

    public SplashModule(SplashController controller){
        this.mSplashController = controller;
    }

    @Provides
    @SplashScope
    SplashPresenter provideSplashPresenter(){
        return new SplashPresenter(mSplashController);
    }
}
