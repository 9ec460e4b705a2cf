/*
 * Insurance menu view extending IView. It is initialised with the enabled flag and then told
 * whether a switch succeeded.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.MenuInsuranceComponent;

public interface IMenuInsuranceView extends IView {
    MenuInsuranceComponent getComponent();

    void initView(boolean isEnabled);

    void changeStatus(boolean isResult);
}
