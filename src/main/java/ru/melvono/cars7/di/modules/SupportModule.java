/*
 * Dagger module tagged with SupportScope that provides a SupportPresenter built on the
 * SupportController given at construction and a SupportModel created with no arguments.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.SupportScope;
import ru.melvono.cars7.mvp.models.SupportModel;
import ru.melvono.cars7.mvp.presenters.SupportPresenter;
import ru.melvono.cars7.ui.controllers.menu.SupportController;

@Module
public class SupportModule {

    /**
     * Set once by the constructor and handed to each new SupportPresenter.
     */
    private SupportController mController;

    public SupportModule(SupportController controller){
        this.mController = controller;
    }

    @Provides
    @SupportScope
    SupportPresenter provideSupportPresenter(){
        return new SupportPresenter(mController);
    }

    @Provides
    @SupportScope
    SupportModel provideModel(){
        return new SupportModel();
    }
}
