/*
 * View contract outside IView that exposes a Dagger setup hook and a CorporateComponent getter.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.CorporateComponent;

public interface ICorporateView {
    void initDagger();

    CorporateComponent getComponent();
}
