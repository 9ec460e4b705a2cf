/*
 * Presenter contract to query insurance status and switch insurance on or off.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface IMenuInsurancePresenter {
    void getStatusInsurance();

    void setInsurance(boolean isEnabled);
}
