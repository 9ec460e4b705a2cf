/*
 * Assembles the damage-camera flow from a single DamageModule supplied through the Builder. It
 * does this with two memoizing providers, one yielding a DamagePresenter and one a DamageModel.
 * The presenter goes into a DamageCameraController's mPresenter, and the model goes into a
 * DamagePresenter's mModel. Both objects are built lazily on their first request, and each is then
 * reused for the lifetime of this component instance.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.DamageModule;
import ru.melvono.cars7.di.modules.DamageModule_ProvideDamageModelFactory;
import ru.melvono.cars7.di.modules.DamageModule_ProvideDamagePresenterFactory;
import ru.melvono.cars7.mvp.models.DamageModel;
import ru.melvono.cars7.mvp.presenters.DamagePresenter;
import ru.melvono.cars7.mvp.presenters.DamagePresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.DamageCameraController;
import ru.melvono.cars7.ui.controllers.main.DamageCameraController_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerDamageComponent implements DamageComponent {
  /**
   * Memoized by DoubleCheck: the module's model factory runs at most once per component, on the
   * first get().
   */
  private Provider<DamageModel> provideDamageModelProvider;

  private Provider<DamagePresenter> provideDamagePresenterProvider;

  private DaggerDamageComponent(DamageModule damageModuleParam) {
    initialize(damageModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final DamageModule damageModuleParam) {
    // Neither factory takes the other provider as input, so swapping these two lines changes
    // nothing.
    this.provideDamagePresenterProvider = DoubleCheck.provider(DamageModule_ProvideDamagePresenterFactory.create(damageModuleParam));
    this.provideDamageModelProvider = DoubleCheck.provider(DamageModule_ProvideDamageModelFactory.create(damageModuleParam));
  }

  @Override
  public void inject(DamageCameraController damageCameraController) {
    injectDamageCameraController(damageCameraController);
  }

  @Override
  public void inject(DamagePresenter damagePresenter) {
    injectDamagePresenter(damagePresenter);
  }

  /**
   * Passes the memoized presenter as it stands. Its mModel is filled by this component only
   * through a separate inject(DamagePresenter) call.
   */
  private DamageCameraController injectDamageCameraController(DamageCameraController instance) {
    DamageCameraController_MembersInjector.injectMPresenter(instance, provideDamagePresenterProvider.get());
    return instance;
  }

  private DamagePresenter injectDamagePresenter(DamagePresenter instance) {
    DamagePresenter_MembersInjector.injectMModel(instance, provideDamageModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private DamageModule damageModule;

    private Builder() {
    }

    public Builder damageModule(DamageModule damageModule) {
      // Rejects null immediately with NullPointerException, so build() never sees an explicitly
      // nulled module.
      this.damageModule = Preconditions.checkNotNull(damageModule);
      return this;
    }

    public DamageComponent build() {
      // The module is mandatory: build() without a prior damageModule(...) call throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(damageModule, DamageModule.class);
      return new DaggerDamageComponent(damageModule);
    }
  }
}
