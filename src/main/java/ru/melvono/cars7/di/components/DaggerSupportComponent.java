/*
 * Implements SupportComponent with Dagger around one required SupportModule, which supplies both
 * the SupportPresenter and the SupportModel. Both providers are wrapped in DoubleCheck, so each
 * module method runs once on first use and later gets return the same object for this component's
 * life. Controllers receive the cached presenter, presenters receive the cached model, and a
 * KeyboardAdapter receives nothing.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.SupportModule;
import ru.melvono.cars7.di.modules.SupportModule_ProvideModelFactory;
import ru.melvono.cars7.di.modules.SupportModule_ProvideSupportPresenterFactory;
import ru.melvono.cars7.mvp.models.SupportModel;
import ru.melvono.cars7.mvp.presenters.SupportPresenter;
import ru.melvono.cars7.mvp.presenters.SupportPresenter_MembersInjector;
import ru.melvono.cars7.ui.adapters.KeyboardAdapter;
import ru.melvono.cars7.ui.controllers.menu.SupportController;
import ru.melvono.cars7.ui.controllers.menu.SupportController_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSupportComponent implements SupportComponent {
  private Provider<SupportPresenter> provideSupportPresenterProvider;

  private Provider<SupportModel> provideModelProvider;

  private DaggerSupportComponent(SupportModule supportModuleParam) {

    initialize(supportModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SupportModule supportModuleParam) {
    // Creating the factories does not call the module yet; SupportModule's provide methods run
    // only when a matching inject method first calls get.
    this.provideSupportPresenterProvider = DoubleCheck.provider(SupportModule_ProvideSupportPresenterFactory.create(supportModuleParam));
    this.provideModelProvider = DoubleCheck.provider(SupportModule_ProvideModelFactory.create(supportModuleParam));
  }

  @Override
  public void inject(SupportController controller) {
    injectSupportController(controller);
  }

  @Override
  public void inject(SupportPresenter presenter) {
    injectSupportPresenter(presenter);
  }

  private SupportController injectSupportController(SupportController instance) {
    // Repeated controller injections all receive one shared presenter instance.
    SupportController_MembersInjector.injectMPresenter(instance, provideSupportPresenterProvider.get());
    return instance;
  }

  private SupportPresenter injectSupportPresenter(SupportPresenter instance) {
    SupportPresenter_MembersInjector.injectMModel(instance, provideModelProvider.get());
    return instance;
  }

  // SupportComponent declares inject(KeyboardAdapter), so this method must be implemented even
  // though the component holds no binding to give the adapter.
  @Override
  public void inject(KeyboardAdapter keyboardAdapter) {
    // Nothing is injected into the adapter; this method is a no-op.
  }

  public static final class Builder {
    private SupportModule supportModule;

    private Builder() {
    }

    public Builder supportModule(SupportModule supportModule) {
      this.supportModule = Preconditions.checkNotNull(supportModule);
      return this;
    }

    public SupportComponent build() {
      // Fails with IllegalStateException when supportModule was not set; no default module is
      // created.
      Preconditions.checkBuilderRequirement(supportModule, SupportModule.class);
      return new DaggerSupportComponent(supportModule);
    }
  }
}
