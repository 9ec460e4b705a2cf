/*
 * Trip view outside IView. It has Dagger hooks and draws a route from a list of TrekDto items.
 */
package ru.melvono.cars7.mvp.views;

import java.util.List;

import ru.melvono.cars7.data.storage.dto.TrekDto;
import ru.melvono.cars7.di.components.TripComponent;

public interface ITripView {
    void initDagger();

    TripComponent getComponent();

    void showRoute(List<TrekDto> data);
}
