/*
 * Supplies ChatController's injected presenter. injectMembers takes one instance from the provider
 * on each call and passes it to injectMPresenter. That method assigns the package-visible
 * mPresenter field directly, so the field must remain non-private within this package.
 */
package ru.melvono.cars7.ui.controllers.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.presenters.ChatPresenter;

public final class ChatController_MembersInjector implements MembersInjector<ChatController> {
  private final Provider<ChatPresenter> mPresenterProvider;

  public ChatController_MembersInjector(Provider<ChatPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChatController> create(
      Provider<ChatPresenter> mPresenterProvider) {
    return new ChatController_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChatController instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ChatController instance, ChatPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
