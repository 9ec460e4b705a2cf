/*
 * Free-trips menu view extending IView that adds only its component getter.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.MenuFreeTripsComponent;

public interface IMenuFreeTripsView extends IView {
    MenuFreeTripsComponent getComponent();
}
