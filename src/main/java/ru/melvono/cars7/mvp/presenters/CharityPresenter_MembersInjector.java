package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.CharityModel;

/**
 * Sets the charity presenter's model field. injectMembers pulls one model from the provider on
 * each call, and the static injectMModel stores it in the package-visible field with no further
 * checks.
 */
public final class CharityPresenter_MembersInjector implements MembersInjector<CharityPresenter> {
  private final Provider<CharityModel> mModelProvider;

  public CharityPresenter_MembersInjector(Provider<CharityModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<CharityPresenter> create(Provider<CharityModel> mModelProvider) {
    return new CharityPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(CharityPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(CharityPresenter instance, CharityModel mModel) {
    instance.mModel = mModel;
  }
}
