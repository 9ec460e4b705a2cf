/*
 * Handles the SMS-code entry step of login. sendCode sends the code and branches on the result: it
 * may open the chat, check the lease, or show an error. When the lease check finishes, saveData
 * stores the confirmation and first-start flags. It then fires theme, city and tariff requests and
 * opens the main screen without waiting for them. A result of 42 from any of those requests sends
 * the user to the chat through getDataChatOnce. mChatRequested is the state shared between these
 * callbacks.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.ThemeDto;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.mvp.models.EnterCodeModel;
import ru.melvono.cars7.ui.controllers.login.EnterCodeController;

import rx.Subscriber;
import rx.observers.Subscribers;

public class EnterCodePresenter extends AbstractPresenter {

    private final EnterCodeController mController;

    @Inject
    EnterCodeModel mModel;

    /**
     * This guards getDataChatOnce. saveData resets it to false, and the first result of 42 sets it
     * to true.
     */
    private boolean mChatRequested;

    public EnterCodePresenter(EnterCodeController controller) {
        mController = controller;
        // This uses the enter-code component rather than getComponent, and it must run before any
        // model call.
        mController.getEnterCodeComponent().inject(this);
    }

    /**
     * A synchronous read from the model, with no request made.
     */
    public boolean isPassword() {
        return mModel.isPassword();
    }

    public void sendCode(String code) {
        mModel.sendCode(code).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                // The progress indicator is dismissed before the message, so the dialog does not
                // sit under a spinner.
                mController.getMainView().dismissProgress();
                mController.showMessage("Ошибка", "Произошла ошибка, попробуйте еще раз.");
            }

            @Override
            public void onNext(RegUserDto regUserDto) {
                // 19 confirms and opens the chat. 8 checks the lease. 24 and 29 confirm, store the
                // Wait stage and open the chat. 403 and 400 show errors. Anything else shows a
                // generic message. Errors show the generic message.
                switch (regUserDto.getResult()) {
                    case 19:
                        mModel.saveConfirm();
                        getDataChat();
                        break;
                    case 8:
                        // A new Subscriber each time; the field is spent after its first use.
                        mModel.checkLease().subscribe(Subscribers.from(mySubscriberLease));
                        break;
                    case 403:
                        mController.showMessage("Ваш код устарел", "Для предотвращения возможных мошеннических действий, код необходимо ввести в течении 2 минут. Пожалуйста, запросите код повторно.");
                        break;
                    case 400:
                        mController.showError();
                        break;
                    case 24:
                    case 29:
                        mModel.saveConfirm();
                        mModel.saveStage(StageChat.Wait.getStage());
                        getDataChat();
                        break;
                    default:
                        mController.showMessage("Ошибка", "Произошла ошибка, попробуйте еще раз.");
                        break;
                }
            }
        });
    }

    /**
     * Обработка ответа на проверку аренды
     */
    private Subscriber<OrderDto> mySubscriberLease = new Subscriber<OrderDto>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            mController.getMainView().dismissProgress();
            mController.showMessage("Ошибка", "Произошла ошибка, попробуйте еще раз.");
        }

        @Override
        public void onNext(OrderDto orderDto) {
            // Result 0 saves the lease and continues. Result 5 removes the account and returns to
            // the enter screen without saving data. Any other result deletes the lease but still
            // continues to saveData.
            if (orderDto.getResult() == 0) {
                mModel.saveLease(orderDto);
                saveData();
            } else if (orderDto.getResult() == 5) {
                mController.getMainView().dismissProgress();
                mModel.removeAccount();
                mController.showEnterController();
            } else {
                mModel.deleteLease();
                saveData();
            }
        }
    };

    /**
     * This is called only from the lease subscriber, after a result other than 5.
     */
    private void saveData() {
        mController.getMainView().dismissProgress();

        mModel.saveConfirm();
        mModel.saveFirstStart();
        // The flag is reset before any of the three requests is subscribed, so a 42 from any of
        // them can still open the chat once.
        mChatRequested = false;

        // The three requests are subscribed one after another, and their callbacks can arrive in
        // any order and after openMainController.
        mModel.getTheme().subscribe(new Subscriber<ThemeDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(ThemeDto themeDto) {
                if (themeDto.getResult() == 0) {
                    // Only this request stores anything; the city and tariff replies are read only
                    // for result 42.
                    mModel.saveTheme(themeDto.getType());
                } else if (themeDto.getResult() == 42) {
                    // Result 42 from any of the three requests calls getDataChat, at most once
                    // per saveData call.
                    getDataChatOnce();
                }
            }
        });

        mModel.getCities().subscribe(new Subscriber<CityDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(CityDto cityDto) {
                if (cityDto.getResult() == 42) {
                    getDataChatOnce();
                }
            }
        });


        mModel.getTariffes().subscribe(new Subscriber<TariffDataDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(TariffDataDto tariffDataDto) {
                if (tariffDataDto.getResult() == 42) {
                    getDataChatOnce();
                }
            }
        });


        // переход на следующий экран
        mController.openMainController();
    }

    /**
     * This is not synchronized; it assumes the callbacks arrive on one thread, so two 42 replies
     * cannot both pass the check.
     */
    private void getDataChatOnce() {
        if (!mChatRequested) {
            mChatRequested = true;
            getDataChat();
        }
    }

    /**
     * sendCode calls this directly for results 19, 24 and 29, without the once-only guard.
     */
    public void getDataChat() {
        // The first-start flag is cleared before the request, which undoes saveFirstStart when
        // this runs after saveData.
        mModel.clearFirstStart();
        mModel.checkRegData().subscribe(new Subscriber<DataChatDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                        mController.getMainView().dismissProgress();
                        mController.showMessage("Ошибка", "Произошла ошибка, попробуйте еще раз.");
                    }

                    @Override
                    public void onNext(DataChatDto dataChatDto) {
                        // The progress indicator is dismissed for every result. Only 0 opens the
                        // chat, and any other result leaves the current screen showing.
                        mController.getMainView().dismissProgress();
                        if (dataChatDto.getResult() == 0) {
                            mController.openChatController(dataChatDto.getData());
                        }
                    }
                }
        );
    }


}
