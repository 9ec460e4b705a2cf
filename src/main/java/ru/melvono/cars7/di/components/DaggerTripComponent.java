/*
 * Implements TripComponent with Dagger around one required TripModule, which supplies the
 * TripPresenter and the TripModel. The Builder checks that the module is present, and the
 * constructor wraps both module factories in DoubleCheck providers. The inject methods then hand
 * out the cached objects. Every TripController injected by one component shares one presenter, and
 * that presenter gets its model only through a separate inject(TripPresenter) call.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.TripModule;
import ru.melvono.cars7.di.modules.TripModule_ProvideModelFactory;
import ru.melvono.cars7.di.modules.TripModule_ProvideSupportPresenterFactory;
import ru.melvono.cars7.mvp.models.TripModel;
import ru.melvono.cars7.mvp.presenters.TripPresenter;
import ru.melvono.cars7.mvp.presenters.TripPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.TripController;
import ru.melvono.cars7.ui.controllers.menu.TripController_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTripComponent implements TripComponent {
  // Holds the TripPresenter provider built from TripModule's presenter factory; every get after
  // the first returns the same presenter.
  private Provider<TripPresenter> provideSupportPresenterProvider;

  private Provider<TripModel> provideModelProvider;

  private DaggerTripComponent(TripModule tripModuleParam) {

    initialize(tripModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TripModule tripModuleParam) {
    this.provideSupportPresenterProvider = DoubleCheck.provider(TripModule_ProvideSupportPresenterFactory.create(tripModuleParam));
    this.provideModelProvider = DoubleCheck.provider(TripModule_ProvideModelFactory.create(tripModuleParam));
  }

  @Override
  public void inject(TripController controller) {
    injectTripController(controller);
  }

  @Override
  public void inject(TripPresenter presenter) {
    injectTripPresenter(presenter);
  }

  private TripController injectTripController(TripController instance) {
    TripController_MembersInjector.injectMPresenter(instance, provideSupportPresenterProvider.get());
    return instance;
  }

  private TripPresenter injectTripPresenter(TripPresenter instance) {
    TripPresenter_MembersInjector.injectMModel(instance, provideModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private TripModule tripModule;

    private Builder() {
    }

    public Builder tripModule(TripModule tripModule) {
      this.tripModule = Preconditions.checkNotNull(tripModule);
      return this;
    }

    public TripComponent build() {
      // Throws IllegalStateException if tripModule was never given. Because tripModule(null)
      // already throws NullPointerException, a built component always has a module.
      Preconditions.checkBuilderRequirement(tripModule, TripModule.class);
      return new DaggerTripComponent(tripModule);
    }
  }
}
