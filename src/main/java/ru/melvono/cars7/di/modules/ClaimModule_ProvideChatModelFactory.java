/*
 * Exposes ClaimModule.provideChatModel, which returns a ClaimModel, as a Dagger
 * Factory<ClaimModel>; both entry points call the module and refuse null.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.models.ClaimModel;

public final class ClaimModule_ProvideChatModelFactory implements Factory<ClaimModel> {
  private final ClaimModule module;

  public ClaimModule_ProvideChatModelFactory(ClaimModule module) {
    this.module = module;
  }

  @Override
  public ClaimModel get() {
    // Every call returns a fresh ClaimModel from the module; reuse is the component's job.
    return provideChatModel(module);
  }

  public static ClaimModule_ProvideChatModelFactory create(ClaimModule module) {
    return new ClaimModule_ProvideChatModelFactory(module);
  }

  public static ClaimModel provideChatModel(ClaimModule instance) {
    // NullPointerException with this message is raised if the module returns null.
    return Preconditions.checkNotNull(instance.provideChatModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
