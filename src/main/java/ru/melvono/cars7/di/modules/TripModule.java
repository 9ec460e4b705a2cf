/*
 * Dagger module tagged with TripScope that provides a TripPresenter built on the TripController
 * given at construction and a TripModel with no arguments.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.TripScope;
import ru.melvono.cars7.mvp.models.TripModel;
import ru.melvono.cars7.mvp.presenters.TripPresenter;
import ru.melvono.cars7.ui.controllers.menu.TripController;

@Module
public class TripModule {

    /**
     * Set once and passed to each TripPresenter this module creates.
     */
    private TripController mController;

    public TripModule(TripController controller){
        this.mController = controller;
    }

    @Provides
    @TripScope
    TripPresenter provideSupportPresenter(){
        return new TripPresenter(mController);
    }

    @Provides
    @TripScope
    TripModel provideModel(){
        return new TripModel();
    }
}
