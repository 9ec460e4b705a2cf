/*
 * Loads a trip route for TripController: getTrek asks TripModel for the track at a URL and, on
 * result 0, passes it to showRoute. Result 42 triggers getDataChat instead. getDataChat clears the
 * model's first-start state, checks registration data, and opens the chat controller when that
 * check returns 0.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.TripResult;
import ru.melvono.cars7.mvp.models.TripModel;
import ru.melvono.cars7.mvp.presenters.interfaces.ITripPresenter;
import ru.melvono.cars7.ui.controllers.menu.TripController;

import rx.Subscriber;

public class TripPresenter extends AbstractPresenter implements ITripPresenter {

    private TripController mController;

    @Inject
    TripModel mModel;

    public TripPresenter(TripController controller) {
        mController = controller;
        // mController must be set first because inject uses its component; mModel is null until
        // this call returns.
        mController.getComponent().inject(this);
    }


    @Override
    public void getTrek(String url) {
        mModel.getTrekTrip(url).subscribe(new Subscriber<TripResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TripResult tripResult) {
                if (tripResult.getResult() == 0) {
                    mController.showRoute(tripResult.getTrek());

                } else if (tripResult.getResult() == 42) {
                    getDataChat();
                }
            }
        });
    }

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
                    // Other results and errors leave the trip screen unchanged.
                    mController.openChatController(dataChatDto.getData());
                }
            }
        });
    }
}
