/*
 * Dagger module tagged with PasswordScope that supplies a PasswordPresenter wired to the
 * PasswordController given at construction and a new PasswordModel with no dependencies.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.PasswordScope;
import ru.melvono.cars7.mvp.models.PasswordModel;
import ru.melvono.cars7.mvp.presenters.PasswordPresenter;
import ru.melvono.cars7.ui.controllers.menu.PasswordController;

@Module
public class PasswordModule {

    /**
     * Set once by the constructor and read by each providePasswordPresenter call.
     */
    private PasswordController mController;

    public PasswordModule(PasswordController controller){
        this.mController = controller;
    }

    @Provides
    @PasswordScope
    PasswordPresenter providePasswordPresenter(){
        return new PasswordPresenter(mController);
    }

    @Provides
    @PasswordScope
    PasswordModel providePasswordModel(){
        return new PasswordModel();
    }
}
