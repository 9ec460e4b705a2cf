/*
 * Supplies the payment menu screen from one MenuPaymentModule. The builder takes the module, and
 * initialize turns its two factories into providers that each create their object once per
 * component. Three inject calls then fill fields: the controller and the payment adapter both get
 * the presenter, and the presenter gets the model. Because the controller and the adapter read the
 * same cached provider, one component gives them one shared presenter object.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.MenuPaymentModule;
import ru.melvono.cars7.di.modules.MenuPaymentModule_ProvideMenuPaymentModelFactory;
import ru.melvono.cars7.di.modules.MenuPaymentModule_ProvideMenuPaymentPresenterFactory;
import ru.melvono.cars7.mvp.models.MenuPaymentModel;
import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter;
import ru.melvono.cars7.mvp.presenters.MenuPaymentPresenter_MembersInjector;
import ru.melvono.cars7.ui.adapters.PaymentAdapter;
import ru.melvono.cars7.ui.adapters.PaymentAdapter_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController_MembersInjector;

public final class DaggerMenuPaymentComponent implements MenuPaymentComponent {
  /**
   * Used only by injectMenuPaymentPresenter, so the model is created the first time a presenter is
   * passed to inject.
   */
  private Provider<MenuPaymentModel> provideMenuPaymentModelProvider;

  private Provider<MenuPaymentPresenter> provideMenuPaymentPresenterProvider;

  private DaggerMenuPaymentComponent(MenuPaymentModule menuPaymentModuleParam) {
    initialize(menuPaymentModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MenuPaymentModule menuPaymentModuleParam) {

    // Wrapped in DoubleCheck so the module's presenter factory runs at most once per component.
    // Without the wrapper, each get() below would call the module again.
    this.provideMenuPaymentPresenterProvider =
        DoubleCheck.provider(
            MenuPaymentModule_ProvideMenuPaymentPresenterFactory.create(
                menuPaymentModuleParam));

    this.provideMenuPaymentModelProvider =
        DoubleCheck.provider(
            MenuPaymentModule_ProvideMenuPaymentModelFactory.create(
                menuPaymentModuleParam));
  }

  @Override
  public void inject(MenuPaymentController menuPaymentController) {
    injectMenuPaymentController(menuPaymentController);
  }

  @Override
  public void inject(MenuPaymentPresenter menuPaymentPresenter) {
    injectMenuPaymentPresenter(menuPaymentPresenter);
  }

  /**
   * The adapter is filled from the same presenter provider as the controller, not from a binding
   * of its own.
   */
  @Override
  public void inject(PaymentAdapter paymentAdapter) {
    injectPaymentAdapter(paymentAdapter);
  }

  private MenuPaymentController injectMenuPaymentController(MenuPaymentController instance) {
    MenuPaymentController_MembersInjector.injectMPresenter(
        instance, provideMenuPaymentPresenterProvider.get());
    return instance;
  }

  private MenuPaymentPresenter injectMenuPaymentPresenter(MenuPaymentPresenter instance) {
    MenuPaymentPresenter_MembersInjector.injectMModel(
        instance, provideMenuPaymentModelProvider.get());
    return instance;
  }

  private PaymentAdapter injectPaymentAdapter(PaymentAdapter instance) {
    // Whichever of controller or adapter is injected first causes the presenter to be built; the
    // other receives the stored one.
    PaymentAdapter_MembersInjector.injectMPresenter(
        instance, provideMenuPaymentPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MenuPaymentModule menuPaymentModule;

    private Builder() {}

    public Builder menuPaymentModule(MenuPaymentModule menuPaymentModule) {
      // Passing null throws NullPointerException here, so the check in build() only catches the
      // case where this setter was never called.
      this.menuPaymentModule = Preconditions.checkNotNull(menuPaymentModule);
      return this;
    }

    public MenuPaymentComponent build() {
      // No fallback module exists: build() before menuPaymentModule(...) throws
      // IllegalStateException with the module's canonical class name.
      if (menuPaymentModule == null) {
        throw new IllegalStateException(
            MenuPaymentModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMenuPaymentComponent(menuPaymentModule);
    }
  }
}
