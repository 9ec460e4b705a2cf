/*
 * Implements CancelComponent by wrapping CancelModule's model and presenter factories in
 * DoubleCheck providers when the component is built. The Builder must receive a CancelModule
 * before build. Injecting a CancelPresenter sets its model field, while both CancelController and
 * BottomSheetComment get their presenter field from the same cached provider. So within one
 * component instance the controller and the comment sheet talk to one shared CancelPresenter, and
 * that presenter gets the one CancelModel once it is itself passed to inject.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.CancelModule;
import ru.melvono.cars7.di.modules.CancelModule_ProvideCancelModelFactory;
import ru.melvono.cars7.di.modules.CancelModule_ProvideCancelPresenterFactory;
import ru.melvono.cars7.mvp.models.CancelModel;
import ru.melvono.cars7.mvp.presenters.CancelPresenter;
import ru.melvono.cars7.mvp.presenters.CancelPresenter_MembersInjector;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.CancelController;
import ru.melvono.cars7.ui.controllers.main.CancelController_MembersInjector;

public final class DaggerCancelComponent implements CancelComponent {
  /**
   * Cached by DoubleCheck, so each CancelPresenter injected here receives the same CancelModel
   * instance.
   */
  private Provider<CancelModel> provideCancelModelProvider;

  /**
   * One provider serves two targets: the controller and the bottom sheet both read from it, so
   * state held in the presenter is visible to both.
   */
  private Provider<CancelPresenter> provideCancelPresenterProvider;

  private DaggerCancelComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both factories are created from the same module object; DoubleCheck defers each factory
    // method to the first get and then keeps that result.
    this.provideCancelModelProvider = DoubleCheck.provider(CancelModule_ProvideCancelModelFactory.create(builder.cancelModule));
    this.provideCancelPresenterProvider = DoubleCheck.provider(CancelModule_ProvideCancelPresenterFactory.create(builder.cancelModule));
  }

  @Override
  public void inject(CancelPresenter cancelPresenter) {
    injectCancelPresenter(cancelPresenter);
  }

  @Override
  public void inject(CancelController cancelController) {
    injectCancelController(cancelController);
  }

  @Override
  public void inject(BottomSheetComment bottomSheetComment) {
    injectBottomSheetComment(bottomSheetComment);
  }

  private CancelPresenter injectCancelPresenter(CancelPresenter instance) {
    // Only the model field is filled; a presenter obtained through the provider gets its model
    // only if it is also passed to inject.
    CancelPresenter_MembersInjector.injectMModel(instance, provideCancelModelProvider.get());
    return instance;
  }

  private CancelController injectCancelController(CancelController instance) {
    // The first of the controller or the bottom sheet to be injected triggers creation of the
    // presenter; the second reuses it.
    CancelController_MembersInjector.injectMPresenter(instance, provideCancelPresenterProvider.get());
    return instance;
  }

  private BottomSheetComment injectBottomSheetComment(BottomSheetComment instance) {
    // Same provider as injectCancelController, so for example injecting a controller and then a
    // sheet leaves both pointing at one CancelPresenter object.
    BottomSheetComment_MembersInjector.injectMPresenter(instance, provideCancelPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CancelModule cancelModule;

    private Builder() {
    }

    public Builder cancelModule(CancelModule cancelModule) {
      this.cancelModule = Preconditions.checkNotNull(cancelModule);
      return this;
    }

    public CancelComponent build() {
      // Throws IllegalStateException if cancelModule was never set; a null argument to the setter
      // already fails with NullPointerException.
      Preconditions.checkBuilderRequirement(cancelModule, CancelModule.class);
      return new DaggerCancelComponent(this);
    }
  }
}
