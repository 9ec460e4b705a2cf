/*
 * Starts sign-in by sending the phone number and coordinates to the server, then loads the user
 * info and stores it locally together with the corporate flag and date. Both server calls use the
 * stored token and deliver on the Android main thread.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInModel extends AbstractModel {

    public Observable<RegUserDto> authorization(String phone, double lat, double lng) {

        return mRestService.checkPhone(mPreferencesManager.getToken(), phone, lat, lng)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void savePhone(String phone) {
        mDataManager.savePhone(phone);
    }

    public Observable<UserInfo> getUserInfo() {
        return mRestService.getLesseeInfo(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(o -> {
                    UserInfo userInfo = (UserInfo) o;
                    // Only result code 0 saves the user data and corporate fields; any other code
                    // passes the UserInfo through without touching local storage.
                    if (userInfo.getResult() == 0) {
                        mDataManager.saveUserData(userInfo);
                        mPreferencesManager.saveCorporate(userInfo.isCorporate());
                        mPreferencesManager.saveDateCorporate(userInfo.getDateCorporate());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void savePassword() {
        // Sets the show-password flag to true; no password value is stored.
        mPreferencesManager.setIsShowPassword(true);
    }
}
