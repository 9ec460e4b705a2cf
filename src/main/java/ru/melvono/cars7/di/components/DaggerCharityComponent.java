/*
 * Implements CharityComponent: the Builder requires a CharityModule, and at build time the
 * module's presenter and model factories are wrapped in DoubleCheck providers. Injecting a
 * CharityController sets its presenter field, and injecting a CharityPresenter sets its model
 * field, both from those providers. Each provider creates its object on the first get and returns
 * that same object afterwards, so one component instance hands out a single presenter and a single
 * model.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.CharityModule;
import ru.melvono.cars7.di.modules.CharityModule_ProvideCharityModelFactory;
import ru.melvono.cars7.di.modules.CharityModule_ProvideCharityPresenterFactory;
import ru.melvono.cars7.mvp.models.CharityModel;
import ru.melvono.cars7.mvp.presenters.CharityPresenter;
import ru.melvono.cars7.mvp.presenters.CharityPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.CharityController;
import ru.melvono.cars7.ui.controllers.menu.CharityController_MembersInjector;

public final class DaggerCharityComponent implements CharityComponent {
  /**
   * DoubleCheck caching means every CharityPresenter injected here shares the same CharityModel.
   */
  private Provider<CharityModel> provideCharityModelProvider;

  private Provider<CharityPresenter> provideCharityPresenterProvider;

  private DaggerCharityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Creation is lazy: neither factory method on the module runs until a matching inject call
    // first asks the provider.
    this.provideCharityPresenterProvider = DoubleCheck.provider(CharityModule_ProvideCharityPresenterFactory.create(builder.charityModule));
    this.provideCharityModelProvider = DoubleCheck.provider(CharityModule_ProvideCharityModelFactory.create(builder.charityModule));
  }

  @Override
  public void inject(CharityController charityController) {
    injectCharityController(charityController);
  }

  @Override
  public void inject(CharityPresenter charityPresenter) {
    injectCharityPresenter(charityPresenter);
  }

  private CharityController injectCharityController(CharityController instance) {
    // A second CharityController injected by the same component gets the same presenter object as
    // the first.
    CharityController_MembersInjector.injectMPresenter(instance, provideCharityPresenterProvider.get());
    return instance;
  }

  private CharityPresenter injectCharityPresenter(CharityPresenter instance) {
    // Only the model field is set; a presenter handed out by the provider above does not receive
    // its model unless it is also passed to inject.
    CharityPresenter_MembersInjector.injectMModel(instance, provideCharityModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private CharityModule charityModule;

    private Builder() {
    }

    public Builder charityModule(CharityModule charityModule) {
      this.charityModule = Preconditions.checkNotNull(charityModule);
      return this;
    }

    public CharityComponent build() {
      // Throws IllegalStateException if charityModule was never set; the setter already throws
      // NullPointerException on a null argument.
      Preconditions.checkBuilderRequirement(charityModule, CharityModule.class);
      return new DaggerCharityComponent(this);
    }
  }
}
