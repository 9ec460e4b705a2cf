/*
 * Handles the rating screen shown after a trip by passing user actions from RatingController to
 * RatingModel and turning the replies into navigation. The constructor injects mModel through the
 * controller's component, so every other method relies on that injection having run. skipRating
 * and sendRating both clear the stored lease and open the main screen once a reply arrives;
 * sendRating also keeps non-empty feedback as a local comment. checkPay asks the model for the
 * payment state and lets the controller show it, while getDevice and getComments read straight
 * through the model.
 */
package ru.melvono.cars7.mvp.presenters;

import java.util.List;

import javax.inject.Inject;

import ru.melvono.cars7.data.storage.database.Comment;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.mvp.models.RatingModel;
import ru.melvono.cars7.mvp.presenters.interfaces.IRatingPresenter;
import ru.melvono.cars7.ui.controllers.main.RatingController;

import rx.Subscriber;

public class RatingPresenter extends AbstractPresenter implements IRatingPresenter {

    @Inject RatingModel mModel;
    private RatingController mController;

    public RatingPresenter(RatingController ratingController) {
        this.mController = ratingController;
        // mModel stays null until this call fills it, so the controller has to be assigned first
        // and its component must already exist.
        mController.getComponent().inject(this);

    }

    @Override
    public Device getDevice(int sosei_stxid){
        return mModel.getDevice(sosei_stxid);
    }

    @Override
    public List<Comment> getComments() {
        return mModel.getComments();
    }

    @Override
    public void skipRating(String orderId) {
        mModel.skipRating(orderId)
                .subscribe(new Subscriber<OrderDto>() {
                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mController.showError(e);
                    }

                    @Override
                    public void onNext(OrderDto orderDto) {
                        // Runs only on a server reply; on an error the lease is left in place and
                        // only showError runs.
                        mModel.deleteLease();
                        mController.openMainController();
                    }
                });
    }

    @Override
    public void sendRating(String orderId, double rate, String feedback) {
        mModel.sendRating(orderId, rate, feedback)
                .subscribe(new Subscriber<OrderDto>() {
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
                    public void onNext(OrderDto orderDto) {
                        mModel.deleteLease();
                        // Feedback is kept only when it has text: null and "" are skipped, while "
                        // " is saved because isEmpty does not trim.
                        if(feedback!=null && !feedback.isEmpty())
                            mModel.saveComment(feedback);
                        mController.openMainController();
                    }
                });
    }

    public void checkPay(String orderId){
        mModel.checkPayOrder(orderId)
                .subscribe(new Subscriber<RegUserDto>() {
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
                        // Any value other than 2, for example 0 or 1, is handed to showPay; 2 does
                        // nothing, and an error only ends the subscription.
                        if (regUserDto.isPay() != 2)
                            mController.showPay(regUserDto.isPay());
                    }
                });


    }
}
