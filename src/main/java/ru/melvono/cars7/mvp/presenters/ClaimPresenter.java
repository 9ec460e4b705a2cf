/*
 * Sends compensation requests through an injected ClaimModel and reports the outcome to the
 * ClaimController that created the presenter. The constructor asks the controller's component to
 * fill mModel, so the model is set before any request method runs. payCompensation turns a zero
 * result into success, and turns any other result or a stream error into failure. readCompensation
 * subscribes and then drops whatever comes back.
 */
package ru.melvono.cars7.mvp.presenters;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.mvp.models.ClaimModel;
import ru.melvono.cars7.ui.controllers.main.ClaimController;

import rx.Subscriber;

public class ClaimPresenter extends AbstractPresenter {

    @Inject
    ClaimModel mModel;
    private ClaimController mController;

    public ClaimPresenter(ClaimController controller) {
        mController = controller;
        // This must run before any request method, because mModel stays null until the component
        // fills it.
        mController.getComponent().inject(this);
    }

    public void payCompensation(int price) {
        mModel.payCompensation(price).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mController.failure();
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                unsubscribe();
                // Only 0 counts as success; a result of 3, for example, calls failure just as an
                // error would.
                if (orderDto.getResult() == 0) {
                    mController.success();
                } else {
                    mController.failure();
                }
            }
        });

    }

    /**
     * Neither the result nor an error reaches the controller.
     */
    public void readCompensation(int price){
        mModel.readCompensation(price).subscribe(new Subscriber<OrderDto>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                unsubscribe();
            }

            @Override
            public void onNext(OrderDto orderDto) {
                unsubscribe();

            }
        });
    }

}
