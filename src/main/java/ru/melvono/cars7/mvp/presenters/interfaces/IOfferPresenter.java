/*
 * Presenter contract with a single action to advance past the offer screen.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface IOfferPresenter {
    void onClickNext();
}
