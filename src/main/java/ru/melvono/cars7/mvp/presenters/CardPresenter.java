/*
 * Presenter for binding a payment card. getFormUrl asks the model for a form page and has the
 * controller load it with its order id. updateCardBinding then checks that order's binding and
 * reports the outcome through nextController. Unlike the other presenters, these responses use
 * HTTP-style codes: 200 for success and 401 for a lost session.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.CardBindings;
import ru.melvono.cars7.data.storage.dto.CardDto;
import ru.melvono.cars7.mvp.models.CardModel;
import ru.melvono.cars7.mvp.presenters.interfaces.ICardPresenter;
import ru.melvono.cars7.ui.controllers.login.CardController;

import rx.Subscriber;

public class CardPresenter  extends AbstractPresenter implements ICardPresenter{
    private CardController mController;

    @Inject
    CardModel mModel;

    public CardPresenter(CardController controller) {
        mController = controller;
        mController.getComponent().inject(this);
    }

    /**
     * A 401 removes the stored account before sending the user to the entry screen. Any other code
     * shows a fixed error message, and a failed request passes on its own error.
     */
    @Override
    public void getFormUrl() {
        mModel.getUrl().subscribe(new Subscriber<CardDto>() {
            @Override
            public void onNext(CardDto cardDto) {
                if (cardDto.getResult() == 200){
                    mController.loadUrl(cardDto.getUrl(), cardDto.getOrderId());
                } else if (cardDto.getResult() == 401){
                    mModel.removeAccount();
                    mController.showEnterController();
                } else {
                    mController.showError(new Throwable("Произошла ошибка при загрузке страницы"));
                }
            }

            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
            }
        });
    }

    @Override
    public void updateCardBinding(String orderId) {
        mModel.updateCardBinding(orderId).subscribe(new Subscriber<CardBindings>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                mController.nextController(false);
            }

            // On 200 the card is saved first, and the controller then builds its view from the
            // first binding's last digits and type. The bindings list must therefore hold at least
            // one entry, because get(0) throws on an empty list.
            @Override
            public void onNext(CardBindings cardBindings) {
                if (cardBindings.getResult() == 200){
                    mModel.saveCard();
                    mController.createCard(cardBindings.getBindings().get(0).getPanLast(), cardBindings.getBindings().get(0).getType());
                    mController.nextController(true);
                } else {
                    mController.nextController(false);
                }
            }
        });
    }
}
