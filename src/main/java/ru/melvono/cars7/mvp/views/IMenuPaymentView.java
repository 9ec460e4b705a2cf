/*
 * Payment menu view extending IView that lists Card entities, removes a row by its position and
 * shows certification data.
 */
package ru.melvono.cars7.mvp.views;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Card;
import ru.melvono.cars7.data.storage.dto.CertificationDto;
import ru.melvono.cars7.di.components.MenuPaymentComponent;

public interface IMenuPaymentView extends IView {
    MenuPaymentComponent getComponent();

    void initView(List<Card> data);

    void startProgress();

    void deleteItem(int position);

    void showCertification(CertificationDto certification);

    /**
     * Reports the attempts count, the successful attempts, a timeout and a success flag as
     * separate values; failureAddCode carries no detail at all.
     */
    void successAddCode(int attempts, boolean isSuccess, int attemptsOk, int timeout);

    void failureAddCode();
}
