/*
 * Supplies the login code-entry screen's dependencies from an EnterCodeModule given to the
 * Builder. Two memoizing providers sit behind it. One produces the EnterCodePresenter that
 * inject(EnterCodeController) stores in the controller's mPresenter. The other produces the
 * EnterCodeModel that inject(EnterCodePresenter) stores in the presenter's mModel. Presenter and
 * model are each created once per component instance, on first use, and shared by every later
 * injection.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.EnterCodeModule;
import ru.melvono.cars7.di.modules.EnterCodeModule_ProvideDamageModelFactory;
import ru.melvono.cars7.di.modules.EnterCodeModule_ProvideEnterCodePresenterFactory;
import ru.melvono.cars7.mvp.models.EnterCodeModel;
import ru.melvono.cars7.mvp.presenters.EnterCodePresenter;
import ru.melvono.cars7.mvp.presenters.EnterCodePresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.login.EnterCodeController;
import ru.melvono.cars7.ui.controllers.login.EnterCodeController_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerEnterCodeComponent implements EnterCodeComponent {
  /**
   * Despite its name, provideDamageModelProvider supplies the EnterCodeModel; it is filled from
   * EnterCodeModule's factory with that name and memoized by DoubleCheck.
   */
  private Provider<EnterCodeModel> provideDamageModelProvider;

  private Provider<EnterCodePresenter> provideEnterCodePresenterProvider;

  private DaggerEnterCodeComponent(EnterCodeModule enterCodeModuleParam) {
    initialize(enterCodeModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final EnterCodeModule enterCodeModuleParam) {
    // Independent providers: neither receives the other, so their assignment order is free.
    this.provideEnterCodePresenterProvider = DoubleCheck.provider(EnterCodeModule_ProvideEnterCodePresenterFactory.create(enterCodeModuleParam));
    this.provideDamageModelProvider = DoubleCheck.provider(EnterCodeModule_ProvideDamageModelFactory.create(enterCodeModuleParam));
  }

  @Override
  public void inject(EnterCodeController enterCodeController) {
    injectEnterCodeController(enterCodeController);
  }

  @Override
  public void inject(EnterCodePresenter enterCodePresenter) {
    injectEnterCodePresenter(enterCodePresenter);
  }

  /**
   * Each call reuses the presenter cached in the provider. Two controllers injected through one
   * component therefore hold the same EnterCodePresenter.
   */
  private EnterCodeController injectEnterCodeController(EnterCodeController instance) {
    EnterCodeController_MembersInjector.injectMPresenter(instance, provideEnterCodePresenterProvider.get());
    return instance;
  }

  private EnterCodePresenter injectEnterCodePresenter(EnterCodePresenter instance) {
    // Called only from inject(EnterCodePresenter). The controller path above does not route its
    // presenter through here.
    EnterCodePresenter_MembersInjector.injectMModel(instance, provideDamageModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private EnterCodeModule enterCodeModule;

    private Builder() {
    }

    public Builder enterCodeModule(EnterCodeModule enterCodeModule) {
      // A null argument throws NullPointerException at once.
      this.enterCodeModule = Preconditions.checkNotNull(enterCodeModule);
      return this;
    }

    public EnterCodeComponent build() {
      // Throws IllegalStateException when enterCodeModule(...) was skipped; no module is created
      // by default.
      Preconditions.checkBuilderRequirement(enterCodeModule, EnterCodeModule.class);
      return new DaggerEnterCodeComponent(enterCodeModule);
    }
  }
}
