package ru.melvono.cars7.utils.interfaces;

/**
 * Tariff cards and lists report to the map screen through this interface.
 */
public interface ICarCallback {
    void showBigTariff(String tariffId);

    void hideBigTariff(boolean isChanged);

    void setStartStatus(String tariffId);
}
