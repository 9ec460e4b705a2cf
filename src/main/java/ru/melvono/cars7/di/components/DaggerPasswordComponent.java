/*
 * Wires the password screen in the menu area from one required PasswordModule. initialize wraps
 * the module's presenter and model factories in DoubleCheck, so each is invoked at most once per
 * component. The inject calls pass the presenter to a controller and the model to a presenter.
 * Within one component, every controller shares the presenter and every presenter shares the
 * model.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.PasswordModule;
import ru.melvono.cars7.di.modules.PasswordModule_ProvidePasswordModelFactory;
import ru.melvono.cars7.di.modules.PasswordModule_ProvidePasswordPresenterFactory;
import ru.melvono.cars7.mvp.models.PasswordModel;
import ru.melvono.cars7.mvp.presenters.PasswordPresenter;
import ru.melvono.cars7.mvp.presenters.PasswordPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.PasswordController;
import ru.melvono.cars7.ui.controllers.menu.PasswordController_MembersInjector;

public final class DaggerPasswordComponent implements PasswordComponent {
  private Provider<PasswordModel> providePasswordModelProvider;

  private Provider<PasswordPresenter> providePasswordPresenterProvider;

  private DaggerPasswordComponent(PasswordModule passwordModuleParam) {
    initialize(passwordModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final PasswordModule passwordModuleParam) {

    // The presenter and model providers are built independently; their order here does not matter.
    this.providePasswordPresenterProvider =
        DoubleCheck.provider(
            PasswordModule_ProvidePasswordPresenterFactory.create(
                passwordModuleParam));

    this.providePasswordModelProvider =
        DoubleCheck.provider(
            PasswordModule_ProvidePasswordModelFactory.create(
                passwordModuleParam));
  }

  @Override
  public void inject(PasswordController passwordController) {
    injectPasswordController(passwordController);
  }

  @Override
  public void inject(PasswordPresenter passwordPresenter) {
    injectPasswordPresenter(passwordPresenter);
  }

  private PasswordController injectPasswordController(PasswordController instance) {
    // The first controller injected causes the presenter to be created; later ones get the cached
    // object.
    PasswordController_MembersInjector.injectMPresenter(
        instance, providePasswordPresenterProvider.get());
    return instance;
  }

  private PasswordPresenter injectPasswordPresenter(PasswordPresenter instance) {
    // The model is not built until a presenter is injected, because this is the only place its
    // provider is read.
    PasswordPresenter_MembersInjector.injectMModel(
        instance, providePasswordModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private PasswordModule passwordModule;

    private Builder() {}

    public Builder passwordModule(PasswordModule passwordModule) {
      // checkNotNull stops a null module here with NullPointerException, so build() never sees
      // one.
      this.passwordModule = Preconditions.checkNotNull(passwordModule);
      return this;
    }

    public PasswordComponent build() {
      // Without a prior passwordModule(...) call, build() fails here; there is no default module
      // to fall back on.
      if (passwordModule == null) {
        throw new IllegalStateException(
            PasswordModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPasswordComponent(passwordModule);
    }
  }
}
