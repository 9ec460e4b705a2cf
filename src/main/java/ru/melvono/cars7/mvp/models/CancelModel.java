/*
 * Serves the cancel flow. Cancel causes are read from and written to local storage, the stored
 * lease can be removed, and a Cancel body is sent for a lease id with the user's token.
 */
package ru.melvono.cars7.mvp.models;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Cause;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.req.Cancel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CancelModel extends AbstractModel {
    public List<Cause> getCauses() {
        return mDataManager.getCauses();
    }

    public void saveCause(String cause) {
        mDataManager.saveCause(cause);
    }

    public void deleteLease() {
        mDataManager.deleteLease();
    }

    /**
     * Removing the local lease is a separate step; a caller that wants both must also call
     * deleteLease.
     */
    public Observable<OrderDto> setCause(String leaseId, Cancel cancel) {
        return mRestService.setCauseLease(mPreferencesManager.getToken(), leaseId, cancel)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
