/*
 * Corporate request state. setCorporate sends the request, while a local flag and its time are
 * kept in preferences for later checks.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.UserInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CorporateModel extends AbstractModel {
    public boolean isSendCorporate() {
        return mPreferencesManager.isCorporate();
    }

    /**
     * Writes the flag as true and the time together, so getDateCorporate returns the time from the
     * latest save.
     */
    public void saveCorporate(String time) {
        mPreferencesManager.saveCorporate(true);
        mPreferencesManager.saveDateCorporate(time);
    }

    public Observable<UserInfo> setCorporate() {
        return mRestService.setCorporate(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public String getDateCorporate() {
        return mPreferencesManager.getDateCorporate();
    }
}
