/*
 * Fills the presenter field of a BottomSheetOrder from a Provider. create wraps the provider, and
 * each injectMembers call asks it for a MainPresenter and passes that to injectMPresenter, which
 * writes the field directly.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MainPresenter;

public final class BottomSheetOrder_MembersInjector implements MembersInjector<BottomSheetOrder> {
  private final Provider<MainPresenter> mPresenterProvider;

  public BottomSheetOrder_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BottomSheetOrder> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new BottomSheetOrder_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BottomSheetOrder instance) {
    // Calls get() once per injection; whether that returns a shared presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BottomSheetOrder instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
