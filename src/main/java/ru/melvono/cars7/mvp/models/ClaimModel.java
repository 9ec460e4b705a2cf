/*
 * Two compensation requests for an id, one to pay and one to mark as read. Both run on the IO
 * scheduler and return order data on the main thread.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.OrderDto;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClaimModel extends AbstractModel {
    public Observable<OrderDto> payCompensation(int id) {
        return mRestService.payCompensation(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as payCompensation; only the REST endpoint differs.
     */
    public Observable<OrderDto> readCompensation(int id) {
        return mRestService.readCompensation(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
