/*
 * Dagger members injector for PasswordPresenter: each injectMembers call pulls one PasswordModel
 * from the stored provider and hands it to injectMModel, which writes the presenter's mModel field
 * directly and so needs package access.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.PasswordModel;

public final class PasswordPresenter_MembersInjector implements MembersInjector<PasswordPresenter> {
    private final Provider<PasswordModel> mModelProvider;

    public PasswordPresenter_MembersInjector(Provider<PasswordModel> mModelProvider) {
        this.mModelProvider = mModelProvider;
    }

    public static MembersInjector<PasswordPresenter> create(Provider<PasswordModel> mModelProvider) {
        return new PasswordPresenter_MembersInjector(mModelProvider);
    }

    @Override
    public void injectMembers(PasswordPresenter instance) {
        injectMModel(instance, mModelProvider.get());
    }

    public static void injectMModel(PasswordPresenter instance, PasswordModel mModel) {
        instance.mModel = mModel;
    }
}
