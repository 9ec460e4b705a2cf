/*
 * Wraps one ModelModule so each get call returns a PreferencesManager from
 * providePreferencesManager, with a null result rejected by an exception instead of returned.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.data.managers.PreferencesManager;

public final class ModelModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final ModelModule module;

  public ModelModule_ProvidePreferencesManagerFactory(ModelModule module) {
    this.module = module;
  }

  /**
   * Forwards to the static method with no caching, so each call builds a new PreferencesManager
   * from App.getContext().
   */
  @Override
  public PreferencesManager get() {
    return providePreferencesManager(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the module passed in.
   */
  public static ModelModule_ProvidePreferencesManagerFactory create(ModelModule module) {
    return new ModelModule_ProvidePreferencesManagerFactory(module);
  }

  /**
   * Usable without a factory object; checkNotNull throws with the given message if the module
   * method returns null.
   */
  public static PreferencesManager providePreferencesManager(ModelModule instance) {
    return Preconditions.checkNotNull(instance.providePreferencesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
