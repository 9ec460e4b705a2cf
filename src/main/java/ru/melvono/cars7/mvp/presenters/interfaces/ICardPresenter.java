/*
 * Presenter contract to fetch a card form URL and to update the card binding from post data.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface ICardPresenter {
    void getFormUrl();

    void updateCardBinding(String postData);
}
