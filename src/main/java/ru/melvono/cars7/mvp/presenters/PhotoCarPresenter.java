/*
 * Sends the end-of-trip photo actions for an order and routes the reply to the controller.
 * skipPhoto reports the outcome: a rating screen on success, a return to login on result 5, or an
 * error otherwise. clearPhotoEnd sends its request without acting on any reply.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.mvp.models.PhotoCarModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IPhotoCarPresenter;
import ru.melvono.cars7.ui.controllers.main.PhotoCarController;

import rx.Subscriber;

public class PhotoCarPresenter extends AbstractPresenter implements IPhotoCarPresenter {
    @Inject PhotoCarModel mModel;
    private PhotoCarController mController;

    public PhotoCarPresenter(PhotoCarController controller) {
        mController=controller;
        mController.getComponent().inject(this);
    }

    @Override
    public void skipPhoto(String orderId, double latitude, double longitude) {
        // Result 0 opens rating with the price and pay flag from the reply. 5 removes the stored
        // account before showing login. Any other code shows a fixed error message, and exceptions
        // are passed to showError as they are.
        mModel.skipPhotoOrder(orderId, latitude, longitude).subscribe(new Subscriber<RegUserDto>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                mController.showError(e);
                unsubscribe();
            }

            @Override
            public void onNext(RegUserDto regUserDto) {
                if (regUserDto.getResult() == 0) {
                    mController.showRatingController(regUserDto.getPrice(), regUserDto.isPay());
                } else if (regUserDto.getResult() == 5) {
                    mModel.removeAccount();
                    mController.showLoginController();
                } else {
                    mController.showError(new Throwable("Ошибка! Попробуйте еще раз"));
                }
            }
        });
    }

    @Override
    public void clearPhotoEnd(String orderId) {
        // Both the reply and any error are dropped; the subscriber only releases itself.
        mModel.clearPhotoEnd(orderId).subscribe(new Subscriber<RegUserDto>() {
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
}
