/*
 * Fills ClaimController's package-private mPresenter field from a Provider. injectMembers takes a
 * single presenter from Provider.get on each call and passes it to injectMPresenter, which a
 * component can also call directly with an existing instance.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.ClaimPresenter;

public
final class ClaimController_MembersInjector implements MembersInjector<ClaimController> {
    private final Provider<ClaimPresenter> mPresenterProvider;

    public
    ClaimController_MembersInjector(Provider<ClaimPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static
    MembersInjector<ClaimController> create(Provider<ClaimPresenter> mPresenterProvider) {
        return new ClaimController_MembersInjector(mPresenterProvider);
    }

    @Override
    public
    void injectMembers(ClaimController instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static
    void injectMPresenter(ClaimController instance, ClaimPresenter mPresenter) {
        // This is a direct field write, which works only because mPresenter is package-visible and
        // both classes share the package.
        instance.mPresenter = mPresenter;
    }
}
