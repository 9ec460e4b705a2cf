/*
 * Dagger component scoped to InspectionScope. InspectionModule supplies what it injects into an
 * InspectionPresenter and an InspectionController, and scoped objects are created once per
 * component instance.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.InspectionModule;
import ru.melvono.cars7.di.scopes.InspectionScope;
import ru.melvono.cars7.mvp.presenters.InspectionPresenter;
import ru.melvono.cars7.ui.controllers.main.InspectionController;

@Component(modules = InspectionModule.class)
@InspectionScope
public interface InspectionComponent {
    void inject(InspectionPresenter inspectionPresenter);
    void inject(InspectionController inspectionController);
}
