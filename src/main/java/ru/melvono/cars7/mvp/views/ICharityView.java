/*
 * View contract outside IView that exposes a Dagger setup hook and a CharityComponent getter.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.CharityComponent;

public interface ICharityView {
    void initDagger();

    CharityComponent getComponent();
}
