/*
 * Uploads damage photos for an order and gives access to local device and lease storage and to the
 * save-photo preference.
 */
package ru.melvono.cars7.mvp.models;

import okhttp3.MultipartBody;

import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DamageModel extends AbstractModel {
    /**
     * isUpdate is passed before the photo part, which matches the REST call's argument order
     * rather than this method's.
     */
    public Observable<OrderDto> loadPhotoDamage(String orderId, MultipartBody.Part multipartBody,
                                                boolean isUpdate) {
        return mRestService.savePhotoDamageCar(mPreferencesManager.getToken(), orderId,
                isUpdate, multipartBody)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores a single device without clearing existing ones, unlike ChatModel.saveDevices.
     */
    public void saveDevice(DeviceDto device) {
        mDataManager.saveDevice(device);
    }

    public void deleteLease() {
        mDataManager.deleteLease();
    }

    public boolean isSavePhoto() {
        return mPreferencesManager.isSavePhoto();
    }
}
