/*
 * Drives the payment menu screen. Each public action subscribes an RxJava Subscriber to an
 * observable from the injected model and turns what it emits into calls on the controller. The
 * updateBindings, setActive and setActiveBill actions ignore the emitted value and chain into
 * getBindings, which rebuilds the view from the model's stored card list. A result of 42 from the
 * code or certification requests diverts to getDataChat, which may open the chat screen. The
 * controller also supplies the component that fills mModel during construction.
 */
package ru.melvono.cars7.mvp.presenters;

import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.data.storage.database.Card;
import ru.melvono.cars7.data.storage.dto.CardBindings;
import ru.melvono.cars7.data.storage.dto.CardDto;
import ru.melvono.cars7.data.storage.dto.CertificationDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.Result;
import ru.melvono.cars7.mvp.models.MenuPaymentModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IMenuPaymentPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController;

import rx.Subscriber;

public class MenuPaymentPresenter extends AbstractPresenter implements IMenuPaymentPresenter {
    /**
     * Filled by the controller's component inside the constructor, so no method here may run
     * before that inject call returns.
     */
    @Inject
    MenuPaymentModel mModel;
    private MenuPaymentController mController;

    public MenuPaymentPresenter(MenuPaymentController controller) {
        mController=controller;
        // Must follow the assignment of mController, because the component is read from the
        // controller.
        mController.getComponent().inject(this);
    }

    @Override
    public void updateBindings() {
        // The emitted CardDto is not read. Its arrival only triggers getBindings, so the list is
        // reloaded.
        mModel.updateBindings().subscribe(new Subscriber<CardDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
            }

            @Override
            public void onNext(CardDto cardDto) {
                getBindings();
            }
        });
    }

    @Override
    public void setActive(String cardID) {
        // The progress indicator goes up before the request. The next view change comes from
        // showError or, through getBindings, from initView.
        mController.startProgress();
        mModel.setActiveCard(cardID).subscribe(new Subscriber<CardDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
            }

            @Override
            public void onNext(CardDto cardDto) {
                getBindings();
            }
        });
    }

    public void setActiveBill(String billId){
        // Same flow as setActive but for a bill id. This subscriber also releases itself before
        // reporting an error.
        mController.startProgress();
        mModel.setActiveBill(billId).subscribe(new Subscriber<CardDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                mController.showError(e);
            }

            @Override
            public void onNext(CardDto cardDto) {
                getBindings();
            }
        });
    }

    @Override
    public void setCode(String code) {
        // The code is upper-cased before sending, so "ab12" and "AB12" both go out as "AB12".
        mModel.sendCode(code.toUpperCase()).subscribe(new Subscriber<Result>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Connectivity and API errors go to the generic error display. Any other exception
                // is shown as a rejected code.
                if (e instanceof NetworkAvailableError || e instanceof ApiError) {
                    mController.showError(e);
                } else {
                    mController.failureAddCode();
                }
            }

            @Override
            public void onNext(Result result) {
                // Result 0 hands the type, first-trip flag, time and count to the success view. 42
                // starts the chat check instead, and any other value, e.g. 1, counts as a rejected
                // code.
                if (result.getResult() == 0)    {
                    mController.successAddCode(result.getType(), result.isFirstTrip(), result.getTime(), result.getCount());
                } else if (result.getResult() == 42) {
                    getDataChat();
                } else {
                    mController.failureAddCode();
                }
            }
        });
    }

    @Override
    public void deleteCard(String idIdent, int position) {
        // position is captured by the callback and used later to drop the row, so it must still
        // name the same row when the reply arrives.
        mController.startProgress();
        mModel.removeCard(idIdent).subscribe(new Subscriber<CardDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
            }

            @Override
            public void onNext(CardDto result) {
                // Any result other than 200 shows the error with code 0 and an empty string and
                // leaves the list as it is.
                if (result.getResult() == 200) {
                    mController.deleteItem(position);
                } else {
                    mController.showError(0, "");
                }
            }
        });
    }

    public void deleteBill(String idBill, int position) {
        mController.startProgress();
        mModel.removeBill(idBill).subscribe(new Subscriber<CardBindings>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
            }

            @Override
            public void onNext(CardBindings result) {
                // The row is removed only on result 200.
                if (result.getResult() == 200) {
                    mController.deleteItem(position);
                } else {
                    mController.showError(0, "");
                }
            }
        });
    }

    @Override
    public void getCertification() {
        // No progress is shown here. On error the subscriber only releases itself, so the
        // controller hears nothing.
        mModel.getCertification().subscribe(new Subscriber<CertificationDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(CertificationDto certificationDto) {
                // 42 diverts to the chat check instead of showing the certificate. Every other
                // result is passed to showCertification as is.
                if (certificationDto.getResult() == 42) {
                    getDataChat();
                } else {
                    mController.showCertification(certificationDto);
                }
            }
        });
    }

    /**
     * Shared reload step. The emitted CardBindings is not read; the view is built from the model's
     * getCards list, read after the request has emitted.
     */
    private void getBindings() {
        mModel.getBindings().subscribe(new Subscriber<CardBindings>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
            }

            @Override
            public void onNext(CardBindings cardBindings) {
                List<Card> cards = mModel.getCards();
                mController.initView(cards);
            }
        });
    }

    /**
     * clearFirstStart runs before the registration check is sent. Only result 0 opens the chat
     * with the returned data; other results and errors leave the screen unchanged.
     */
    public void getDataChat() {
        mModel.clearFirstStart();
        mModel.checkRegData().subscribe(new Subscriber<DataChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(DataChatDto dataChatDto) {
                if (dataChatDto.getResult() == 0) {
                    mController.openChatController(dataChatDto.getData());
                }
            }
        });
    }

    public void addBill(final String inn) {
        mModel.addBill(inn).subscribe(new Subscriber<CardBindings>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                mController.showError(0, inn);
            }

            @Override
            public void onNext(CardBindings cardBindings) {
                // 200 stores the bill locally under the returned ID with the inn and a true flag,
                // then refreshes the list from getCards. 401 removes the account and opens the
                // entry screen. Any other code, e.g. 400, is shown with that code and the inn, and
                // an exception is shown as code 0 with the inn.
                if (cardBindings.getResult() == 200) {
                    mModel.saveBill(cardBindings.getID(), inn, true);
                    List<Card> listCards = mModel.getCards();
                    mController.updateBindings(listCards);
                } else if (cardBindings.getResult() == 401) {
                    mModel.removeAccount();
                    mController.showEnterController();
                } else {
                    mController.showError(cardBindings.getResult(), inn);
                }
            }
        });
    }
}
