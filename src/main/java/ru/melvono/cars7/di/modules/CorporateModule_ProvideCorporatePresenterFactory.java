/*
 * Wraps CorporateModule.provideCorporatePresenter as a Dagger Factory<CorporatePresenter>. Each
 * request goes to the module, which creates a presenter around the controller it stores.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.CorporatePresenter;

public final class CorporateModule_ProvideCorporatePresenterFactory implements Factory<CorporatePresenter> {
  private final CorporateModule module;

  public CorporateModule_ProvideCorporatePresenterFactory(CorporateModule module) {
    this.module = module;
  }

  @Override
  public CorporatePresenter get() {
    // The factory caches nothing; each call produces another presenter unless the @CorporateScope
    // component supplies an earlier one.
    return provideCorporatePresenter(module);
  }

  public static CorporateModule_ProvideCorporatePresenterFactory create(CorporateModule module) {
    return new CorporateModule_ProvideCorporatePresenterFactory(module);
  }

  public static CorporatePresenter provideCorporatePresenter(CorporateModule instance) {
    // Rejects a null presenter with NullPointerException; the wrapped CorporateController is not
    // checked here.
    return Preconditions.checkNotNull(instance.provideCorporatePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
