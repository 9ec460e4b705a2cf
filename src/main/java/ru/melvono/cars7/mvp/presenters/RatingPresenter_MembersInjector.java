/*
 * Fills the @Inject field of a RatingPresenter for Dagger. create wraps a Provider, and
 * injectMembers asks that provider for a RatingModel on each call and hands it to injectMModel,
 * which writes the package-private mModel field directly.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.RatingModel;

public final class RatingPresenter_MembersInjector implements MembersInjector<RatingPresenter> {
  private final Provider<RatingModel> mModelProvider;

  public RatingPresenter_MembersInjector(Provider<RatingModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<RatingPresenter> create(Provider<RatingModel> mModelProvider) {
    return new RatingPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(RatingPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(RatingPresenter instance, RatingModel mModel) {
    instance.mModel = mModel;
  }
}
