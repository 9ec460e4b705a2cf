/*
 * Dagger module tagged with OfferScope that builds an OfferPresenter around the OfferController
 * given at construction, plus a plain OfferModel; the controller must be supplied before any
 * presenter is provided.
 */
package ru.melvono.cars7.di.modules;

import dagger.Module;
import dagger.Provides;

import ru.melvono.cars7.di.scopes.OfferScope;
import ru.melvono.cars7.mvp.models.OfferModel;
import ru.melvono.cars7.mvp.presenters.OfferPresenter;
import ru.melvono.cars7.ui.controllers.login.OfferController;

@Module
public class OfferModule {

    /**
     * Passed unchanged into every presenter this module builds.
     */
    private OfferController mOfferController;

    public OfferModule(OfferController offerController) {
        this.mOfferController = offerController;
    }

    @Provides
    @OfferScope
    OfferPresenter provideOfferPresenter() {
        return new OfferPresenter(mOfferController);
    }

    @Provides
    @OfferScope
    OfferModel provideOfferModel() {
        return new OfferModel();
    }
}
