/*
 * Implements CardComponent: the Builder takes a required CardModule, and building the component
 * wraps the module's presenter and model factories in DoubleCheck providers. Injecting a
 * CardController fills its presenter field, and injecting a CardPresenter fills its model field,
 * each from the cached providers. Because of the caching, all objects injected by one component
 * instance share one presenter and one model, while a new component makes new ones.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.CardModule;
import ru.melvono.cars7.di.modules.CardModule_ProvideCardModelFactory;
import ru.melvono.cars7.di.modules.CardModule_ProvideCardPresenterFactory;
import ru.melvono.cars7.mvp.models.CardModel;
import ru.melvono.cars7.mvp.presenters.CardPresenter;
import ru.melvono.cars7.mvp.presenters.CardPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.login.CardController;
import ru.melvono.cars7.ui.controllers.login.CardController_MembersInjector;

public final class DaggerCardComponent implements CardComponent {
  /**
   * Held in DoubleCheck, so repeated presenter injections through this component receive one
   * CardModel.
   */
  private Provider<CardModel> provideCardModelProvider;

  private Provider<CardPresenter> provideCardPresenterProvider;

  private DaggerCardComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The order of these two assignments does not matter, since each provider depends only on the
    // module and not on the other provider.
    this.provideCardPresenterProvider = DoubleCheck.provider(CardModule_ProvideCardPresenterFactory.create(builder.cardModule));
    this.provideCardModelProvider = DoubleCheck.provider(CardModule_ProvideCardModelFactory.create(builder.cardModule));
  }

  @Override
  public void inject(CardController cardController) {
    injectCardController(cardController);
  }

  @Override
  public void inject(CardPresenter cardPresenter) {
    injectCardPresenter(cardPresenter);
  }

  private CardController injectCardController(CardController instance) {
    // The controller only receives the presenter reference; that presenter's own model is set only
    // if it is passed to inject as well.
    CardController_MembersInjector.injectMPresenter(instance, provideCardPresenterProvider.get());
    return instance;
  }

  private CardPresenter injectCardPresenter(CardPresenter instance) {
    // Only the model field is filled; nothing else on the presenter is touched.
    CardPresenter_MembersInjector.injectMModel(instance, provideCardModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private CardModule cardModule;

    private Builder() {
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public CardComponent build() {
      // Throws IllegalStateException if cardModule was never set, and the setter already throws
      // NullPointerException on null.
      Preconditions.checkBuilderRequirement(cardModule, CardModule.class);
      return new DaggerCardComponent(this);
    }
  }
}
