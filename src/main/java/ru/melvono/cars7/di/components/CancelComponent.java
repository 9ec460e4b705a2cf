/*
 * Declares a Dagger component with CancelScope, built from CancelModule, whose three inject
 * methods fill dependencies of the cancel presenter, the cancel controller and the
 * BottomSheetComment; the last two receive the same scoped presenter from one component instance.
 */
package ru.melvono.cars7.di.components;

import dagger.Component;

import ru.melvono.cars7.di.modules.CancelModule;
import ru.melvono.cars7.di.scopes.CancelScope;
import ru.melvono.cars7.mvp.presenters.CancelPresenter;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetComment;
import ru.melvono.cars7.ui.controllers.main.CancelController;

@CancelScope
@Component(modules = CancelModule.class)
public interface CancelComponent {

    void inject(CancelPresenter cancelPresenter);

    void inject(CancelController cancelController);

    void inject(BottomSheetComment bottomSheetComment);

}
