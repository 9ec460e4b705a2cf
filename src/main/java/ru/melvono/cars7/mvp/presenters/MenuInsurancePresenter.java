/*
 * Keeps the insurance switch and the stored setting in step. getStatusInsurance reads the saved
 * flag and passes it to the controller's initView. setInsurance saves the new value through the
 * model before telling the controller to show it. Neither method uses a request stream.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.mvp.models.MenuInsuranceModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IMenuInsurancePresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuInsuranceController;

public class MenuInsurancePresenter extends AbstractPresenter implements IMenuInsurancePresenter {

    private MenuInsuranceController mController;
    @Inject
    MenuInsuranceModel mModel;

    public MenuInsurancePresenter(MenuInsuranceController controller) {
        this.mController = controller;
        this.mController.getComponent().inject(this);
    }

    @Override
    public void getStatusInsurance() {
        boolean status = mModel.getStatusInsurance();
        mController.initView(status);
    }

    @Override
    public void setInsurance(boolean checked) {
        mModel.saveInsurance(checked);
        mController.changeStatus(checked);
    }
}
