/*
 * Wraps one InspectionModule so each get call produces an InspectionPresenter bound to the
 * module's controller, and a null from the module is turned into an exception.
 */
package ru.melvono.cars7.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melvono.cars7.mvp.presenters.InspectionPresenter;

public final class InspectionModule_ProvideInspectionPresenterFactory implements Factory<InspectionPresenter> {
  private final InspectionModule module;

  public InspectionModule_ProvideInspectionPresenterFactory(InspectionModule module) {
    this.module = module;
  }

  /**
   * No caching happens here: each call runs the module method, which constructs a fresh presenter.
   */
  @Override
  public InspectionPresenter get() {
    return provideInspectionPresenter(module);
  }

  /**
   * Same effect as the constructor; it only wraps the module passed in.
   */
  public static InspectionModule_ProvideInspectionPresenterFactory create(InspectionModule module) {
    return new InspectionModule_ProvideInspectionPresenterFactory(module);
  }

  /**
   * Static entry point; checkNotNull throws with the given message should the module return null.
   */
  public static InspectionPresenter provideInspectionPresenter(InspectionModule instance) {
    return Preconditions.checkNotNull(instance.provideInspectionPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
