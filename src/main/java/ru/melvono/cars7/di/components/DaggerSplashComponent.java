/*
 * Implements SplashComponent with Dagger from two modules: SplashModule supplies the presenter and
 * SplashPresenterModule supplies the model. The Builder collects both modules, and the constructor
 * turns each module's factory into a DoubleCheck provider. The inject methods pass the cached
 * objects to a controller or a presenter. Each provider runs its module method once, on the first
 * get, and returns that object for the rest of this component's life.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.SplashModule;
import ru.melvono.cars7.di.modules.SplashModule_ProvideSplashPresenterFactory;
import ru.melvono.cars7.di.modules.SplashPresenterModule;
import ru.melvono.cars7.di.modules.SplashPresenterModule_ProvideModelFactory;
import ru.melvono.cars7.mvp.models.SplashModel;
import ru.melvono.cars7.mvp.presenters.SplashPresenter;
import ru.melvono.cars7.mvp.presenters.SplashPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.SplashController;
import ru.melvono.cars7.ui.controllers.main.SplashController_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSplashComponent implements SplashComponent {
  private Provider<SplashPresenter> provideSplashPresenterProvider;

  private Provider<SplashModel> provideModelProvider;

  private DaggerSplashComponent(SplashModule splashModuleParam,
      SplashPresenterModule splashPresenterModuleParam) {

    initialize(splashModuleParam, splashPresenterModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashModule splashModuleParam,
      final SplashPresenterModule splashPresenterModuleParam) {
    this.provideSplashPresenterProvider = DoubleCheck.provider(SplashModule_ProvideSplashPresenterFactory.create(splashModuleParam));
    this.provideModelProvider = DoubleCheck.provider(SplashPresenterModule_ProvideModelFactory.create(splashPresenterModuleParam));
  }

  @Override
  public void inject(SplashController controller) {
    injectSplashController(controller);
  }

  @Override
  public void inject(SplashPresenter presenter) {
    injectSplashPresenter(presenter);
  }

  private SplashController injectSplashController(SplashController instance) {
    // The presenter handed to the controller is not injected here; its model is set only when
    // inject(SplashPresenter) is later called with that presenter.
    SplashController_MembersInjector.injectMPresenter(instance, provideSplashPresenterProvider.get());
    return instance;
  }

  private SplashPresenter injectSplashPresenter(SplashPresenter instance) {
    SplashPresenter_MembersInjector.injectMModel(instance, provideModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private SplashPresenterModule splashPresenterModule;

    private Builder() {
    }

    public Builder splashModule(SplashModule splashModule) {
      // checkNotNull throws NullPointerException at once for a null module, instead of letting the
      // failure surface later in build.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder splashPresenterModule(SplashPresenterModule splashPresenterModule) {
      this.splashPresenterModule = Preconditions.checkNotNull(splashPresenterModule);
      return this;
    }

    /**
     * SplashModule must be supplied or build throws IllegalStateException. SplashPresenterModule
     * is optional and falls back to a fresh instance made with its no-argument constructor.
     */
    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      if (splashPresenterModule == null) {
        this.splashPresenterModule = new SplashPresenterModule();
      }
      return new DaggerSplashComponent(splashModule, splashPresenterModule);
    }
  }
}
