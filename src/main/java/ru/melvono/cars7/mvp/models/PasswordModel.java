/*
 * Holds password state: counters and a date string kept in preferences, the locally stored
 * password and biometric flag, and three server calls that save, remove or check the password. The
 * server calls send the stored token, go through the inherited mRestCallTransformer, run on the IO
 * scheduler and deliver on the Android main thread. Local and server state are separate:
 * savePassword only sends to the server, and the local copy is written by savePasswordUser, a
 * separate call.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.UserInfo;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordModel extends AbstractModel{

    /**
     * The class declares no fields of its own, so each of these getters and setters reads or
     * writes the preferences manager directly.
     */
    public int getCountCode(){
        return mPreferencesManager.getCountCode();
    }

    public String getDateCode(){
        return mPreferencesManager.getDateCode();
    }

    public void setCountCode(int countCode){
        mPreferencesManager.setCountCode(countCode);
    }

    public void setDateCode(String dateCode){
        mPreferencesManager.setDateCode(dateCode);
    }

    public int getCountRemove() {
        return mPreferencesManager.getCountRemove();
    }

    public void setCountRemove(int count) {
        mPreferencesManager.setCountRemove(count);
    }

    public Observable<UserInfo> savePassword(String password) {
        return mRestService.savePassword(mPreferencesManager.getToken(), password)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfo> removePassword() {
        return mRestService.removePassword(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserInfo> checkPassword(String password) {
        return mRestService.checkPassword(mPreferencesManager.getToken(), password)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void savePasswordUser(String password) {
        mPreferencesManager.savePassword(password);
    }

    public void saveBiometric(boolean isBiometric) {
        mPreferencesManager.saveBiometric(isBiometric);
    }

    public String getPassword() {
        return mPreferencesManager.getPassword();
    }

    public boolean isBiometric() {
        return mPreferencesManager.getBiometric();
    }
}
