/*
 * Rating view extending IView that adds its component and a way back to the main controller.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.RatingComponent;

public interface IRatingView extends IView {
    RatingComponent getComponent();

    void openMainController();
}
