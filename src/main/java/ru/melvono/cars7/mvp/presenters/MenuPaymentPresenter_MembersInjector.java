/*
 * Dagger members injector for MenuPaymentPresenter. On each injectMembers call it takes one model
 * from the provider and writes it straight into the presenter's mModel field, which therefore has
 * to stay non-private within this package.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.MenuPaymentModel;

public final class MenuPaymentPresenter_MembersInjector implements MembersInjector<MenuPaymentPresenter> {
    private final Provider<MenuPaymentModel> mModelProvider;

    public MenuPaymentPresenter_MembersInjector(Provider<MenuPaymentModel> mModelProvider) {
        this.mModelProvider = mModelProvider;
    }

    public static MembersInjector<MenuPaymentPresenter> create(
            Provider<MenuPaymentModel> mModelProvider) {
        return new MenuPaymentPresenter_MembersInjector(mModelProvider);
    }

    @Override
    public void injectMembers(MenuPaymentPresenter instance) {
        injectMModel(instance, mModelProvider.get());
    }

    public static void injectMModel(MenuPaymentPresenter instance, MenuPaymentModel mModel) {
        instance.mModel = mModel;
    }
}
