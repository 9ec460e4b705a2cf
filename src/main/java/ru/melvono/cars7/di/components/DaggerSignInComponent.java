/*
 * Implements SignInComponent with Dagger. The Builder takes a required SignInModule, and the
 * constructor wraps that module's model and presenter factories in DoubleCheck providers. The two
 * inject methods then hand those cached objects to a presenter or a controller. Each provider
 * calls the module lazily on its first get and afterwards returns that same object for the life of
 * this component, so every controller injected here shares one SignInPresenter. Injecting a
 * controller does not inject the presenter it receives: its model is set only when
 * inject(SignInPresenter) is called on it separately.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.SignInModule;
import ru.melvono.cars7.di.modules.SignInModule_ProvideModelFactory;
import ru.melvono.cars7.di.modules.SignInModule_ProvideSignInPresenterFactory;
import ru.melvono.cars7.mvp.models.SignInModel;
import ru.melvono.cars7.mvp.presenters.SignInPresenter;
import ru.melvono.cars7.mvp.presenters.SignInPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.ui.controllers.login.SignInController_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSignInComponent implements SignInComponent {
  private Provider<SignInModel> provideModelProvider;

  private Provider<SignInPresenter> provideSignInPresenterProvider;

  private DaggerSignInComponent(SignInModule signInModuleParam) {

    initialize(signInModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SignInModule signInModuleParam) {
    // DoubleCheck memoizes with double-checked locking, so the module's provide method runs at
    // most once per component, even when get is called from several threads at once.
    this.provideModelProvider = DoubleCheck.provider(SignInModule_ProvideModelFactory.create(signInModuleParam));
    this.provideSignInPresenterProvider = DoubleCheck.provider(SignInModule_ProvideSignInPresenterFactory.create(signInModuleParam));
  }

  @Override
  public void inject(SignInPresenter presenter) {
    injectSignInPresenter(presenter);
  }

  @Override
  public void inject(SignInController controller) {
    injectSignInController(controller);
  }

  private SignInPresenter injectSignInPresenter(SignInPresenter instance) {
    SignInPresenter_MembersInjector.injectMModel(instance, provideModelProvider.get());
    return instance;
  }

  private SignInController injectSignInController(SignInController instance) {
    SignInController_MembersInjector.injectMPresenter(instance, provideSignInPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SignInModule signInModule;

    private Builder() {
    }

    public Builder signInModule(SignInModule signInModule) {
      this.signInModule = Preconditions.checkNotNull(signInModule);
      return this;
    }

    public SignInComponent build() {
      // Throws IllegalStateException when signInModule was never set, because no default module is
      // created here.
      Preconditions.checkBuilderRequirement(signInModule, SignInModule.class);
      return new DaggerSignInComponent(signInModule);
    }
  }
}
