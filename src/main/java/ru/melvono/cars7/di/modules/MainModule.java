/*
 * Supplies the main presenter and model under MainScope, building each presenter around the
 * MainController held since construction and each model with no arguments.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.MainScope;
import ru.melvono.cars7.mvp.models.MainModel;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.ui.controllers.main.MainController;

@dagger.Module
public class MainModule {
    /**
     * Set once by the constructor and passed to every MainPresenter made here.
     */
    private MainController mMainController;

    public MainModule(MainController mainController) {
        mMainController = mainController;
    }

    @Provides
    @MainScope
    MainPresenter provideMainPresenter() {
        return new MainPresenter(mMainController);
    }

    @Provides
    @MainScope
    MainModel provideMainModel() {
        // Returns a new MainModel per call; reuse is not handled in this module.
        return new MainModel();
    }
}
