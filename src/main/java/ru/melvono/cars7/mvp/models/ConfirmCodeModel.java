/*
 * Confirmation-code requests. saveRequestCode and checkRequestCode send only the stored token,
 * while saveTestLog also sends a text string. All three answer with a RegUserDto on the main
 * thread and store nothing locally.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.RegUserDto;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmCodeModel extends AbstractModel {
    public Observable<RegUserDto> saveRequestCode() {
        return mRestService.saveRequestCode(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RegUserDto> checkRequestCode() {
        return mRestService.checkRequestCode(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The string is passed unchanged as the second argument of the REST call.
     */
    public Observable<RegUserDto> saveTestLog(String test) {
        return mRestService.saveTestLog(mPreferencesManager.getToken(), test)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
