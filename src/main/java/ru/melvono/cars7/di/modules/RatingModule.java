/*
 * Dagger module tagged with RatingScope that provides a RatingPresenter built on the
 * RatingController passed to the constructor and a RatingModel created without arguments.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.RatingScope;
import ru.melvono.cars7.mvp.models.RatingModel;
import ru.melvono.cars7.mvp.presenters.RatingPresenter;
import ru.melvono.cars7.ui.controllers.main.RatingController;

@Module
public class RatingModule {

    /**
     * Set once in the constructor and given to each new RatingPresenter.
     */
    private RatingController mController;

    public RatingModule(RatingController controller) {
        this.mController = controller;
    }

    @Provides
    @RatingScope
    RatingPresenter provideRatingPresenter(){
        return new RatingPresenter(mController);
    }

    @Provides
    @RatingScope
    RatingModel provideRatingModel(){
        return new RatingModel();
    }

}
