/*
 * Sets the mPresenter field of a SignInController to the value that a Provider returns when
 * injectMembers runs.
 */
package ru.melvono.cars7.ui.controllers.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.SignInPresenter;

public final class SignInController_MembersInjector implements MembersInjector<SignInController> {
  private final Provider<SignInPresenter> mPresenterProvider;

  public SignInController_MembersInjector(Provider<SignInPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignInController> create(Provider<SignInPresenter> mPresenterProvider) {
    return new SignInController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignInController instance) {
    // The provider is asked on every call, so whether two controllers share a presenter depends on
    // how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which requires mPresenter to be non-private and visible from this
   * package.
   */
  public static void injectMPresenter(SignInController instance, SignInPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
