/*
 * Supplies the enter-code presenter and model under EnterCodeScope: the controller passed to the
 * constructor is kept and given to every presenter built here, while the model is created without
 * it.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.EnterCodeScope;
import ru.melvono.cars7.mvp.models.EnterCodeModel;
import ru.melvono.cars7.mvp.presenters.EnterCodePresenter;
import ru.melvono.cars7.ui.controllers.login.EnterCodeController;

@dagger.Module
public class EnterCodeModule {
    /**
     * Set only in the constructor; each provided presenter shares this one controller.
     */
    private EnterCodeController mController;

    public EnterCodeModule(EnterCodeController controller) {
        this.mController = controller;
    }

    @Provides
    @EnterCodeScope
    EnterCodePresenter provideEnterCodePresenter() {
        return new EnterCodePresenter(mController);
    }

    @Provides
    @EnterCodeScope
    EnterCodeModel provideDamageModel() {
        // Builds a fresh EnterCodeModel on every call; any reuse within the scope is left to
        // whatever holds the binding.
        return new EnterCodeModel();
    }
}
