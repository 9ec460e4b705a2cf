/*
 * Dagger members injector for OfferPresenter: it keeps a Provider of OfferModel and, on each
 * injectMembers call, pulls one model from it and assigns it directly to the presenter's
 * package-private mModel field.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.OfferModel;

public final class OfferPresenter_MembersInjector implements MembersInjector<OfferPresenter> {
    private final Provider<OfferModel> mModelProvider;

    public OfferPresenter_MembersInjector(Provider<OfferModel> mModelProvider) {
        this.mModelProvider = mModelProvider;
    }

    public static MembersInjector<OfferPresenter> create(Provider<OfferModel> mModelProvider) {
        return new OfferPresenter_MembersInjector(mModelProvider);
    }

    @Override
    public void injectMembers(OfferPresenter instance) {
        injectMModel(instance, mModelProvider.get());
    }

    public static void injectMModel(OfferPresenter instance, OfferModel mModel) {
        instance.mModel = mModel;
    }
}
