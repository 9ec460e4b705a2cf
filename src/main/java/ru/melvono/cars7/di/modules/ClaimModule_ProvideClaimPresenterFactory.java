/*
 * Exposes ClaimModule.provideClaimPresenter as a Dagger Factory<ClaimPresenter>. Requests go
 * through the module, which wraps its stored ClaimController in a new presenter.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.ClaimPresenter;

public final class ClaimModule_ProvideClaimPresenterFactory implements Factory<ClaimPresenter> {
  private final ClaimModule module;

  public ClaimModule_ProvideClaimPresenterFactory(ClaimModule module) {
    this.module = module;
  }

  @Override
  public ClaimPresenter get() {
    // Holds no instance; each call builds another presenter unless the @ChatScope component reuses
    // one.
    return provideClaimPresenter(module);
  }

  public static ClaimModule_ProvideClaimPresenterFactory create(ClaimModule module) {
    return new ClaimModule_ProvideClaimPresenterFactory(module);
  }

  public static ClaimPresenter provideClaimPresenter(ClaimModule instance) {
    // Only the returned presenter is checked for null, not the controller behind it.
    return Preconditions.checkNotNull(instance.provideClaimPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
