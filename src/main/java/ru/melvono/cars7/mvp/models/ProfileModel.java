/*
 * Backs the profile: reads the locally stored user and avatar paths, keeps profile flags in
 * preferences, and calls the server to upload a photo, change the email, send an email and reload
 * the user info. changeEmail and getUserInfo write the returned user into mDataManager only when
 * the result code is 0, so a failed response leaves the local user as it was. sendEmail and the
 * preference setters return nothing, so callers get no outcome from them.
 */
package ru.melvono.cars7.mvp.models;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.melvono.cars7.data.storage.database.User;
import ru.melvono.cars7.data.storage.dto.RegUserDto;
import ru.melvono.cars7.data.storage.dto.UserInfo;
import ru.melvono.cars7.data.storage.req.ImageReq;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfileModel extends AbstractModel{

    public User getUser(){
        return mDataManager.getUser();
    }

    public String getAvatar() {
        return mPreferencesManager.getAvatar();
    }

    public String getFullAvatar(){
        return mPreferencesManager.getFullAvatar();
    }

    public void deletePhotoUser(){
        // Writes empty strings into both avatar entries rather than removing them.
        mPreferencesManager.saveAvatar("");
        mPreferencesManager.saveFullAvatar("");
    }

    public void savePhoto(String photo){
        // The same value is stored as both the avatar and the full avatar.
        mPreferencesManager.saveAvatar(photo);
        mPreferencesManager.saveFullAvatar(photo);
    }

    public Observable<RegUserDto> setPhoto(ImageReq image){

        return mRestService.setPhoto(mPreferencesManager.getToken(), image)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfo> changeEmail(String email){
        return mRestService.changeEmail(mPreferencesManager.getToken(), email)
                .compose(mRestCallTransformer)
                .doOnNext(o -> {
                    UserInfo user = (UserInfo) o;
                    // This update runs before subscribers receive the UserInfo, so the local user
                    // has already been changed when they see a result code of 0.
                    if (user.getResult() == 0) mDataManager.updateUser(user);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void sendEmail() {
        // Fire-and-forget: enqueue runs the call asynchronously and both callbacks are empty, so
        // success, HTTP errors and network failures never reach the caller.
        mRestService.sendEmail(mPreferencesManager.getToken())
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {

                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {

                    }
                });
    }

    public void saveDate(String date) {
        // Calling toString on a String returns that same string; a null date throws
        // NullPointerException here.
        mPreferencesManager.saveDateStartTimer(date.toString());
    }

    public String getDateStartTimer() {
        return mPreferencesManager.getDateStartTimer();
    }

    public Observable<UserInfo> getUserInfo() {
        return mRestService.getLesseeInfo(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .doOnNext(o -> {
                    UserInfo userInfo = (UserInfo) o;
                    // As in changeEmail, the local user is updated only for result code 0, before
                    // subscribers get the value.
                    if (userInfo.getResult() == 0) {
                        mDataManager.updateUser(userInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void updateSavePhoto(boolean result) {
        // These flags go straight into preferences, and isSavePhoto and isShowPassword read them
        // back from there.
        mPreferencesManager.setIsSavePhoto(result);
    }

    public boolean isSavePhoto() {
        return mPreferencesManager.isSavePhoto();
    }

    public void updateShowPassword(boolean result) {
        mPreferencesManager.setIsShowPassword(result);
    }

    public boolean isShowPassword() {return mPreferencesManager.isShowPassword(); }

    public boolean isBiometric() {
        return mPreferencesManager.getBiometric();
    }

    public void saveBiometric(boolean result) {
        mPreferencesManager.saveBiometric(result);
    }
}
