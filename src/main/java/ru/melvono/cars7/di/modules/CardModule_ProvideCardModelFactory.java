/*
 * Turns CardModule.provideCardModel into a Dagger Factory<CardModel>; both get() and the static
 * helper call the module and reject null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.CardModel;

public final class CardModule_ProvideCardModelFactory implements Factory<CardModel> {
  private final CardModule module;

  public CardModule_ProvideCardModelFactory(CardModule module) {
    this.module = module;
  }

  @Override
  public CardModel get() {
    // Creates a new model on each call; reuse within @CardScope is up to the component.
    return provideCardModel(module);
  }

  public static CardModule_ProvideCardModelFactory create(CardModule module) {
    return new CardModule_ProvideCardModelFactory(module);
  }

  public static CardModel provideCardModel(CardModule instance) {
    // Throws NullPointerException with the given message if the module returns null.
    return Preconditions.checkNotNull(instance.provideCardModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
