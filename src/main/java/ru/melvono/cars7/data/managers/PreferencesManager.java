/*
 * Keeps the app's account and interface flags in the default SharedPreferences for the given
 * context, one key per value. Each getter reads its key with a fixed default (the empty string,
 * false or 0, but true for the first-open flag), so a value never written reads as that default.
 * Each setter opens an editor, puts one value and calls apply, which changes the in-memory copy at
 * once and writes to disk in the background, so a read right after a write already sees the new
 * value.
 */
package ru.melvono.cars7.data.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesManager {
    private static final String IS_FIRST_OPEN_KEY = "IS_FIRST_OPEN_KEY";
    private static final String TOKEN_KEY = "TOKEN_KEY";
    private static final String EMAIL_KEY = "EMAIL_KEY";
    private static final String PHONE_KEY = "PHONE_KEY";
    private static final String FULL_PHONE_KEY = "FULL_PHONE_KEY";
    private static final String ACCEPT_KEY = "ACCEPT_KEY";
    private static final String SELFIE_KEY = "SELFIE_KEY";
    private static final String SET_CARD = "SET_CARD";
    private static final String SET_DRIVER_PHOTO = "SET_DRIVER_PHOTO";
    private static final String SET_DRIVER = "SET_DRIVER";
    private static final String SET_PASSPORT_PHOTO = "SET_PASSPORT_PHOTO";
    private static final String SET_PASSPORT = "SET_PASSPORT";
    private static final String CONFIRM = "CONFIRM";
    private static final String INSURANCE = "INSURANCE";
    private static final String AVATAR_USER = "AVATAR_USER";
    private static final String FULL_AVATAR_USER = "AVATAR_USER";
    private static final String NAME_ACCOUNT = "NAME_ACCOUNT";
    private static final String IS_SHOW_DIALOG_ZONE = "IS_SHOW_DIALOG_ZONE";
    private static final String IS_SHOW_DIALOG_DELETE = "IS_SHOW_DIALOG_DELETE";
    private static final String IS_SHOW_WINDOW = "IS_SHOW_WINDOW";
    private static final String DATE_START_TIMER = "DATE_START_TIMER";
    private static final String STAGE_REGISTRATION = "STAGE_REGISTRATION";
    private static final String IS_RATING_APP = "IS_RATING_APP";
    private static final String IS_RATING_DIALOG = "IS_RATING_DIALOG";
    private static final String THEME_APP = "THEME_APP";
    private static final String IS_SAVE_PHOTO = "IS_SAVE_PHOTO";
    private static final String IS_SHOW_PASSWORD = "IS_SHOW_PASSWORD";
    private static final String COUNT_CODE = "COUNT_CODE";
    private static final String DATE_CODE = "DATE_CODE";
    /**
     * Differs from COUNT_CODE, so getCountRemove and getCountCode read and write separate
     * ints.
     */
    private static final String COUNT_REMOVE_CODE = "COUNT_REMOVE_CODE";
    private static final String PASSWORD_USER = "PASSWORD_USER";
    private static final String CHARITY_PERCENT = "CHARITY_PERCENT";
    private static final String IS_SEND_CORPORATE = "IS_SEND_CORPORATE";
    private static final String DATE_SEND_CORPORATE = "DATE_SEND_CORPORATE";
    private static final String BIOMETRIC = "BIOMETRIC";

    /**
     * Opened once in the constructor; instances built from any context of the same app read and
     * write the same default preferences file, so a change made through one is visible through the
     * others.
     */
    private SharedPreferences mSharedPreferences;

    public PreferencesManager(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * A stored token counts only when it is non-empty: a missing key and an empty string both give
     * false, and because putting a null string removes the key, saveApiToken(null) also makes this
     * false.
     */
    public boolean isAuth() {
        return !mSharedPreferences.getString(TOKEN_KEY, "").isEmpty();
    }

    /**
     * Reads true until setFirstStart has run; clearFirstStart stores true again, which reads the
     * same as never having set the flag.
     */
    public boolean isFirstOpen() {
        return mSharedPreferences.getBoolean(IS_FIRST_OPEN_KEY, true);
    }

    public void setFirstStart() {
        mSharedPreferences.edit().putBoolean(IS_FIRST_OPEN_KEY, false).apply();
    }

    public void clearFirstStart() {
        mSharedPreferences.edit().putBoolean(IS_FIRST_OPEN_KEY, true).apply();
    }

    /**
     * The token is kept exactly as given; passing an empty string makes isAuth report false just
     * as a missing token does.
     */
    public void saveApiToken(String token) {
        mSharedPreferences.edit().putString(TOKEN_KEY, token).apply();
    }

    public String getToken() {
        return mSharedPreferences.getString(TOKEN_KEY, "");
    }

    public String getEmail() {
        return mSharedPreferences.getString(EMAIL_KEY, "");
    }

    public String getPhone() {
        return mSharedPreferences.getString(PHONE_KEY, "");
    }

    public String getFullPhone() {
        return mSharedPreferences.getString(FULL_PHONE_KEY, "");
    }

    /**
     * Only ever stores true; the flag goes away again only through removeAccount.
     */
    public void setAccept() {
        mSharedPreferences.edit().putBoolean(ACCEPT_KEY, true).apply();
    }

    public void setCard() {
        mSharedPreferences.edit().putBoolean(SET_CARD, true).apply();
    }

    public boolean isConfirm() {
        return mSharedPreferences.getBoolean(CONFIRM, false);
    }

    /**
     * removeAccount deletes this key, after which isConfirm reads false again.
     */
    public void setConfirm(boolean value) {
        mSharedPreferences.edit().putBoolean(CONFIRM, value).apply();
    }

    public boolean getInsurance() {
        return mSharedPreferences.getBoolean(INSURANCE, false);
    }

    public void saveInsurance(boolean value) {
        mSharedPreferences.edit().putBoolean(INSURANCE, value).apply();
    }

    /**
     * No getter here reads this key, and removeAccount leaves it in place.
     */
    public void setIsShowDialogDelete(boolean value) {
        mSharedPreferences.edit().putBoolean(IS_SHOW_DIALOG_DELETE, value).apply();
    }

    public boolean isShowDialogZone() {
        return mSharedPreferences.getBoolean(IS_SHOW_DIALOG_ZONE, false);
    }

    /**
     * One-way flag: nothing in this class writes false back or removes it, so once set,
     * isShowDialogZone stays true, even after removeAccount.
     */
    public void setShowDialogZone() {
        mSharedPreferences.edit().putBoolean(IS_SHOW_DIALOG_ZONE, true).apply();
    }

    public String getName() {
        return mSharedPreferences.getString(NAME_ACCOUNT, "");
    }

    public void setName(String name) {
        mSharedPreferences.edit().putString(NAME_ACCOUNT, name).apply();
    }

    /**
     * Removes the registration flags in a single edit, so they disappear together in one apply.
     * Keys not listed, such as the token, name, password, theme and counters, keep their values,
     * so isAuth gives the same answer before and after this call.
     */
    public void removeAccount() {
        mSharedPreferences.edit()
                .remove(ACCEPT_KEY)
                .remove(SELFIE_KEY)
                .remove(SET_CARD)
                .remove(SET_DRIVER_PHOTO)
                .remove(SET_DRIVER)
                .remove(SET_PASSPORT_PHOTO)
                .remove(SET_PASSPORT)
                .remove(CONFIRM)
                .apply();
    }

    public void saveAvatar(String data) {
        mSharedPreferences.edit().putString(AVATAR_USER, data).apply();
    }

    public String getAvatar() {
        return mSharedPreferences.getString(AVATAR_USER, "");
    }

    public void saveFullAvatar(String data) {
        mSharedPreferences.edit().putString(AVATAR_USER, data).apply();
    }

    public String getFullAvatar() {
        return mSharedPreferences.getString(AVATAR_USER, "");
    }

    /**
     * Dates are stored as plain strings with no format check, and an unset date reads as the empty
     * string.
     */
    public String getDateStartTimer() {
        return mSharedPreferences.getString(DATE_START_TIMER, "");
    }

    public void saveDateStartTimer(String date) {
        mSharedPreferences.edit().putString(DATE_START_TIMER, date).apply();
    }

    public boolean isRatingApp() {
        return mSharedPreferences.getBoolean(IS_RATING_APP, false);
    }

    /**
     * Like the other one-shot flags, this only stores true and is left alone by removeAccount.
     */
    public void setRatingApp() {
        mSharedPreferences.edit().putBoolean(IS_RATING_APP, true).apply();
    }

    public boolean isRatingDialog() {
        return mSharedPreferences.getBoolean(IS_RATING_DIALOG, false);
    }

    public void setRatingDialog() {
        mSharedPreferences.edit().putBoolean(IS_RATING_DIALOG, true).apply();
    }

    /**
     * Any int is stored as given, and removeAccount does not clear it.
     */
    public void saveStage(int count) {
        mSharedPreferences.edit().putInt(STAGE_REGISTRATION, count).apply();
    }

    public boolean isShowWindow() {
        return mSharedPreferences.getBoolean(IS_SHOW_WINDOW, false);
    }

    public void setShowWindow() {
        mSharedPreferences.edit().putBoolean(IS_SHOW_WINDOW, true).apply();
    }

    /**
     * Returns 0 until setThemeApp has stored a value; any int is accepted.
     */
    public int getThemeApp() {
        return mSharedPreferences.getInt(THEME_APP, 0);
    }

    public void setThemeApp(int theme) {
        mSharedPreferences.edit().putInt(THEME_APP, theme).apply();
    }

    public boolean isSavePhoto() {
        return mSharedPreferences.getBoolean(IS_SAVE_PHOTO, false);
    }

    public void setIsSavePhoto(boolean value) {
        mSharedPreferences.edit().putBoolean(IS_SAVE_PHOTO, value).apply();
    }

    public boolean isShowPassword() {
        return mSharedPreferences.getBoolean(IS_SHOW_PASSWORD, false);
    }

    public void setIsShowPassword(boolean value) {
        mSharedPreferences.edit().putBoolean(IS_SHOW_PASSWORD, value).apply();
    }

    public int getCountCode() {
        // This key is separate from getCountRemove, so each setter changes only its own
        // getter.
        return mSharedPreferences.getInt(COUNT_CODE, 0);
    }

    public void setCountCode(int value) {
        mSharedPreferences.edit().putInt(COUNT_CODE, value).apply();
    }

    /**
     * The code date and the code count are independent keys: writing one never resets the other,
     * so the caller has to update both.
     */
    public String getDateCode() {
        return mSharedPreferences.getString(DATE_CODE, "");
    }

    public void setDateCode(String value) {
        mSharedPreferences.edit().putString(DATE_CODE, value).apply();
    }

    public int getCountRemove() {
        return mSharedPreferences.getInt(COUNT_REMOVE_CODE, 0);
    }

    public void setCountRemove(int value) {
        // Writes an int separate from setCountCode.
        mSharedPreferences.edit().putInt(COUNT_REMOVE_CODE, value).apply();
    }

    public void savePassword(String password) {
        mSharedPreferences.edit().putString(PASSWORD_USER, password).apply();
    }

    public String getPassword() {
        return mSharedPreferences.getString(PASSWORD_USER, "");
    }

    /**
     * The percent is stored unchecked, so a value such as 150 or -5 is kept as given and read back
     * unchanged; the default is 0.
     */
    public void saveCharityPercent(int charityPercent) {
        mSharedPreferences.edit().putInt(CHARITY_PERCENT, charityPercent).apply();
    }

    public int getCharityPercent() {
        return mSharedPreferences.getInt(CHARITY_PERCENT, 0);
    }

    /**
     * The flag and its date live under separate keys; saving one does not touch the other, and
     * both survive removeAccount.
     */
    public void saveCorporate(boolean value) {
        mSharedPreferences.edit().putBoolean(IS_SEND_CORPORATE, value).apply();
    }

    public boolean isCorporate() {
        return mSharedPreferences.getBoolean(IS_SEND_CORPORATE, false);
    }

    public void saveDateCorporate(String value) {
        mSharedPreferences.edit().putString(DATE_SEND_CORPORATE, value).apply();
    }

    public String getDateCorporate() {
        return mSharedPreferences.getString(DATE_SEND_CORPORATE, "");
    }

    /**
     * Defaults to false until saveBiometric(true) is called.
     */
    public void saveBiometric(boolean value) {
        mSharedPreferences.edit().putBoolean(BIOMETRIC, value).apply();
    }

    public boolean getBiometric() {
        return mSharedPreferences.getBoolean(BIOMETRIC, false);
    }
}
