/*
 * Offer view extending IView that adds its component and a step to the next controller.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.OfferComponent;

public interface IOfferView extends IView {
    OfferComponent getComponent();

    void nextController();
}
