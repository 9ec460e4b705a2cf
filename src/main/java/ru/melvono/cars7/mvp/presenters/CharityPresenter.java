/*
 * Presenter for the charity percentage. sendPercent stores the new percent locally only after the
 * server answers with result 0. Result 42 instead starts getDataChat, which clears the first-start
 * flag, checks the registration data and opens the chat when that check returns 0. Errors are
 * dropped after unsubscribing.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.mvp.models.CharityModel;
import ru.melvono.cars7.ui.controllers.menu.CharityController;

import rx.Subscriber;

public class CharityPresenter extends AbstractPresenter {
    @Inject
    CharityModel mModel;
    private CharityController mController;

    public CharityPresenter(CharityController controller) {
        mController = controller;
        mController.getComponent().inject(this);
    }

    /**
     * percent is final because the callback keeps it to store after the server accepts it. Any
     * other result code leaves the stored value unchanged.
     */
    public void sendPercent(final int percent) {
        mModel.sendPercent(percent).subscribe(new Subscriber<UserInfo>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(UserInfo userInfo) {
                if (userInfo.getResult() == 0){
                    mModel.setPercent(percent);
                } else if (userInfo.getResult() == 42){
                    getDataChat();
                }
            }
        });
    }

    public int getPercent() {
        return mModel.getPercent();
    }

    /**
     * The first-start flag is cleared before the request starts, so it stays cleared even when the
     * check fails or returns a non-zero result.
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
            public void onNext(DataChatDto dto) {
                if (dto.getResult() == 0){
                    mController.openChatController(dto.getData());
                }
            }
        });
    }
}
