/*
 * Implements ConfirmCodeComponent: the Builder requires a ConfirmCodeModule, and at build time its
 * model and presenter factories are wrapped in DoubleCheck providers. Injecting a
 * ConfirmCodePresenter sets its model field, and injecting a ConfirmCodeController sets its
 * presenter field, each from those providers. One component instance therefore hands out a single
 * ConfirmCodeModel and a single ConfirmCodePresenter, each created on first use, while a newly
 * built component starts with fresh ones.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.ConfirmCodeModule;
import ru.melvono.cars7.di.modules.ConfirmCodeModule_ProvideConfirmCodePresenterFactory;
import ru.melvono.cars7.di.modules.ConfirmCodeModule_ProvideConfirmModelFactory;
import ru.melvono.cars7.mvp.models.ConfirmCodeModel;
import ru.melvono.cars7.mvp.presenters.ConfirmCodePresenter;
import ru.melvono.cars7.mvp.presenters.ConfirmCodePresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.login.ConfirmCodeController;
import ru.melvono.cars7.ui.controllers.login.ConfirmCodeController_MembersInjector;

public final class DaggerConfirmCodeComponent implements ConfirmCodeComponent {
  /**
   * Cached by DoubleCheck, so every ConfirmCodePresenter injected here receives the same
   * ConfirmCodeModel.
   */
  private Provider<ConfirmCodeModel> provideConfirmModelProvider;

  /**
   * Shared presenter source: all ConfirmCodeController instances injected through this component
   * point at one presenter.
   */
  private Provider<ConfirmCodePresenter> provideConfirmCodePresenterProvider;

  private DaggerConfirmCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The model factory is built from ConfirmCodeModule_ProvideConfirmModelFactory; neither
    // factory method runs until the first get on its provider.
    this.provideConfirmModelProvider = DoubleCheck.provider(ConfirmCodeModule_ProvideConfirmModelFactory.create(builder.confirmCodeModule));
    this.provideConfirmCodePresenterProvider = DoubleCheck.provider(ConfirmCodeModule_ProvideConfirmCodePresenterFactory.create(builder.confirmCodeModule));
  }

  @Override
  public void inject(ConfirmCodePresenter confirmCodePresenter) {
    injectConfirmCodePresenter(confirmCodePresenter);
  }

  @Override
  public void inject(ConfirmCodeController confirmCodeController) {
    injectConfirmCodeController(confirmCodeController);
  }

  private ConfirmCodePresenter injectConfirmCodePresenter(ConfirmCodePresenter instance) {
    // Only the model field is set; a presenter reached through the controller gets its model only
    // if it is passed to inject too.
    ConfirmCodePresenter_MembersInjector.injectMModel(instance, provideConfirmModelProvider.get());
    return instance;
  }

  private ConfirmCodeController injectConfirmCodeController(ConfirmCodeController instance) {
    // The first controller injection creates the presenter through the module, and later ones
    // reuse that object.
    ConfirmCodeController_MembersInjector.injectMPresenter(instance, provideConfirmCodePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ConfirmCodeModule confirmCodeModule;

    private Builder() {
    }

    public Builder confirmCodeModule(ConfirmCodeModule confirmCodeModule) {
      this.confirmCodeModule = Preconditions.checkNotNull(confirmCodeModule);
      return this;
    }

    public ConfirmCodeComponent build() {
      // Throws IllegalStateException if confirmCodeModule was never set; the setter already throws
      // NullPointerException on a null argument.
      Preconditions.checkBuilderRequirement(confirmCodeModule, ConfirmCodeModule.class);
      return new DaggerConfirmCodeComponent(this);
    }
  }
}
