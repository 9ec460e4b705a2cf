/*
 * Wires the my-trips screen from one required MenuMyTripsModule. The builder stores the module,
 * the constructor turns it into two caching providers, and the two inject calls then hand the
 * presenter to a controller and the model to a presenter. Both providers are fields of the
 * component instance. Every controller injected through one component therefore shares a single
 * presenter, and every presenter injected through it gets the same model. A second component
 * builds its own pair.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.MenuMyTripsModule;
import ru.melvono.cars7.di.modules.MenuMyTripsModule_ProvideMenuMyTripsModelFactory;
import ru.melvono.cars7.di.modules.MenuMyTripsModule_ProvideMenuMyTripsPresenterFactory;
import ru.melvono.cars7.mvp.models.MenuMyTripsModel;
import ru.melvono.cars7.mvp.presenters.MenuMyTripsPresenter;
import ru.melvono.cars7.mvp.presenters.MenuMyTripsPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController_MembersInjector;

public final class DaggerMenuMyTripsComponent implements MenuMyTripsComponent {
  /**
   * Filled in initialize; read only when a presenter is injected, so the model is not created
   * until then.
   */
  private Provider<MenuMyTripsModel> provideMenuMyTripsModelProvider;

  private Provider<MenuMyTripsPresenter> provideMenuMyTripsPresenterProvider;

  private DaggerMenuMyTripsComponent(MenuMyTripsModule menuMyTripsModuleParam) {
    initialize(menuMyTripsModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MenuMyTripsModule menuMyTripsModuleParam) {

    // DoubleCheck makes get() run the module's factory only on the first call and return that
    // stored object afterwards. The two providers do not refer to each other, so swapping these
    // assignments changes nothing.
    this.provideMenuMyTripsPresenterProvider =
        DoubleCheck.provider(
            MenuMyTripsModule_ProvideMenuMyTripsPresenterFactory.create(
                menuMyTripsModuleParam));

    this.provideMenuMyTripsModelProvider =
        DoubleCheck.provider(
            MenuMyTripsModule_ProvideMenuMyTripsModelFactory.create(
                menuMyTripsModuleParam));
  }

  @Override
  public void inject(MenuMyTripsController menuMyTripsController) {
    injectMenuMyTripsController(menuMyTripsController);
  }

  @Override
  public void inject(MenuMyTripsPresenter menuMyTripsPresenter) {
    injectMenuMyTripsPresenter(menuMyTripsPresenter);
  }

  private MenuMyTripsController injectMenuMyTripsController(
      MenuMyTripsController instance) {
    // The first injected controller triggers creation of the presenter here; later controllers
    // receive that same object.
    MenuMyTripsController_MembersInjector.injectMPresenter(
        instance, provideMenuMyTripsPresenterProvider.get());
    return instance;
  }

  private MenuMyTripsPresenter injectMenuMyTripsPresenter(MenuMyTripsPresenter instance) {
    MenuMyTripsPresenter_MembersInjector.injectMModel(
        instance, provideMenuMyTripsModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private MenuMyTripsModule menuMyTripsModule;

    private Builder() {}

    public Builder menuMyTripsModule(MenuMyTripsModule menuMyTripsModule) {
      // checkNotNull rejects null at once with a NullPointerException, so a null module can never
      // reach build().
      this.menuMyTripsModule = Preconditions.checkNotNull(menuMyTripsModule);
      return this;
    }

    public MenuMyTripsComponent build() {
      // There is no default module. Calling build() without first calling menuMyTripsModule(...)
      // fails here, and the message names the module's fully qualified class.
      if (menuMyTripsModule == null) {
        throw new IllegalStateException(
            MenuMyTripsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMenuMyTripsComponent(menuMyTripsModule);
    }
  }
}
