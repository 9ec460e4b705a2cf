/*
 * Supplies the chat screen's presenter, built around the ChatController passed in, and a ChatModel
 * created without arguments. Both carry @ChatScope, so a component of that scope keeps one of
 * each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.ChatScope;
import ru.melvono.cars7.mvp.models.ChatModel;
import ru.melvono.cars7.mvp.presenters.ChatPresenter;
import ru.melvono.cars7.ui.controllers.login.ChatController;

@dagger.Module
public class ChatModule {
    private ChatController mController;

    public ChatModule(ChatController controller) {
        this.mController = controller;
    }

    @Provides
    @ChatScope
    ChatPresenter provideChatPresenter() {
        return new ChatPresenter(mController);
    }

    @Provides
    @ChatScope
    ChatModel provideChatModel() {
        return new ChatModel();
    }
}
