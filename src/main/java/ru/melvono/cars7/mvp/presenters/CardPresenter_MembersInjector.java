package ru.melvono.cars7.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvono.cars7.mvp.models.CardModel;

/**
 * Assigns the card presenter's model field. Each injectMembers call takes a fresh value from the
 * provider and passes it to the static injectMModel, which writes it straight into the
 * package-visible field.
 */
public final class CardPresenter_MembersInjector implements MembersInjector<CardPresenter> {
  private final Provider<CardModel> mModelProvider;

  public CardPresenter_MembersInjector(Provider<CardModel> mModelProvider) {
    this.mModelProvider = mModelProvider;
  }

  public static MembersInjector<CardPresenter> create(Provider<CardModel> mModelProvider) {
    return new CardPresenter_MembersInjector(mModelProvider);
  }

  @Override
  public void injectMembers(CardPresenter instance) {
    injectMModel(instance, mModelProvider.get());
  }

  public static void injectMModel(CardPresenter instance, CardModel mModel) {
    instance.mModel = mModel;
  }
}
