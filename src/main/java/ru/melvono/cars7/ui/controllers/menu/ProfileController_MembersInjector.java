/*
 * Implements Dagger's MembersInjector for ProfileController. The constructor or create stores a
 * ProfilePresenter provider, and injectMembers takes one presenter from it and writes it straight
 * into the controller's mPresenter field.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.ProfilePresenter;

public final class ProfileController_MembersInjector implements MembersInjector<ProfileController> {
  private final Provider<ProfilePresenter> mPresenterProvider;

  public ProfileController_MembersInjector(Provider<ProfilePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProfileController> create(
      Provider<ProfilePresenter> mPresenterProvider) {
    return new ProfileController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProfileController instance) {
    // Calls get on every injection, so whether controllers share one presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter that is already at hand can be assigned without building an injector.
   */
  public static void injectMPresenter(ProfileController instance, ProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
