/*
 * Backs the registration chat. It keeps chat messages in local storage, sends the user's answers
 * and photos for each registration stage, and pulls reference data: cities, tariffs, devices, map
 * objects, user info and theme. Requests carry the stored token and reach subscribers on the main
 * thread. User info, cities and tariffs are written locally in doOnNext before that thread switch,
 * and only when their result is 0.
 */
package ru.melvono.cars7.mvp.models;

import java.util.List;

import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.dto.CityDto;
import ru.melvono.cars7.data.storage.dto.DeviceDto;
import ru.melvono.cars7.data.storage.dto.ObjectDto;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.TariffDataDto;
import ru.melvono.cars7.data.storage.dto.ThemeDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.data.storage.req.ChatData;
import ru.melvono.cars7.data.storage.req.MessageReq;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatModel extends AbstractModel {
    /**
     * Drops messages not marked as loaded before reading, so the returned list holds only what is
     * left.
     */
    public List<Chat> getChat() {
        mDataManager.removeNotLoadMessage();
        return mDataManager.getMessageChat();
    }

    public Observable<UserInfo> getUserInfo() {
        return mRestService.getLesseeInfo(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(item -> {
                    UserInfo userInfo = (UserInfo) item;
                    // A non-zero result still reaches the subscriber, but the stored user data
                    // stays as it was.
                    if (userInfo.getResult() == 0) mDataManager.saveUserData(userInfo);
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

    /**
     * Clears first, so an empty list leaves no devices stored. A null list throws after the clear
     * has already run.
     */
    public void saveDevices(List<DeviceDto> list) {
        mDataManager.clearDevices();
        for(int i = 0; i < list.size(); i++) mDataManager.saveDevice(list.get(i));
    }

    public Observable<CityDto> getCities() {
        return mRestService.getCities(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(item -> {
                    CityDto cityDto = (CityDto) item;
                    // Clear and refill happen only on result 0, so a failed response keeps the
                    // previous cities instead of leaving an empty table.
                    if(cityDto.getResult() == 0) {
                        mDataManager.clearCities();
                        for(CityDto.City city : cityDto.getCities()) mDataManager.saveCity(city);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<TariffDataDto> getTariffs() {
        return mRestService.getTariffes(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(item -> {
                    TariffDataDto tariffDataDto = (TariffDataDto) item;
                    // Same replace-on-success rule as getCities, applied to tariffs.
                    if(tariffDataDto.getResult() == 0) {
                        mDataManager.clearTariffes();
                        for(TariffDataDto.Tariff tariff : tariffDataDto.getList()) mDataManager.saveTariff(tariff);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void saveStageRegistration(StageChat stageChat) {
        mDataManager.updateStatusRegistration(stageChat);
    }

    public int getStageRegistration() {
        return mDataManager.getStatusRegistration();
    }

    public void saveMessage(Chat chat) {
        mDataManager.saveMessageToChat(chat);
    }

    /**
     * Arguments go to ChatData in the order type, text, result, photo, date, which differs from
     * this method's own parameter order. Keep them matched when changing either.
     */
    public Observable<RegUserDto> sendMessageToChat(String text, String photo, int type, int result, String date) {
        ChatData chatData = new ChatData(type, text, result, photo, date);
        return mRestService.sendMessage(mPreferencesManager.getToken(), chatData)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Clears stored messages through the data manager and touches nothing in preferences, unlike
     * the removeAccount in CardModel and EnterCodeModel.
     */
    public void removeAccount() {
        mDataManager.removeMessage();
    }

    public void clearChat() {
        mDataManager.clearChat();
    }

    public void saveFirstStart() {
        mPreferencesManager.setFirstStart();
    }

    /**
     * Like updateStatus, this returns a RegUserDto and stores nothing locally; acting on the state
     * is left to the subscriber.
     */
    public Observable<RegUserDto> checkStatusLessee() {
        return mRestService.checkStateLessee(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The stage travels as its getStage number, and the email as the only MessageReq argument.
     */
    public Observable<RegUserDto> saveDataLessee(StageChat chat, String email) {
        MessageReq messageReq = new MessageReq(email);
        return mRestService.saveDataLessee(mPreferencesManager.getToken(), chat.getStage(), messageReq)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RegUserDto> savePhotoLessee(String path, int stage) {
        // The photo path goes in the second MessageReq argument, with the first left null.
        MessageReq messageReq = new MessageReq(null, path);
        return mRestService.savePhotoLessee(mPreferencesManager.getToken(), stage, messageReq)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RegUserDto> updateStatus() {
        return mRestService.updateStatus(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Matches on message text alone.
     */
    public boolean isExistsMessage(String text) {
        return mDataManager.isExistsMessageChat(text);
    }

    public void updateChat(Chat chat) {
        mDataManager.updateChat(chat);
    }

    /**
     * Theme is only fetched here; storing it needs a separate saveTheme call.
     */
    public Observable<ThemeDto> getTheme() {
        return mRestService.getThemeApp(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void saveTheme(int theme) {
        mPreferencesManager.setThemeApp(theme);
    }
}
