/*
 * Implements ChatComponent: the Builder requires a ChatModule, and at build time the module's
 * presenter and model factories are wrapped in DoubleCheck providers. Injecting a ChatController
 * sets its presenter field and injecting a ChatPresenter sets its model field from those
 * providers. Within one component instance the presenter and the model are each created once, on
 * first use, and then reused by every later injection.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.ChatModule;
import ru.melvono.cars7.di.modules.ChatModule_ProvideChatModelFactory;
import ru.melvono.cars7.di.modules.ChatModule_ProvideChatPresenterFactory;
import ru.melvono.cars7.mvp.models.ChatModel;
import ru.melvono.cars7.mvp.presenters.ChatPresenter;
import ru.melvono.cars7.mvp.presenters.ChatPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.ui.controllers.login.ChatController_MembersInjector;

public final class DaggerChatComponent implements ChatComponent {
  /**
   * Held in DoubleCheck, so each ChatPresenter injected here gets the same ChatModel.
   */
  private Provider<ChatModel> provideChatModelProvider;

  private Provider<ChatPresenter> provideChatPresenterProvider;

  private DaggerChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order is free: both providers depend only on the module, and DoubleCheck delays each factory
    // method until the first get.
    this.provideChatPresenterProvider = DoubleCheck.provider(ChatModule_ProvideChatPresenterFactory.create(builder.chatModule));
    this.provideChatModelProvider = DoubleCheck.provider(ChatModule_ProvideChatModelFactory.create(builder.chatModule));
  }

  @Override
  public void inject(ChatController chatController) {
    injectChatController(chatController);
  }

  @Override
  public void inject(ChatPresenter chatPresenter) {
    injectChatPresenter(chatPresenter);
  }

  private ChatController injectChatController(ChatController instance) {
    // Controllers injected through the same component share one ChatPresenter.
    ChatController_MembersInjector.injectMPresenter(instance, provideChatPresenterProvider.get());
    return instance;
  }

  private ChatPresenter injectChatPresenter(ChatPresenter instance) {
    // Only the model field is filled; the presenter must be passed here before it relies on that
    // field.
    ChatPresenter_MembersInjector.injectMModel(instance, provideChatModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ChatModule chatModule;

    private Builder() {
    }

    public Builder chatModule(ChatModule chatModule) {
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    public ChatComponent build() {
      // Throws IllegalStateException if chatModule was never set; the setter already rejects null
      // with NullPointerException.
      Preconditions.checkBuilderRequirement(chatModule, ChatModule.class);
      return new DaggerChatComponent(this);
    }
  }
}
