/*
 * Fills ClaimPresenter's package-visible mModel field from a Provider of ClaimModel. injectMembers
 * takes one model from the provider on each call and passes it to the static injectMModel, which
 * callers can also use directly with a model they already hold.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.ClaimModel;

public final class ClaimPresenter_MembersInjector implements MembersInjector<ClaimPresenter> {
  private final Provider<ClaimModel> mModelProvider;

  public ClaimPresenter_MembersInjector(Provider<ClaimModel> mModelProvider) {  
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<ClaimPresenter> create(Provider<ClaimModel> mModelProvider) {  
      return new ClaimPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(ClaimPresenter instance) {  
    // Each call asks the provider again, so the provider's scope decides whether presenters share
    // one model.
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(ClaimPresenter instance, ClaimModel mModel) {  
    instance.mModel = mModel;
  }
}
