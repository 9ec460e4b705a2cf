/*
 * Handles the offer screen's next action by asking the injected model to save the offer before
 * telling the controller to move to the next screen; the model is filled by the controller's
 * component during construction.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.mvp.models.OfferModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IOfferPresenter;
import ru.melvono.cars7.ui.controllers.login.OfferController;

public class OfferPresenter extends AbstractPresenter implements IOfferPresenter {
    @Inject
    OfferModel mModel;
    private OfferController mController;

    public OfferPresenter(OfferController controller) {
        mController=controller;
        mController.getComponent().inject(this);
    }

    @Override
    public void onClickNext() {
        mModel.saveOffer();
        mController.nextController();
    }
}
