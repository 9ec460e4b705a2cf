/*
 * Card-binding view extending IView. It loads a URL with post data, creates a card with a queue
 * number, and moves on after a result.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.CardComponent;

public interface ICardView extends IView {

    /**
     * The Boolean is boxed, so a null may reach this method as well as true or false.
     */
    void nextController(Boolean isSuccess);

    CardComponent getComponent();

    void createCard(String postData, int queue);

    void loadUrl(String url, String postData);
}
