/*
 * Connects the offer screen from the login area. The builder takes one required OfferModule, and
 * initialize turns it into two providers that cache per component. The controller is injected with
 * the presenter, and the presenter with the model. Objects are built lazily, on the first get()
 * during injection, not when build() runs.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.OfferModule;
import ru.melvono.cars7.di.modules.OfferModule_ProvideOfferModelFactory;
import ru.melvono.cars7.di.modules.OfferModule_ProvideOfferPresenterFactory;
import ru.melvono.cars7.mvp.models.OfferModel;
import ru.melvono.cars7.mvp.presenters.OfferPresenter;
import ru.melvono.cars7.mvp.presenters.OfferPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.login.OfferController;
import ru.melvono.cars7.ui.controllers.login.OfferController_MembersInjector;

public final class DaggerOfferComponent implements OfferComponent {
  private Provider<OfferModel> provideOfferModelProvider;

  private Provider<OfferPresenter> provideOfferPresenterProvider;

  private DaggerOfferComponent(OfferModule offerModuleParam) {
    initialize(offerModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final OfferModule offerModuleParam) {

    // Thanks to the DoubleCheck cache, each controller injected through this component shares one
    // presenter.
    this.provideOfferPresenterProvider =
        DoubleCheck.provider(
            OfferModule_ProvideOfferPresenterFactory.create(
                offerModuleParam));

    this.provideOfferModelProvider =
        DoubleCheck.provider(
            OfferModule_ProvideOfferModelFactory.create(
                offerModuleParam));
  }

  @Override
  public void inject(OfferController offerController) {
    injectOfferController(offerController);
  }

  @Override
  public void inject(OfferPresenter offerPresenter) {
    injectOfferPresenter(offerPresenter);
  }

  private OfferController injectOfferController(OfferController instance) {
    // Calling get() here may be what first creates the presenter.
    OfferController_MembersInjector.injectMPresenter(
        instance, provideOfferPresenterProvider.get());
    return instance;
  }

  private OfferPresenter injectOfferPresenter(OfferPresenter instance) {
    // The model is fetched here rather than in initialize, so it only exists once a presenter has
    // been injected.
    OfferPresenter_MembersInjector.injectMModel(
        instance, provideOfferModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private OfferModule offerModule;

    private Builder() {}

    public Builder offerModule(OfferModule offerModule) {
      // A null argument throws NullPointerException immediately instead of being stored.
      this.offerModule = Preconditions.checkNotNull(offerModule);
      return this;
    }

    public OfferComponent build() {
      // No default is made: build() without offerModule(...) throws IllegalStateException naming
      // the module's fully qualified class.
      if (offerModule == null) {
        throw new IllegalStateException(
            OfferModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfferComponent(offerModule);
    }
  }
}
