/*
 * Dagger members injector for BottomSheetEmail: each injectMembers call asks the provider for a
 * ProfilePresenter and assigns it to the view's package-visible mPresenter field.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.ProfilePresenter;

public final class BottomSheetEmail_MembersInjector implements MembersInjector<BottomSheetEmail>
{
    private final Provider<ProfilePresenter> mPresenterProvider;

    public BottomSheetEmail_MembersInjector(Provider<ProfilePresenter> mPresenterProvider)
    {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BottomSheetEmail> create(Provider<ProfilePresenter> mPresenterProvider) {
        return new BottomSheetEmail_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BottomSheetEmail instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static so that a component can pass the presenter in directly; it overwrites any presenter
     * already there.
     */
    public static void injectMPresenter(BottomSheetEmail instance, ProfilePresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
