/*
 * Sets the accept flag in the inherited preferences manager and stores nothing else.
 */
package ru.melvono.cars7.mvp.models;

public class OfferModel extends AbstractModel {

    public void saveOffer() {
        mPreferencesManager.setAccept();
    }
}
