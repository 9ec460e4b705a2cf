/*
 * Dagger members injector for BottomSheetCar: each injectMembers call takes one presenter from the
 * provider and writes it into the view's package-visible mPresenter field.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MainPresenter;

public final class BottomSheetCar_MembersInjector implements MembersInjector<BottomSheetCar>
{
    private final Provider<MainPresenter> mPresenterProvider;

    public BottomSheetCar_MembersInjector(Provider<MainPresenter> mPresenterProvider)
    {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BottomSheetCar> create(Provider<MainPresenter> mPresenterProvider) {
        return new BottomSheetCar_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BottomSheetCar instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static so that component code can pass a presenter it already holds; the direct field write
     * works because both classes share a package.
     */
    public static void injectMPresenter(BottomSheetCar instance, MainPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
