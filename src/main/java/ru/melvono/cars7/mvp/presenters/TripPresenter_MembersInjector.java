/*
 * Writes a TripModel from its Provider into TripPresenter's package-visible mModel field:
 * injectMembers asks the provider on each call and delegates to the static injectMModel, which can
 * also be called directly.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.TripModel;

public final class TripPresenter_MembersInjector implements MembersInjector<TripPresenter> {
  private final Provider<TripModel> mModelProvider;

  public TripPresenter_MembersInjector(Provider<TripModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<TripPresenter> create(Provider<TripModel> mModelProvider) {
    return new TripPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(TripPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(TripPresenter instance, TripModel mModel) {
    instance.mModel = mModel;
  }
}
