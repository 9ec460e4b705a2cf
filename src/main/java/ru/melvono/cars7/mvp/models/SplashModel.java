/*
 * Handles startup work: it registers or updates the device, confirms it with a code, and loads
 * cities, theme, tariffs, devices, map objects, the current lease, radar state and chat data. It
 * also exposes preference flags such as auth and confirm state. Cities and tariffs are cached
 * inside the request stream on success, while devices and objects come back raw and are cached
 * only when the caller passes them to saveDevices and saveObjects. Most requests send the stored
 * token, pass through mRestCallTransformer, run on the IO scheduler and deliver on the Android
 * main thread; registerDevice and updateDevice are plain Retrofit calls instead.
 */
package ru.melvono.cars7.mvp.models;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.ObjectDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.RadarDto;
import ru.melvono.cars7.data.storage.dto.RegDeviceDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.ThemeDto;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashModel extends AbstractModel {

    /**
     * Returns the Retrofit Call without running it, so nothing is sent until the caller executes
     * or enqueues it; unlike the other requests it sends no stored token, and it reports the
     * platform SDK level from Build.VERSION.SDK_INT.
     */
    public Call<RegDeviceDto> registerDevice(int versionApp, String pushToken, String deviceName) {
        return mRestService.deviceRegister(0,
                pushToken,
                versionApp,
                Build.VERSION.SDK_INT,
                true,
                deviceName);
    }

    public void updateDevice(int versionApp, String pushToken, String deviceName) {
        String token = mPreferencesManager.getToken();

        // Crash reports are tagged with the stored token as their user id before the update
        // request is sent.
        FirebaseCrashlytics.getInstance().setUserId(token);

        // The token is read a second time here; the call is fire-and-forget with empty callbacks,
        // so neither the response nor a failure reaches the caller.
        mRestService.updateVersion(mPreferencesManager.getToken(), versionApp, pushToken, deviceName)
                .enqueue(new Callback<RegDeviceDto>() {
                    @Override
                    public void onResponse(Call<RegDeviceDto> call, Response<RegDeviceDto> response) {

                    }

                    @Override
                    public void onFailure(Call<RegDeviceDto> call, Throwable t) {

                    }
                });
    }

    /**
     * Sends the code that came by push (type 0) back with the stored token, confirming this device.
     */
    public Observable<RegDeviceDto> confirmDevice(String code) {
        return mRestService.deviceConfirm(mPreferencesManager.getToken(), code)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CityDto> getCities() {
        return mRestService.getCities(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(o -> {
                    CityDto cityDto = (CityDto) o;
                    // Cities are replaced only on result code 0: the old list is cleared and each
                    // city is saved. A failed response keeps the previous cache, and a successful
                    // empty list leaves none.
                    if (cityDto.getResult() == 0) {
                        mDataManager.clearCities();
                        for (CityDto.City city : cityDto.getCities()) {
                            mDataManager.saveCity(city);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ThemeDto> getTheme(){
        return mRestService.getThemeApp(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TariffDataDto> getTariffes() {
        return mRestService.getTariffes(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(o -> {
                    TariffDataDto tariffs = (TariffDataDto) o;
                    // Tariffs follow the same replace-on-success rule as cities.
                    if (tariffs.getResult() == 0) {
                        mDataManager.clearTariffes();
                        for (TariffDataDto.Tariff tariff : tariffs.getList()) {
                            mDataManager.saveTariff(tariff);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<DeviceDto>> getDevices() {
        return mRestService.getDevices(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ObjectDto>> getObjects() {
        return mRestService.getObjectsMap(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void saveDevices(List<DeviceDto> devices) {
        // Clears all stored devices before saving each given one, so an empty list leaves no
        // devices; a null list throws NullPointerException at size() after the clear has already
        // run.
        mDataManager.clearDevices();
        for (int i=0; i < devices.size(); i++) {
            mDataManager.saveDevice(devices.get(i));
        }
    }

    public void saveObjects(List<ObjectDto> objects) {
        // Map objects use the same clear-then-save order, with the same empty and null behaviour.
        mDataManager.clearObjects();
        for (int i=0; i < objects.size(); i++) {
            mDataManager.saveObject(objects.get(i));
        }
    }

    public void saveDevice(DeviceDto device) {
        // Saves one device without clearing the others.
        mDataManager.saveDevice(device);
    }

    public boolean isAuth() {
        return mPreferencesManager.isAuth();
    }

    public boolean isFirstOpenMain() {
        return mPreferencesManager.isFirstOpen();
    }

    public void saveApiToken(String token) {
        mPreferencesManager.saveApiToken(token);
    }

    public boolean isConfirm() {
        return mPreferencesManager.isConfirm();
    }

    public Observable<OrderDto> checkLease() {
        return mRestService.checkLease(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RadarDto> checkRadar() {
        return mRestService.isExistsRadar(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void saveLease(OrderDto order) {
        // The order's device is stored first, then the lease itself.
        mDataManager.saveDevice(order.getDevice());
        mDataManager.saveLease(order, -1);
    }

    public void deleteLease() {
        mDataManager.deleteLease();
    }

    public void saveShowDialogDelete() {
        mPreferencesManager.setIsShowDialogDelete(true);
    }

    public void removeAccount() {
        // Clears preferences only; no server request is made.
        mPreferencesManager.removeAccount();
    }

    public Observable<DataChatDto> getDataChat() {
        return mRestService.getDataChat(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void clearChat() {
        mDataManager.clearChat();
    }

    public Radar getRadar() {
        return mDataManager.getRadar();
    }

    public void saveRadar(Radar radar) {
        mDataManager.saveRadar(radar);
    }

    public void saveTheme(int result) {
        mPreferencesManager.setThemeApp(result);
    }

    public boolean isShowPassword() {
        return mPreferencesManager.isShowPassword();
    }
}
