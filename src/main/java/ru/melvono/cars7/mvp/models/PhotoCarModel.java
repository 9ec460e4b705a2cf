/*
 * Asks the server to skip the car photo for an order, sending the current coordinates, or to clear
 * the end photos of an order. Both calls use the stored token and deliver on the Android main
 * thread.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.RegUserDto;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhotoCarModel extends AbstractModel {

    public Observable<RegUserDto> skipPhotoOrder(String idOrder, double lat, double lng) {

        return mRestService.skipPhotoCar(mPreferencesManager.getToken(), idOrder, lat, lng)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RegUserDto> clearPhotoEnd(String orderId) {
        return mRestService.clearPhotoEnd(mPreferencesManager.getToken(), orderId)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void removeAccount() {
        // Clears preferences only; no server request is made.
        mPreferencesManager.removeAccount();
    }
}
