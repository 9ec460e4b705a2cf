/*
 * Damage view extending IView that advances to the next photo step and shows a boolean result.
 */
package ru.melvono.cars7.mvp.views;

import ru.melvono.cars7.di.components.DamageComponent;

public interface IDamageView extends IView{
    void loadNext();

    DamageComponent getComponent();

    void showResult(boolean isResult);
}
