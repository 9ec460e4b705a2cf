/*
 * Dagger component scoped to MainScope that injects the main presenter and controller plus five
 * bottom sheets, all from MainModule's bindings. Bindings marked MainScope are created once per
 * component instance, so every object injected by that instance receives the same object for each
 * of them.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.MainModule;
import ru.melvono.cars7.di.scopes.MainScope;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetCar;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetMove;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetNotification;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetOrder;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetRadar;
import ru.melvono.cars7.ui.controllers.main.MainController;

@Component(modules = MainModule.class)
@MainScope
public interface MainComponent {
    void inject(MainPresenter mainPresenter);

    void inject(MainController mainController);

    void inject(BottomSheetRadar bottomSheetRadar);

    void inject(BottomSheetCar bottomSheetCar);

    void inject(BottomSheetOrder bottomSheetOrder);

    void inject(BottomSheetMove bottomSheetMove);

    void inject(BottomSheetNotification bottomSheetNotification);

}
