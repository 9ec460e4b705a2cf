/*
 * Fetches one page of trips from the server, authorised by the stored token.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.TripResult;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuMyTripsModel extends AbstractModel{

    public Observable<TripResult> getTrips(int page) {
        // Page size is fixed at 10 and the caller picks the page; the request runs on the IO
        // scheduler and results arrive on the Android main thread.
        return mRestService.getTrips(mPreferencesManager.getToken(), 10, page)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
