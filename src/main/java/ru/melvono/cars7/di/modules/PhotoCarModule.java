/*
 * Dagger module tagged with PhotoCarScope that provides a PhotoCarPresenter built on the
 * PhotoCarController passed to the constructor and a PhotoCarModel created without arguments.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.PhotoCarScope;
import ru.melvono.cars7.mvp.models.PhotoCarModel;
import ru.melvono.cars7.mvp.presenters.PhotoCarPresenter;
import ru.melvono.cars7.ui.controllers.main.PhotoCarController;

@Module
public class PhotoCarModule {

    /**
     * The only state here; every presenter produced by this module gets this same controller.
     */
    private PhotoCarController mPhotoCarController;

    public PhotoCarModule(PhotoCarController controller) {
        this.mPhotoCarController = controller;
    }

    @Provides
    @PhotoCarScope
    PhotoCarPresenter providePhotoCarPresenter(){
        return new PhotoCarPresenter(mPhotoCarController);
    }

    @Provides
    @PhotoCarScope
    PhotoCarModel provideModel(){
        return new PhotoCarModel();
    }
}
