/*
 * Presenter contract for payment cards: refresh bindings, activate or delete a card, and
 * certificates with codes.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface IMenuPaymentPresenter {

    void updateBindings();

    void getCertification();

    void setActive(String id);

    /**
     * Takes the list position together with the id, so the view can remove the matching row.
     */
    void deleteCard(String id, int position);

    void setCode(String codeCert);
}
