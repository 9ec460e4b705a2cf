/*
 * Declares a Dagger component with ChatScope, built from ChatModule, that sets the injected fields
 * of a ChatPresenter or a ChatController passed to inject.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.ChatModule;
import ru.melvono.cars7.di.scopes.ChatScope;
import ru.melvono.cars7.mvp.presenters.ChatPresenter;
import ru.melvono.cars7.ui.controllers.login.ChatController;

@ChatScope
@Component(modules = ChatModule.class)
public interface ChatComponent {

    void inject(ChatPresenter chatPresenter);

    void inject(ChatController chatController);

}
