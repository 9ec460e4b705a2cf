/*
 * Wires the profile screen from one required ProfileModule. initialize turns the module into a
 * cached presenter provider and a cached model provider. Three inject calls fill fields:
 * ProfileController and BottomSheetEmail both get the presenter, and the presenter gets the model.
 * Since both views read the same DoubleCheck provider, within one component the email bottom sheet
 * and the profile controller hold the same presenter object.
 */
package ru.melvono.cars7.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melvono.cars7.di.modules.ProfileModule;
import ru.melvono.cars7.di.modules.ProfileModule_ProvideProfileModelFactory;
import ru.melvono.cars7.di.modules.ProfileModule_ProvideProfilePresenterFactory;
import ru.melvono.cars7.mvp.models.ProfileModel;
import ru.melvono.cars7.mvp.presenters.ProfilePresenter;
import ru.melvono.cars7.mvp.presenters.ProfilePresenter_MembersInjector;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetEmail;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetEmail_MembersInjector;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;
import ru.melvono.cars7.ui.controllers.menu.ProfileController_MembersInjector;

public final class DaggerProfileComponent implements ProfileComponent {
  private Provider<ProfileModel> provideProfileModelProvider;

  /**
   * Shared by injectProfileController and injectBottomSheetEmail; this sharing is what gives both
   * one presenter.
   */
  private Provider<ProfilePresenter> provideProfilePresenterProvider;

  private DaggerProfileComponent(ProfileModule profileModuleParam) {
    initialize(profileModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ProfileModule profileModuleParam) {

    // DoubleCheck stores the first presenter built, so the module's factory method is called at
    // most once per component.
    this.provideProfilePresenterProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfilePresenterFactory.create(
                profileModuleParam));

    this.provideProfileModelProvider =
        DoubleCheck.provider(
            ProfileModule_ProvideProfileModelFactory.create(
                profileModuleParam));
  }

  @Override
  public void inject(ProfileController profileController) {
    injectProfileController(profileController);
  }

  @Override
  public void inject(ProfilePresenter profilePresenter) {
    injectProfilePresenter(profilePresenter);
  }

  /**
   * The bottom sheet is injected with the presenter, not the model, the same way as the
   * controller.
   */
  @Override
  public void inject(BottomSheetEmail bottomSheetEmail) {
    injectBottomSheetEmail(bottomSheetEmail);
  }

  private ProfileController injectProfileController(ProfileController instance) {
    ProfileController_MembersInjector.injectMPresenter(
        instance, provideProfilePresenterProvider.get());
    return instance;
  }

  private ProfilePresenter injectProfilePresenter(ProfilePresenter instance) {
    ProfilePresenter_MembersInjector.injectMModel(
        instance, provideProfileModelProvider.get());
    return instance;
  }

  private BottomSheetEmail injectBottomSheetEmail(BottomSheetEmail instance) {
    // If the bottom sheet is injected before any controller, this call is what creates the
    // presenter.
    BottomSheetEmail_MembersInjector.injectMPresenter(
        instance, provideProfilePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ProfileModule profileModule;

    private Builder() {}

    public Builder profileModule(ProfileModule profileModule) {
      // A null module throws NullPointerException here rather than being stored.
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public ProfileComponent build() {
      // build() requires profileModule(...) to have been called; otherwise IllegalStateException
      // is thrown with the module's canonical name.
      if (profileModule == null) {
        throw new IllegalStateException(
            ProfileModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerProfileComponent(profileModule);
    }
  }
}
