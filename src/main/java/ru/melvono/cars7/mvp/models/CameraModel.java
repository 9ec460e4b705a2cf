/*
 * Network calls for an order's end photos and its payment check, each sending the stored token and
 * delivering the response on the main thread. Also reads the save-photo preference.
 */
package ru.melvono.cars7.mvp.models;

import okhttp3.MultipartBody;

import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraModel extends AbstractModel {
    /**
     * Longitude comes before latitude, the same order the REST call takes them in.
     */
    public Observable<OrderDto> sendPhotoEnd(String orderId, double longitude, double latitude, MultipartBody.Part body) {
        return mRestService.sendPhotoEnd(mPreferencesManager.getToken(), orderId, longitude, latitude, body)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RegUserDto> checkPayOrder(String orderId) {
        return mRestService.checkPayOrder(mPreferencesManager.getToken(), orderId)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Removal targets one photo by its numeric id within the order, and the response carries order
     * data.
     */
    public Observable<OrderDto> removePhoto(String orderId, int id) {
        return mRestService.removePhotoEnd(mPreferencesManager.getToken(), orderId, id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Plain preference read, answered on the caller's thread with no network call.
     */
    public boolean isSavePhoto() {
        return mPreferencesManager.isSavePhoto();
    }
}
