/*
 * Trips menu view extending IView. It receives lists of TripDto and a signal to stop loading,
 * matching the paged trips request.
 */
package ru.melvono.cars7.mvp.views;

import java.util.List;

import ru.melvono.cars7.data.storage.dto.TripDto;
import ru.melvono.cars7.di.components.MenuMyTripsComponent;

public interface IMenuMyTripsView extends IView {
    MenuMyTripsComponent getComponent();

    void initView(List<TripDto> data);

    void stopLoad();
}
