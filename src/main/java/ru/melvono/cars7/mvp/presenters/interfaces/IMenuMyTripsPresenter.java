/*
 * Presenter contract that requests the trip history one page at a time by int page number.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface IMenuMyTripsPresenter {
    void getTrips(int page);
}
