/*
 * Handles the corporate-account screen. It reads the stored corporate state from CorporateModel
 * and sends the corporate request, then routes the reply. A zero result stores and shows today's
 * date. Result 42 switches to the chat-data request. Other results and errors stop the progress
 * indicator. The constructor has the controller's component fill mModel before any call.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.mvp.models.CorporateModel;
import ru.melvono.cars7.ui.controllers.menu.CorporateController;

import rx.Subscriber;

public class CorporatePresenter extends AbstractPresenter {

    @Inject
    CorporateModel mModel;
    private CorporateController mController;

    public CorporatePresenter(CorporateController controller) {
        mController = controller;
        mController.getComponent().inject(this);
    }

    /**
     * This is a synchronous read from the model with no request involved; it can run before any
     * request.
     */
    public boolean isCorporate() {
        return mModel.isSendCorporate();
    }

    /**
     * This returns whatever the model holds, which is not necessarily a date saved by setCorporate
     * in this session.
     */
    public String getDateCorporate() {
        return mModel.getDateCorporate();
    }

    public void setCorporate() {
        mModel.setCorporate().subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                mController.stopProgress();
            }

            @Override
            public void onNext(UserInfo info) {
                if (info.getResult() == 0) {
                    // The pattern gives the day, month and four-digit year joined by dots, in the
                    // device's current time zone.
                    DateTimeFormatter format = DateTimeFormat.forPattern("dd" + "." + "MM" + "." + "yyyy");
                    String date = DateTime.now().toString(format);
                    // The same string is both saved and shown, so the stored date and the
                    // displayed date match.
                    mModel.saveCorporate(date);
                    mController.showSuccess(date);
                } else if (info.getResult() == 42) {
                    // Result 42 hands off to getDataChat, which then owns stopping the progress
                    // indicator or opening the chat.
                    getDataChat();
                } else {
                    mController.stopProgress();
                }

            }
        });
    }

    public void getDataChat() {
        // The first-start flag is cleared before the request is sent, so it stays cleared even if
        // checkRegData fails.
        mModel.clearFirstStart();
        mModel.checkRegData().subscribe(new Subscriber<DataChatDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
                mController.stopProgress();
            }

            @Override
            public void onNext(DataChatDto dataChatDto) {
                // Only result 0 opens the chat. Other results and errors only stop the
                // progress indicator.
                if (dataChatDto.getResult() == 0) {
                    mController.openChatController(dataChatDto.getData());
                } else {
                    mController.stopProgress();
                }
            }
        });
    }

}
