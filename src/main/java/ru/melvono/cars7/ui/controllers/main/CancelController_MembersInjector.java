/*
 * Fills CancelController's package-private mPresenter field from a Provider. injectMembers takes a
 * single presenter from Provider.get on each call and hands it to injectMPresenter, which a
 * component can also call directly with an existing instance.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.CancelPresenter;

public
final class CancelController_MembersInjector implements MembersInjector<CancelController> {
    private final Provider<CancelPresenter> mPresenterProvider;

    public
    CancelController_MembersInjector(Provider<CancelPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static
    MembersInjector<CancelController> create(Provider<CancelPresenter> mPresenterProvider) {
        return new CancelController_MembersInjector(mPresenterProvider);
    }

    @Override
    public
    void injectMembers(CancelController instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static
    void injectMPresenter(CancelController instance, CancelPresenter mPresenter) {
        // This is a plain field write, which works only because mPresenter is not private and both
        // classes share the package.
        instance.mPresenter = mPresenter;
    }
}
