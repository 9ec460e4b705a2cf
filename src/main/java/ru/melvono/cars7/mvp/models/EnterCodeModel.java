/*
 * Supports the code-entry step and what follows it: sending the code, then loading cities,
 * tariffs, theme, chat data and any active lease. It also saves confirmation, stage, first-start
 * and theme values in preferences. Network methods run on the IO scheduler and deliver on the main
 * thread. Cities and tariffs replace their local tables only when the result is 0, and they are
 * written before delivery. saveLease stores a device and lease from an OrderDto such as checkLease
 * returns.
 */
package ru.melvono.cars7.mvp.models;

import java.util.List;

import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.DataChatDto;
import ru.melvono.cars7.data.storage.dto.ObjectDto;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.ThemeDto;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterCodeModel extends AbstractModel {
    /**
     * Same effect as ChatModel.getCities: on result 0 the city table is cleared and refilled,
     * otherwise it is left untouched. Either way the DTO is emitted.
     */
    public Observable<CityDto> getCities() {
        return mRestService.getCities(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(item -> {
                    CityDto cityDto = (CityDto) item;
                    if (cityDto.getResult() == 0) {
                        mDataManager.clearCities();
                        for (CityDto.City city : cityDto.getCities())
                            mDataManager.saveCity(city);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * On result 0 the received tariff list replaces the stored one, so an empty list leaves no
     * tariffs.
     */
    public Observable<TariffDataDto> getTariffes() {
        return mRestService.getTariffes(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(item -> {
                    TariffDataDto tariffDataDto = (TariffDataDto) item;
                    if(tariffDataDto.getResult() == 0) {
                        mDataManager.clearTariffes();
                        for(TariffDataDto.Tariff tariff : tariffDataDto.getList()) mDataManager.saveTariff(tariff);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Stores nothing; saving a returned order is left to saveLease.
     */
    public Observable<OrderDto> checkLease() {
        return mRestService.checkLease(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void getObjects() {
        mRestService.getObjectsMap(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(item -> {
                    List<ObjectDto> list = (List) item;
                    for(int i = 0; i < list.size(); i++)
                        mDataManager.saveObject(list.get(i));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Unlike checkRegData in the base class, this fetches chat data alone, without saving messages
     * or stage.
     */
    public Observable<DataChatDto> getDataChat() {
        return mRestService.getDataChat(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void saveConfirm() {
        mPreferencesManager.setConfirm(true);
    }

    public void saveFirstStart() {
        mPreferencesManager.setFirstStart();
    }

    /**
     * Stage is kept in preferences here, whereas the base class stores it through the data manager
     * as a StageChat.
     */
    public void saveStage(int stage) {
        mPreferencesManager.saveStage(stage);
    }

    public Observable<ThemeDto> getTheme() {
        return mRestService.getThemeApp(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void saveTheme(int theme) {
        mPreferencesManager.setThemeApp(theme);
    }

    /**
     * Saves the order's device first, then the lease with a fixed second argument of -1.
     */
    public void saveLease(OrderDto order) {
        mDataManager.saveDevice(order.getDevice());
        mDataManager.saveLease(order, -1);
    }

    public void deleteLease() {
        mDataManager.deleteLease();
    }

    /**
     * Delegates to preferences only; nothing in the data manager is cleared here.
     */
    public void removeAccount() {
        mPreferencesManager.removeAccount();
    }

    public boolean isPassword() {
        return mPreferencesManager.isShowPassword();
    }

    /**
     * The code goes to the server with the token; confirming it locally is a separate saveConfirm
     * call.
     */
    public Observable<RegUserDto> sendCode(String code) {
        return mRestService.sendCode(mPreferencesManager.getToken(), code)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
