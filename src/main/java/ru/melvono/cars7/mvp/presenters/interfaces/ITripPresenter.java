/*
 * Presenter contract with one request to load a trip's track by its String id.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

public interface ITripPresenter {
    void getTrek(String tripId);
}
