/*
 * Wires the main map screen and its bottom sheets from a single MainModule supplied through the
 * Builder. Two memoizing providers hold a MainModel and a MainPresenter. inject(MainPresenter)
 * gives a presenter its mModel. The other six inject overloads, for MainController and five bottom
 * sheets, all receive the presenter into their mPresenter. Because the presenter provider caches
 * its first result, the controller and every bottom sheet injected through one component instance
 * share a single MainPresenter.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.MainModule;
import ru.melvono.cars7.di.modules.MainModule_ProvideMainModelFactory;
import ru.melvono.cars7.di.modules.MainModule_ProvideMainPresenterFactory;
import ru.melvono.cars7.mvp.models.MainModel;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.mvp.presenters.MainPresenter_MembersInjector;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetCar;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetCar_MembersInjector;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetMove;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetMove_MembersInjector;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetNotification;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetNotification_MembersInjector;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetOrder;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetOrder_MembersInjector;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetRadar;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetRadar_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.main.MainController_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerMainComponent implements MainComponent {
  private Provider<MainModel> provideMainModelProvider;

  /**
   * Shared by the controller and all five bottom-sheet injectors. DoubleCheck makes every get()
   * after the first return the same presenter.
   */
  private Provider<MainPresenter> provideMainPresenterProvider;

  private DaggerMainComponent(MainModule mainModuleParam) {
    initialize(mainModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MainModule mainModuleParam) {
    // The presenter factory is not handed the model provider, so the order of these two
    // assignments has no effect.
    this.provideMainModelProvider = DoubleCheck.provider(MainModule_ProvideMainModelFactory.create(mainModuleParam));
    this.provideMainPresenterProvider = DoubleCheck.provider(MainModule_ProvideMainPresenterFactory.create(mainModuleParam));
  }

  @Override
  public void inject(MainPresenter mainPresenter) {
    // The only path in this component that fills a presenter's mModel. Presenters delivered to the
    // controller or bottom sheets are not passed through it automatically.
    injectMainPresenter(mainPresenter);
  }

  @Override
  public void inject(MainController mainController) {
    injectMainController(mainController);
  }

  @Override
  public void inject(BottomSheetCar bottomSheetCar) {
    injectBottomSheetCar(bottomSheetCar);
  }

  @Override
  public void inject(BottomSheetOrder bottomSheetOrder) {
    injectBottomSheetOrder(bottomSheetOrder);
  }

  @Override
  public void inject(BottomSheetMove bottomSheetMove) {
    injectBottomSheetMove(bottomSheetMove);
  }

  @Override
  public void inject(BottomSheetNotification bottomSheetNotification) {
    injectBottomSheetNotification(bottomSheetNotification);
  }

  @Override
  public void inject(BottomSheetRadar bottomSheetRadar) {
    injectBottomSheetRadar(bottomSheetRadar);
  }

  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectMModel(instance, provideMainModelProvider.get());
    return instance;
  }

  /**
   * Example: injecting a MainController and then a BottomSheetCar on the same component gives both
   * fields the identical MainPresenter object, since provideMainPresenterProvider.get() returns
   * its cached value the second time.
   */
  private MainController injectMainController(MainController instance) {
    MainController_MembersInjector.injectMPresenter(instance, provideMainPresenterProvider.get());
    return instance;
  }

  /**
   * This and the four bottom-sheet injectors below follow the same pattern, each setting only
   * mPresenter from the shared provider.
   */
  private BottomSheetCar injectBottomSheetCar(BottomSheetCar instance) {
    BottomSheetCar_MembersInjector.injectMPresenter(instance, provideMainPresenterProvider.get());
    return instance;
  }

  private BottomSheetOrder injectBottomSheetOrder(BottomSheetOrder instance) {
    BottomSheetOrder_MembersInjector.injectMPresenter(instance, provideMainPresenterProvider.get());
    return instance;
  }

  private BottomSheetMove injectBottomSheetMove(BottomSheetMove instance) {
    BottomSheetMove_MembersInjector.injectMPresenter(instance, provideMainPresenterProvider.get());
    return instance;
  }

  private BottomSheetNotification injectBottomSheetNotification(BottomSheetNotification instance) {
    BottomSheetNotification_MembersInjector.injectMPresenter(instance, provideMainPresenterProvider.get());
    return instance;
  }

  private BottomSheetRadar injectBottomSheetRadar(BottomSheetRadar instance) {
    // A bottom sheet injected through a different DaggerMainComponent instance would get a
    // different presenter, because the cache lives in each component's provider.
    BottomSheetRadar_MembersInjector.injectMPresenter(instance, provideMainPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module throws NullPointerException here.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public MainComponent build() {
      // No default MainModule exists: without mainModule(...) build() throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      return new DaggerMainComponent(mainModule);
    }
  }
}
