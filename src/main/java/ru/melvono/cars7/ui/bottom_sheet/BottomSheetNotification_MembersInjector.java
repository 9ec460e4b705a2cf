/*
 * Dagger members injector for BottomSheetNotification. injectMembers takes a MainPresenter from
 * the provider on each call, and the static injectMPresenter assigns it directly to the
 * package-visible @Inject field. BottomSheetNotification.initDagger reaches this through
 * component.inject and then uses the presenter at once.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MainPresenter;

public final class BottomSheetNotification_MembersInjector implements MembersInjector<BottomSheetNotification> {
    private final Provider<MainPresenter> mPresenterProvider;

    public BottomSheetNotification_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BottomSheetNotification> create(Provider<MainPresenter> mPresenterProvider) {
        return new BottomSheetNotification_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BottomSheetNotification instance) {
        injectMPresenter(instance, this.mPresenterProvider.get());
    }

    public static void injectMPresenter(BottomSheetNotification instance, MainPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
