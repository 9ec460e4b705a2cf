/*
 * Fills CameraController's presenter for Dagger: injectMembers takes a CameraPresenter from the
 * provider and writes it directly into the package-private mPresenter field, which is why that
 * field cannot be private.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.CameraPresenter;

public final class CameraController_MembersInjector implements MembersInjector<CameraController> {
    private final Provider<CameraPresenter> mPresenterProvider;

    public CameraController_MembersInjector(Provider<CameraPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CameraController> create(Provider<CameraPresenter> mPresenterProvider) {
        return new CameraController_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CameraController instance) {
        // get() is called on every injection; whether it returns a shared instance depends on the
        // provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(CameraController instance, CameraPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
