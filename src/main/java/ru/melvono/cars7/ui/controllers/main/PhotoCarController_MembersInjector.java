/*
 * Injects a PhotoCarPresenter into a PhotoCarController's mPresenter field under Dagger's
 * MembersInjector contract, using a provider given at construction or through create.
 */
package ru.melvono.cars7.ui.controllers.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.PhotoCarPresenter;

public final class PhotoCarController_MembersInjector implements MembersInjector<PhotoCarController> {
  private final Provider<PhotoCarPresenter> mPresenterProvider;

  public PhotoCarController_MembersInjector(Provider<PhotoCarPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoCarController> create(
      Provider<PhotoCarPresenter> mPresenterProvider) {
    return new PhotoCarController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoCarController instance) {
    // One provider call per injection; injecting the same instance again replaces the presenter it
    // held before.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * mPresenter is not private and this class sits in the controller's package, which is what lets
   * it assign the field directly.
   */
  public static void injectMPresenter(PhotoCarController instance, PhotoCarPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
