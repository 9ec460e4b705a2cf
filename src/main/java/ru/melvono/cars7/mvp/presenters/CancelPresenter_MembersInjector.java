/*
 * Sets the cancel presenter's model field. injectMembers fetches one model from the provider on
 * each call, and the static injectMModel assigns it, so callers with a model already in hand can
 * also use it directly.
 */
package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.CancelModel;

public final class CancelPresenter_MembersInjector implements MembersInjector<CancelPresenter> {
  private final Provider<CancelModel> mModelProvider;

  public CancelPresenter_MembersInjector(Provider<CancelModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<CancelPresenter> create(Provider<CancelModel> mModelProvider) {
    return new CancelPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(CancelPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(CancelPresenter instance, CancelModel mModel) {
    instance.mModel = mModel;
  }
}
