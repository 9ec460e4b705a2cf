package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.ChatModel;

/**
 * Sets the chat presenter's model field. injectMembers gets a model from the provider each time it
 * runs and hands it to the static injectMModel, which assigns the package-visible field directly.
 */
public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<ChatModel> mModelProvider;

  public ChatPresenter_MembersInjector(Provider<ChatModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<ChatPresenter> create(Provider<ChatModel> mModelProvider) {
    return new ChatPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(ChatPresenter instance, ChatModel mModel) {
    instance.mModel = mModel;
  }
}
