/*
 * Wraps ChatModule.provideChatPresenter as a Dagger Factory<ChatPresenter>. Each request goes to
 * the module, which hands its ChatController to a new presenter.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.ChatPresenter;

public final class ChatModule_ProvideChatPresenterFactory implements Factory<ChatPresenter> {
  private final ChatModule module;

  public ChatModule_ProvideChatPresenterFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ChatPresenter get() {
    // The factory stores no presenter; repeated calls create new ones unless the component reuses
    // one.
    return provideChatPresenter(module);
  }

  public static ChatModule_ProvideChatPresenterFactory create(ChatModule module) {
    return new ChatModule_ProvideChatPresenterFactory(module);
  }

  public static ChatPresenter provideChatPresenter(ChatModule instance) {
    // Checks the returned presenter for null; the controller inside it is not checked.
    return Preconditions.checkNotNull(instance.provideChatPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
