/*
 * Injects a MainPresenter into a MainController's mPresenter field under Dagger's MembersInjector
 * contract, with the provider supplied through the constructor or create.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.MainPresenter;

public final class MainController_MembersInjector implements MembersInjector<MainController> {
  private final Provider<MainPresenter> mPresenterProvider;

  public MainController_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainController> create(Provider<MainPresenter> mPresenterProvider) {
    return new MainController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainController instance) {
    // Takes one presenter from the provider per call; whether that is a new or shared instance
    // depends on the provider's binding.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a component can set the field directly with a presenter it already holds, without
   * creating an injector.
   */
  public static void injectMPresenter(MainController instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
