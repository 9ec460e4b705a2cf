/*
 * Keeps the charity percentage in two places: sendPercent posts it to the server, while setPercent
 * and getPercent store and read a local copy.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.UserInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CharityModel extends AbstractModel {
    public Observable<UserInfo> sendPercent(int charity_percent) {
        return mRestService.setPercentCharity(mPreferencesManager.getToken(), charity_percent)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing here ties the two together, so the local copy changes only when a caller stores it.
     */
    public void setPercent(int percent) {
        mPreferencesManager.saveCharityPercent(percent);
    }

    public int getPercent() {
        return mPreferencesManager.getCharityPercent();
    }
}
