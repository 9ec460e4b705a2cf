package ru.melvono.cars7.utils.interfaces;

/**
 * Actions of the radar sheet (BottomSheetRadar), carried out by the map screen.
 */
public interface IRadarCallback {
    void startAnimateRadar();

    void stopAnimateRadar();

    void startProgress();

    int getZoom();

    void toBoundMap(double radius);

    void closeRadar(boolean isExist);
}
