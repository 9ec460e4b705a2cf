/*
 * Provides the inspection screen's presenter and model from one InspectionModule passed through
 * the Builder. initialize wraps each module factory in DoubleCheck, so each object is built lazily
 * and then cached. inject(InspectionController) sets the controller's mPresenter from the
 * presenter provider. inject(InspectionPresenter) sets a presenter's mModel from the model
 * provider. Because of the caching, all injections through one component instance see the same
 * presenter and the same model.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.InspectionModule;
import ru.melvono.cars7.di.modules.InspectionModule_ProvideInspectionModelFactory;
import ru.melvono.cars7.di.modules.InspectionModule_ProvideInspectionPresenterFactory;
import ru.melvono.cars7.mvp.models.InspectionModel;
import ru.melvono.cars7.mvp.presenters.InspectionPresenter;
import ru.melvono.cars7.mvp.presenters.InspectionPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.InspectionController;
import ru.melvono.cars7.ui.controllers.main.InspectionController_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerInspectionComponent implements InspectionComponent {
  /**
   * The first get() runs InspectionModule's model factory; every following get() on this component
   * returns the cached result.
   */
  private Provider<InspectionModel> provideInspectionModelProvider;

  private Provider<InspectionPresenter> provideInspectionPresenterProvider;

  private DaggerInspectionComponent(InspectionModule inspectionModuleParam) {
    initialize(inspectionModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final InspectionModule inspectionModuleParam) {
    // These two providers are built from the module alone and not from each other, so their order
    // here does not matter.
    this.provideInspectionPresenterProvider = DoubleCheck.provider(InspectionModule_ProvideInspectionPresenterFactory.create(inspectionModuleParam));
    this.provideInspectionModelProvider = DoubleCheck.provider(InspectionModule_ProvideInspectionModelFactory.create(inspectionModuleParam));
  }

  @Override
  public void inject(InspectionController inspectionController) {
    injectInspectionController(inspectionController);
  }

  @Override
  public void inject(InspectionPresenter inspectionPresenter) {
    injectInspectionPresenter(inspectionPresenter);
  }

  /**
   * Supplies the cached presenter. If that presenter needs its mModel, inject(InspectionPresenter)
   * must be called on it; this method does not do so.
   */
  private InspectionController injectInspectionController(InspectionController instance) {
    InspectionController_MembersInjector.injectMPresenter(instance, provideInspectionPresenterProvider.get());
    return instance;
  }

  private InspectionPresenter injectInspectionPresenter(InspectionPresenter instance) {
    InspectionPresenter_MembersInjector.injectMModel(instance, provideInspectionModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private InspectionModule inspectionModule;

    private Builder() {
    }

    public Builder inspectionModule(InspectionModule inspectionModule) {
      // NullPointerException for a null module, raised in the setter rather than in build().
      this.inspectionModule = Preconditions.checkNotNull(inspectionModule);
      return this;
    }

    public InspectionComponent build() {
      // build() requires inspectionModule(...) to have been called first, otherwise it throws
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(inspectionModule, InspectionModule.class);
      return new DaggerInspectionComponent(inspectionModule);
    }
  }
}
