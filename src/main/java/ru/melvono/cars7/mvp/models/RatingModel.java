/*
 * Serves the rating step for an order: it checks the order's payment, sends or skips a rating with
 * a comment, and reads or writes the locally stored devices, comments and lease. Server calls send
 * the stored token, go through mRestCallTransformer, run on the IO scheduler and deliver on the
 * Android main thread.
 */
package ru.melvono.cars7.mvp.models;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Comment;
import ru.melvono.cars7.data.storage.database.Device;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.req.Cancel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RatingModel extends AbstractModel {

    public Observable<RegUserDto> checkPayOrder(String orderId) {
        return mRestService.checkPayOrder(mPreferencesManager.getToken(), orderId)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Device getDevice(int id) {
        return mDataManager.getDevice(id);
    }

    public List<Comment> getComments() {
        return mDataManager.getComments();
    }

    public Observable<OrderDto> skipRating(String idOrder) {
        return mRestService.skipRating(mPreferencesManager.getToken(), idOrder)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> sendRating(String orderId, double rating, String comment) {
        // The comment text is wrapped in a Cancel request object, which is passed as the feedback
        // argument next to the numeric rating.
        Cancel feedback = new Cancel(comment);

        return mRestService.setFeedback(mPreferencesManager.getToken(), orderId, rating, feedback)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void saveComment(String comment) {
        mDataManager.saveComment(comment);
    }

    public void deleteLease() {
        // Removes the locally stored lease only; no server call is made.
        mDataManager.deleteLease();
    }
}
