/*
 * Dagger members injector for ProfilePresenter: it keeps a ProfileModel provider, and each
 * injectMembers call fetches one model and assigns it to the presenter's package-private mModel
 * field via injectMModel.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.ProfileModel;

public final class ProfilePresenter_MembersInjector implements MembersInjector<ProfilePresenter> {
    private final Provider<ProfileModel> mModelProvider;

    public ProfilePresenter_MembersInjector(Provider<ProfileModel> mModelProvider) {
        this.mModelProvider = mModelProvider;
    }

    public static MembersInjector<ProfilePresenter> create(Provider<ProfileModel> mModelProvider) {
        return new ProfilePresenter_MembersInjector(mModelProvider);
    }

    @Override
    public void injectMembers(ProfilePresenter instance) {
        injectMModel(instance, mModelProvider.get());
    }

    public static void injectMModel(ProfilePresenter instance, ProfileModel mModel) {
        instance.mModel = mModel;
    }
}
