/*
 * Dagger members injector for BottomSheetMove. injectMembers asks the provider for a MainPresenter
 * on every call. The static injectMPresenter writes that value straight into the package-visible
 * @Inject field, so the field must stay non-private.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MainPresenter;

public final class BottomSheetMove_MembersInjector implements MembersInjector<BottomSheetMove> {
  private final Provider<MainPresenter> mPresenterProvider;

  public BottomSheetMove_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BottomSheetMove> create(Provider<MainPresenter> mPresenterProvider) {
    return new BottomSheetMove_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BottomSheetMove instance) {
    injectMPresenter(instance, this.mPresenterProvider.get());
  }

  public static void injectMPresenter(BottomSheetMove instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
