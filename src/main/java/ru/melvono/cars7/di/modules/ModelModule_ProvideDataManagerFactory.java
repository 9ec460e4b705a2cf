/*
 * Wraps one ModelModule so each get call returns the DataManager obtained through
 * provideDataManager, turning a null result into an exception instead of passing it on.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.data.managers.DataManager;

public final class ModelModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final ModelModule module;

  public ModelModule_ProvideDataManagerFactory(ModelModule module) {
    this.module = module;
  }

  /**
   * Delegates to the static method and caches nothing, so each call yields whatever
   * DataManager.getInstance() returns at that moment.
   */
  @Override
  public DataManager get() {
    return provideDataManager(module);
  }

  /**
   * Equivalent to the constructor; it only wraps the module passed in.
   */
  public static ModelModule_ProvideDataManagerFactory create(ModelModule module) {
    return new ModelModule_ProvideDataManagerFactory(module);
  }

  /**
   * Static form; checkNotNull throws with the given message if getInstance ever returns null.
   */
  public static DataManager provideDataManager(ModelModule instance) {
    return Preconditions.checkNotNull(instance.provideDataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
