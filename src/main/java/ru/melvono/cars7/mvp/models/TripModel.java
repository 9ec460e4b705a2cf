/*
 * Fetches one trip from the REST service using the stored token, passes the call through the
 * shared transformer, runs it on the IO scheduler and delivers the result on the Android main
 * thread.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.TripResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TripModel extends AbstractModel{
    public Observable<TripResult> getTrekTrip(String idTrip) {
        return mRestService.getTrekTrip(mPreferencesManager.getToken(),idTrip)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
