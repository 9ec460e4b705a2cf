/*
 * Supplies the inspection presenter and model under InspectionScope: the controller given to the
 * constructor goes into every presenter this module builds, and the model is created independently
 * of it.
 */
package ru.melvono.cars7.di.modules;

import dagger.Provides;

import ru.melvono.cars7.di.scopes.InspectionScope;
import ru.melvono.cars7.mvp.models.InspectionModel;
import ru.melvono.cars7.mvp.presenters.InspectionPresenter;
import ru.melvono.cars7.ui.controllers.main.InspectionController;

@dagger.Module
public class InspectionModule {
    /**
     * Assigned only in the constructor and shared by all presenters made here.
     */
    private InspectionController mController;

    public InspectionModule(InspectionController controller) {
        this.mController = controller;
    }

    @Provides
    @InspectionScope
    InspectionPresenter provideInspectionPresenter() {
        return new InspectionPresenter(mController);
    }

    @Provides
    @InspectionScope
    InspectionModel provideInspectionModel() {
        // A new InspectionModel on each call; nothing in this module keeps or reuses it.
        return new InspectionModel();
    }
}
