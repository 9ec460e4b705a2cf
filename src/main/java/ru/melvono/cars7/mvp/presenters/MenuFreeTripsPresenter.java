/*
 * Supplies the free-trips menu screen with data from MenuFreeTripsModel. getUser reads the user
 * straight from the model. getCountFriend requests friend counts and passes the two numbers from
 * the Result to the controller. The model is filled during construction through the controller's
 * component.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.Result;
import ru.melvono.cars7.mvp.models.MenuFreeTripsModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IMenuFreeTripsPresenter;
import ru.melvono.cars7.ui.controllers.menu.MenuFreeTripsController;

import rx.Subscriber;

public class MenuFreeTripsPresenter extends AbstractPresenter implements IMenuFreeTripsPresenter {

    private MenuFreeTripsController mController;
    @Inject
    MenuFreeTripsModel mModel;

    public MenuFreeTripsPresenter(MenuFreeTripsController controller) {
        this.mController = controller;
        mController.getComponent().inject(this);
    }

    @Override
    public User getUser() {
        return mModel.getUser();
    }

    public void getCountFriend() {
        // The result code of the reply is not checked. Both counts are shown for any reply, and an
        // error only unsubscribes, so the display stays as it was.
        mModel.getCountFriend()
                .subscribe(new Subscriber<Result>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(Result result) {
                        mController.showFriend(result.getFriendUse(), result.getFriendEnter());
                    }
                });
    }
}
