/*
 * Dagger members injector for PhotoCarPresenter: it holds a PhotoCarModel provider, and
 * injectMembers gets one model from it per call and hands it to injectMModel, which sets the
 * presenter's mModel field directly.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.PhotoCarModel;

public final class PhotoCarPresenter_MembersInjector implements MembersInjector<PhotoCarPresenter> {
    private final Provider<PhotoCarModel> mModelProvider;

    public PhotoCarPresenter_MembersInjector(Provider<PhotoCarModel> mModelProvider) {
        this.mModelProvider = mModelProvider;
    }

    public static MembersInjector<PhotoCarPresenter> create(Provider<PhotoCarModel> mModelProvider) {
        return new PhotoCarPresenter_MembersInjector(mModelProvider);
    }

    @Override
    public void injectMembers(PhotoCarPresenter instance) {
        injectMModel(instance, mModelProvider.get());
    }

    public static void injectMModel(PhotoCarPresenter instance, PhotoCarModel mModel) {
        instance.mModel = mModel;
    }
}
