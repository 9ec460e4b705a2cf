/*
 * Wires the rating screen from the main area with one required RatingModule. initialize wraps the
 * module's presenter and model factories in DoubleCheck, giving one lazily built instance of each
 * per component. Injection hands the presenter to a controller and the model to a presenter, so
 * all controllers injected through one component share a presenter.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.RatingModule;
import ru.melvono.cars7.di.modules.RatingModule_ProvideRatingModelFactory;
import ru.melvono.cars7.di.modules.RatingModule_ProvideRatingPresenterFactory;
import ru.melvono.cars7.mvp.models.RatingModel;
import ru.melvono.cars7.mvp.presenters.RatingPresenter;
import ru.melvono.cars7.mvp.presenters.RatingPresenter_MembersInjector;
import ru.melvono.cars7.ui.controllers.main.RatingController;
import ru.melvono.cars7.ui.controllers.main.RatingController_MembersInjector;

public final class DaggerRatingComponent implements RatingComponent {
  private Provider<RatingModel> provideRatingModelProvider;

  private Provider<RatingPresenter> provideRatingPresenterProvider;

  private DaggerRatingComponent(RatingModule ratingModuleParam) {
    initialize(ratingModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final RatingModule ratingModuleParam) {

    // The two providers do not depend on each other, so these assignments can be in either order.
    this.provideRatingPresenterProvider =
        DoubleCheck.provider(
            RatingModule_ProvideRatingPresenterFactory.create(
                ratingModuleParam));

    this.provideRatingModelProvider =
        DoubleCheck.provider(
            RatingModule_ProvideRatingModelFactory.create(
                ratingModuleParam));
  }

  @Override
  public void inject(RatingController ratingController) {
    injectRatingController(ratingController);
  }

  @Override
  public void inject(RatingPresenter ratingPresenter) {
    injectRatingPresenter(ratingPresenter);
  }

  private RatingController injectRatingController(RatingController instance) {
    // The first controller injected here causes the presenter to be created; later ones reuse it.
    RatingController_MembersInjector.injectMPresenter(
        instance, provideRatingPresenterProvider.get());
    return instance;
  }

  private RatingPresenter injectRatingPresenter(RatingPresenter instance) {
    // The model is built only when a presenter is first injected, since this is the only read of
    // its provider.
    RatingPresenter_MembersInjector.injectMModel(
        instance, provideRatingModelProvider.get());
    return instance;
  }

  public static final class Builder {
    private RatingModule ratingModule;

    private Builder() {}

    public Builder ratingModule(RatingModule ratingModule) {
      // Throws NullPointerException on null, so build() only has to handle an unset module.
      this.ratingModule = Preconditions.checkNotNull(ratingModule);
      return this;
    }

    public RatingComponent build() {
      // There is no default module; build() without ratingModule(...) throws IllegalStateException
      // naming the class.
      if (ratingModule == null) {
        throw new IllegalStateException(
            RatingModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerRatingComponent(ratingModule);
    }
  }
}
