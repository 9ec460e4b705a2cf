/*
 * Dagger module tagged with SignInScope that provides a SignInPresenter around the
 * SignInController given at construction and a SignInModel built with no arguments.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.SignInScope;
import ru.melvono.cars7.mvp.models.SignInModel;
import ru.melvono.cars7.mvp.presenters.SignInPresenter;
import ru.melvono.cars7.ui.controllers.login.SignInController;

@Module
public class SignInModule {

    /**
     * Held as given and passed to every SignInPresenter this module creates.
     */
    private SignInController mSingInController;

    public SignInModule(SignInController controller){
        this.mSingInController = controller;
    }

    @Provides
    @SignInScope
    SignInPresenter provideSignInPresenter(){
        return new SignInPresenter(mSingInController);
    }

    @Provides
    @SignInScope
    SignInModel provideModel(){
        return new SignInModel();
    }

}
