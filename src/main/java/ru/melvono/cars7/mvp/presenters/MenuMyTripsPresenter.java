/*
 * Loads pages of trips for the my-trips menu screen, and switches to fetching chat data when the
 * server answers with code 42. getTrips asks the model for one page. Result 0 passes the trip list
 * to the controller, 42 starts getDataChat, and other codes stop loading. getDataChat clears the
 * model's first-start flag before requesting registration data, and opens the chat controller only
 * on result 0.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.TripResult;
import ru.melvono.cars7.mvp.models.MenuMyTripsModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IMenuMyTripsPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController;

import rx.Subscriber;

public class MenuMyTripsPresenter extends AbstractPresenter implements IMenuMyTripsPresenter {

    private MenuMyTripsController mController;
    @Inject
    MenuMyTripsModel mModel;

    public MenuMyTripsPresenter(MenuMyTripsController controller) {
        this.mController = controller;
        this.mController.getComponent().inject(this);
    }

    @Override
    public void getTrips(int page) {
        // The page number is forwarded unchanged. A request error stops loading, the same as an
        // unrecognised result code.
        mModel.getTrips(page)
                .subscribe(new Subscriber<TripResult>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mController.stopLoad();
                    }

                    @Override
                    public void onNext(TripResult tripResult) {
                        if (tripResult.getResult() == 0) {
                            mController.initView(tripResult.getTrips());
                        } else if (tripResult.getResult() == 42) {
                            getDataChat();
                        } else {
                            mController.stopLoad();
                        }
                    }
                });
    }

    /**
     * Получаем данные необходимые для чата
     */
    public void getDataChat() {
        // This runs before the request, so the first-start flag stays cleared even when the chat
        // data request fails or returns a non-zero code.
        mModel.clearFirstStart();
        mModel.checkRegData()
                .subscribe(new Subscriber<DataChatDto>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mController.stopLoad();
                        unsubscribe();
                    }

                    @Override
                    public void onNext(DataChatDto dataChatDto) {
                        // Only result 0 opens the chat. Other codes and errors stop the loading.
                        if (dataChatDto.getResult() == 0) {
                            mController.openChatController(dataChatDto.getData());
                        } else {
                            mController.stopLoad();
                        }
                    }
                });
    }
}
