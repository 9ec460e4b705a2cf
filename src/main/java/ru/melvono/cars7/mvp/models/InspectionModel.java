/*
 * Gives the inspection screens their data access, keeping no state of its own; the data manager,
 * preferences manager, REST service and call transformer are all inherited from AbstractModel.
 * Most methods wrap a single REST call. Each sends the account token from preferences first,
 * composes mRestCallTransformer, runs on the io scheduler and delivers on the Android main thread.
 * cancelLease is the one chained call: a cancel with result 0 is followed by a payment request for
 * the same lease id. The remaining methods read or write the locally stored lease, device and
 * preference flags.
 */
package ru.melvono.cars7.mvp.models;

import okhttp3.MultipartBody;

import ru.melvono.cars7.data.storage.database.Lease;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.req.Cancel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InspectionModel extends AbstractModel {

    public Lease getLease() {
        return mDataManager.getLease();
    }

    /**
     * Asks the server for the state of one inspection; the caller's inspection string is sent
     * after the account token.
     */
    public Observable<OrderDto> checkStatusInspection(String inspection) {
        return mRestService.checkStateInspection(mPreferencesManager.getToken(), inspection)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends two tokens: the account token from preferences and the caller's token as a separate
     * argument, with the photo as a multipart part.
     */
    public Observable<OrderDto> sendPhotoInspection(String token, MultipartBody.Part body) {
        return mRestService.sendPhotoInspection(mPreferencesManager.getToken(), token, body)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> startLease(String deviceId) {
        return mRestService.startLease(mPreferencesManager.getToken(), deviceId)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller passes (log, idLease), but the REST method takes (idLease, log), so the order is
     * swapped here. Keep this in mind when changing either signature.
     */
    public Observable<OrderDto> saveLog(String log, String idLease) {
        return mRestService.saveLog(mPreferencesManager.getToken(), idLease, log)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> openDoor(String token) {
        return mRestService.openDoor(mPreferencesManager.getToken(), token)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Arguments are reordered here as well: status is first in this method but last in the REST
     * call, after both tokens.
     */
    public Observable<OrderDto> checkStatusDoor(int status, String token) {
        return mRestService.checkStatusDoor(mPreferencesManager.getToken(), token, status)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> closeLease(String status, Cancel data) {
        return mRestService.closeLease(mPreferencesManager.getToken(), status, data)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> setStatusLease(String status) {
        return mRestService.setStatusLease(mPreferencesManager.getToken(), status)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OrderDto> checkLease() {
        return mRestService.checkLease(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Chains two requests. The cancel runs first, and only its result code decides whether a
     * payment request follows.
     */
    public Observable<OrderDto> cancelLease(String id) {
        return mRestService.cancelLease(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .flatMap(orderDto -> {
                    // Result 0 triggers payForLease with the same id, and the subscriber then gets
                    // the payment response in place of the cancel response. Any other result, for
                    // example 5, is emitted unchanged and no payment request is made.
                    if (((OrderDto) orderDto).getResult() == 0){
                        return mRestService.payForLease(mPreferencesManager.getToken(), id)
                                .compose(mRestCallTransformer);
                    } else {
                        return Observable.just(orderDto);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the order's device first, then the lease built from the same order, with -1 passed
     * unchanged as the second argument.
     */
    public void saveLease(OrderDto orderDto) {
        mDataManager.saveDevice(orderDto.getDevice());
        mDataManager.saveLease(orderDto, -1);
    }

    public void deleteLease() {
        mDataManager.deleteLease();
    }

    public void saveDevice(DeviceDto device) {
        mDataManager.saveDevice(device);
    }

    /**
     * Overload that writes an already built Lease object rather than one derived from an OrderDto.
     */
    public void saveLease(Lease lease) {
        mDataManager.saveLease(lease);
    }

    public boolean isSavePhoto() {
        return mPreferencesManager.isSavePhoto();
    }

    /**
     * The lease status write with its type argument fixed at 1; the caller supplies only the
     * status value.
     */
    public void setOpen(int status) {
        mDataManager.saveStatusLease(1, status);
    }

    public void removeAccount() {
        mPreferencesManager.removeAccount();
    }
}
