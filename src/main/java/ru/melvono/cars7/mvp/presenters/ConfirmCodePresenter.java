/*
 * Drives the phone-confirmation screen by passing model requests through and turning their results
 * into controller calls. The constructor has the controller's component fill mModel before any
 * request. saveRequestCode calls the controller's call method for each value it receives.
 * saveTextLog sends text and ignores the reply. checkRequestCode maps HTTP-style result codes to
 * messages or to the next screen.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.mvp.models.ConfirmCodeModel;
import ru.melvono.cars7.ui.controllers.login.ConfirmCodeController;

import rx.Subscriber;

public class ConfirmCodePresenter extends AbstractPresenter {

    /**
     * The presenter keeps this for its whole life, and each subscriber callback reaches the view
     * through it.
     */
    private final ConfirmCodeController mController;

    @Inject
    ConfirmCodeModel mModel;

    public ConfirmCodePresenter(ConfirmCodeController controller) {
        mController = controller;
        // This fills mModel; until it runs, every request method would dereference null.
        mController.getComponent().inject(this);
    }

    public void saveRequestCode() {
        mModel.saveRequestCode().subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto regUserDto) {
              // The call fires for any emitted value, whatever its result, and errors only
              // unsubscribe.
              mController.call();
            }
        });
    }
    public void saveTextLog(String text) {
        // The model method is named saveTestLog; the emitted RegUserDto is not read.
        mModel.saveTestLog(text).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto regUserDto) {

            }
        });
    }
    public void checkRequestCode() {
        mModel.checkRequestCode().subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto userDto) {
                // 404 warns that the phone number is not registered, 429 that the request limit
                // was exceeded, and 408 that the time window ran out. Only 200 moves on to the
                // next controller.
                switch (userDto.getResult()) {

                    case 404:
                        mController.showMessage("Проверьте номер", "Номер вашего телефона не зарегистрирован в сервисе. Пожалуйста, убедитесь, что вы не используете антиопределитель номера. Если ваш телефон поддерживает работу нескольких сим карт, проверьте, что звонок осуществляется с симкарты, номер которой был указан в приложении.");
                        break;
                    case 429:
                        mController.showMessage("Превышен лимит", "Для предотвращения возможных мошеннических действий, запросить код можно не более 5 раз, в течении 24 часов. ");
                        break;
                    case 408:
                        mController.showMessage("Таймаут", "Для предотвращения возможных мошеннических действий, код необходимо запросить в течении 2 минут.");
                        break;

                    // Any code not listed here, and any stream error, leaves the screen unchanged
                    // and shows nothing.
                    case 200:
                        mController.openNextController();
                        break;
                }
            }
        });
    }
}
