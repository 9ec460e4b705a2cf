/*
 * Wraps ChatModule.provideChatModel as a Dagger Factory<ChatModel>; get() and the static method
 * both call the module and reject null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.ChatModel;

public final class ChatModule_ProvideChatModelFactory implements Factory<ChatModel> {
  private final ChatModule module;

  public ChatModule_ProvideChatModelFactory(ChatModule module) {
    this.module = module;
  }

  @Override
  public ChatModel get() {
    // A new model per call; one-per-scope sharing happens in the component.
    return provideChatModel(module);
  }

  public static ChatModule_ProvideChatModelFactory create(ChatModule module) {
    return new ChatModule_ProvideChatModelFactory(module);
  }

  public static ChatModel provideChatModel(ChatModule instance) {
    // Fails with NullPointerException and this message on a null module result.
    return Preconditions.checkNotNull(instance.provideChatModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
