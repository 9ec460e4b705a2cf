/*
 * Supplies the charity screen's presenter, which receives the CharityController given to the
 * constructor, and a CharityModel needing no arguments. With @CharityScope on both, a component of
 * that scope keeps a single instance of each.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.CharityScope;
import ru.melvono.cars7.mvp.models.CharityModel;
import ru.melvono.cars7.mvp.presenters.CharityPresenter;
import ru.melvono.cars7.ui.controllers.menu.CharityController;

@dagger.Module
public class CharityModule {
    private CharityController mController;

    public CharityModule(CharityController controller) {
        this.mController = controller;
    }

    @Provides
    @CharityScope
    CharityPresenter provideCharityPresenter() {
        return new CharityPresenter(mController);
    }

    @Provides
    @CharityScope
    CharityModel provideCharityModel() {
        return new CharityModel();
    }
}
