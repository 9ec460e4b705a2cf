/*
 * Splash view extending IView. It supplies package info and routes to the chat, enter, tutorial or
 * main screens.
 */
package ru.melvono.cars7.mvp.views;

import android.content.pm.PackageInfo;

import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.di.components.SplashComponent;

public interface ISplashView extends IView {
    SplashComponent getComponent();

    /**
     * Returns Android PackageInfo, which carries the installed version name and code.
     */
    PackageInfo getVersion();

    void showChatController(DataChatDto.DataChat dataChat);

    void showEnterController();

    void showTutorialController();

    void showMainView();
}
