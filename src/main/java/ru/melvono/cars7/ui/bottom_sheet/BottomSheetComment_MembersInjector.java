/*
 * Dagger members injector for BottomSheetComment: each injectMembers call takes one
 * CancelPresenter from the provider and stores it in the view's package-visible mPresenter field.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.CancelPresenter;

public final class BottomSheetComment_MembersInjector implements MembersInjector<BottomSheetComment>
{
    private final Provider<CancelPresenter> mPresenterProvider;

    public BottomSheetComment_MembersInjector(Provider<CancelPresenter> mPresenterProvider)
    {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<BottomSheetComment> create(Provider<CancelPresenter> mPresenterProvider) {
        return new BottomSheetComment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(BottomSheetComment instance) {
        injectMPresenter(instance, mPresenterProvider.get());
    }

    /**
     * Static so that a component can supply the presenter directly; it writes the field without
     * any check on the instance or the presenter.
     */
    public static void injectMPresenter(BottomSheetComment instance, CancelPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
