/*
 * Implements Dagger's MembersInjector for SupportController. The constructor or create stores a
 * SupportPresenter provider, and injectMembers takes one presenter from it and assigns it to the
 * controller's mPresenter field.
 */
package ru.melvono.cars7.ui.controllers.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.SupportPresenter;

public final class SupportController_MembersInjector implements MembersInjector<SupportController> {
  private final Provider<SupportPresenter> mPresenterProvider;

  public SupportController_MembersInjector(Provider<SupportPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SupportController> create(
      Provider<SupportPresenter> mPresenterProvider) {
    return new SupportController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SupportController instance) {
    // Calls get on every injection, so whether instances share one presenter depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so a presenter that is already at hand can be assigned without building an injector.
   */
  public static void injectMPresenter(SupportController instance, SupportPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
