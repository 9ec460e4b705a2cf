/*
 * Supplies the free-trips menu with the locally stored user and a friend count fetched from the
 * server. The count request uses the saved token, runs on the io scheduler and is delivered on the
 * Android main thread.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuFreeTripsModel extends AbstractModel {

    public User getUser() {
        return mDataManager.getUser();
    }

    /**
     * The reply is parsed as the generic Result type rather than a dedicated DTO.
     */
    public Observable<Result> getCountFriend() {
        return mRestService.getCountFriend(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
