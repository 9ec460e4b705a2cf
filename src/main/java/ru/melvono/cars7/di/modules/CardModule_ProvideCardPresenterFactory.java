/*
 * Turns CardModule.provideCardPresenter into a Dagger Factory<CardPresenter>. Requests go through
 * the module, which passes its stored CardController to the presenter.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.CardPresenter;

public final class CardModule_ProvideCardPresenterFactory implements Factory<CardPresenter> {
  private final CardModule module;

  public CardModule_ProvideCardPresenterFactory(CardModule module) {
    this.module = module;
  }

  @Override
  public CardPresenter get() {
    // Nothing is cached here; each get() yields a new presenter unless the component reuses one.
    return provideCardPresenter(module);
  }

  public static CardModule_ProvideCardPresenterFactory create(CardModule module) {
    return new CardModule_ProvideCardPresenterFactory(module);
  }

  public static CardPresenter provideCardPresenter(CardModule instance) {
    // Only a null presenter is rejected; the wrapped controller is not checked.
    return Preconditions.checkNotNull(instance.provideCardPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
