/*
 * Dagger module tagged with ProfileScope that provides a ProfilePresenter built on the
 * ProfileController passed in and a ProfileModel with no arguments; the controller must be given
 * before anything is provided.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.ProfileScope;
import ru.melvono.cars7.mvp.models.ProfileModel;
import ru.melvono.cars7.mvp.presenters.ProfilePresenter;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;

@Module
public class ProfileModule {

    /**
     * Shared by every presenter this module creates.
     */
    private ProfileController mProfileController;

    public ProfileModule(ProfileController profileController){
        this.mProfileController = profileController;
    }

    @Provides
    @ProfileScope
    ProfilePresenter provideProfilePresenter(){
        return new ProfilePresenter(mProfileController);
    }

    @Provides
    @ProfileScope
    ProfileModel provideProfileModel(){
        return new ProfileModel();
    }

}
