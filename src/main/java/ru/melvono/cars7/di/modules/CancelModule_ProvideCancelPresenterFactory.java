/*
 * Exposes CancelModule.provideCancelPresenter as a Dagger Factory<CancelPresenter>. Each request
 * builds the presenter through the module, around the controller that module holds.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.CancelPresenter;

public final class CancelModule_ProvideCancelPresenterFactory implements Factory<CancelPresenter> {
  private final CancelModule module;

  public CancelModule_ProvideCancelPresenterFactory(CancelModule module) {
    this.module = module;
  }

  @Override
  public CancelPresenter get() {
    // Repeated calls each reach the module and create another presenter; sharing within
    // @CancelScope is handled outside this class.
    return provideCancelPresenter(module);
  }

  public static CancelModule_ProvideCancelPresenterFactory create(CancelModule module) {
    return new CancelModule_ProvideCancelPresenterFactory(module);
  }

  public static CancelPresenter provideCancelPresenter(CancelModule instance) {
    // The check covers the presenter only; a null CancelController given to the module passes
    // through unchecked.
    return Preconditions.checkNotNull(instance.provideCancelPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
