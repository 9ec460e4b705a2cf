/*
 * Dagger component scoped to ProfileScope that injects the profile presenter, the profile
 * controller and the e-mail bottom sheet from ProfileModule. Scoped bindings are created once per
 * instance and shared by all three.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.ProfileModule;
import ru.melvono.cars7.di.scopes.ProfileScope;
import ru.melvono.cars7.mvp.presenters.ProfilePresenter;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetEmail;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;

@Component(modules = ProfileModule.class)
@ProfileScope
public interface ProfileComponent {
    void inject(ProfilePresenter profilePresenter);

    void inject(BottomSheetEmail bottomSheetEmail);

    void inject(ProfileController profileController);
}
