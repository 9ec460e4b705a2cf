/*
 * Implements ClaimComponent: the Builder requires a ClaimModule, and at build time the module's
 * presenter factory and its ClaimModel factory are wrapped in DoubleCheck providers. Injecting a
 * ClaimController sets its presenter field and injecting a ClaimPresenter sets its model field
 * from those providers. Each provider creates its object on the first get and reuses it, so one
 * component instance hands out one presenter and one model.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.ClaimModule;
import ru.melvono.cars7.di.modules.ClaimModule_ProvideChatModelFactory;
import ru.melvono.cars7.di.modules.ClaimModule_ProvideClaimPresenterFactory;
import ru.melvono.cars7.mvp.models.ClaimModel;
import ru.melvono.cars7.mvp.presenters.ClaimPresenter;
import ru.melvono.cars7.mvp.presenters.ClaimPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.ClaimController;
import ru.melvono.cars7.ui.controllers.main.ClaimController_MembersInjector;

public final class DaggerClaimComponent implements ClaimComponent {
  /**
   * Holds the ClaimModel, obtained from ClaimModule_ProvideChatModelFactory, and cached so all
   * injected presenters share one ClaimModel.
   */
  private Provider<ClaimModel> provideChatModelProvider;

  private Provider<ClaimPresenter> provideClaimPresenterProvider;

  private DaggerClaimComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both providers read the same module object; creation is deferred until the first inject call
    // that needs each one.
    this.provideClaimPresenterProvider = DoubleCheck.provider(ClaimModule_ProvideClaimPresenterFactory.create(builder.claimModule));
    this.provideChatModelProvider = DoubleCheck.provider(ClaimModule_ProvideChatModelFactory.create(builder.claimModule));
  }

  @Override
  public void inject(ClaimController claimController) {
    injectClaimController(claimController);
  }

  @Override
  public void inject(ClaimPresenter claimPresenter) {
    injectClaimPresenter(claimPresenter);
  }

  private ClaimController injectClaimController(ClaimController instance) {
    // Every ClaimController injected by this component gets the same presenter object.
    ClaimController_MembersInjector.injectMPresenter(instance, provideClaimPresenterProvider.get());
    return instance;
  }

  private ClaimPresenter injectClaimPresenter(ClaimPresenter instance) {
    // Fills only the model field, using the provider named provideChatModelProvider, which yields
    // a ClaimModel.
    ClaimPresenter_MembersInjector.injectMModel(instance, provideChatModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private ClaimModule claimModule;

    private Builder() {
    }

    public Builder claimModule(ClaimModule claimModule) {
      this.claimModule = Preconditions.checkNotNull(claimModule);
      return this;
    }

    public ClaimComponent build() {
      // Throws IllegalStateException if claimModule was never set; the setter already throws
      // NullPointerException on null.
      Preconditions.checkBuilderRequirement(claimModule, ClaimModule.class);
      return new DaggerClaimComponent(this);
    }
  }
}
