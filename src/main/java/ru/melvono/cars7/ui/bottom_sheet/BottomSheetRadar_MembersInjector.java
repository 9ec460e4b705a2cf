/*
 * Supplies BottomSheetRadar with its MainPresenter. injectMembers takes a value from the provider
 * on each call and writes it straight into the package-private mPresenter field, which is why that
 * field cannot be private. The constructor and create only store the provider.
 */
package ru.melvono.cars7.ui.bottom_sheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MainPresenter;

public final class BottomSheetRadar_MembersInjector implements MembersInjector<BottomSheetRadar> {
  private final Provider<MainPresenter> mPresenterProvider;

  public BottomSheetRadar_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BottomSheetRadar> create(Provider<MainPresenter> mPresenterProvider) {
    return new BottomSheetRadar_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BottomSheetRadar instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BottomSheetRadar instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
