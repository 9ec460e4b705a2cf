/*
 * Presenter contract for the free-trips menu that only reads the current User.
 */
package ru.melvono.cars7.mvp.presenters.interfaces;

import ru.melvono.cars7.data.storage.database.User;

public interface IMenuFreeTripsPresenter {
    User getUser();
}
