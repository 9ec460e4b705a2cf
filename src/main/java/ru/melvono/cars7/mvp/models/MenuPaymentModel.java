/*
 * Wraps the payment server calls for card bindings, bills, the active card or bill, promo codes
 * and certificates, and copies fetched cards and bills into local storage through the inherited
 * mDataManager. Every network method here sends the stored token, applies the inherited
 * mRestCallTransformer, subscribes on the IO scheduler and delivers on the Android main thread.
 * getBindings writes what it fetches through saveCard, and removeBill chains into getBindings so
 * the local copy is refreshed after a removal. getCards reads back what those writes stored.
 */
package ru.melvono.cars7.mvp.models;

import java.util.ArrayList;
import java.util.List;

import ru.melvono.cars7.data.storage.database.Card;
import ru.melvono.cars7.data.storage.dto.CardBindings;
import ru.melvono.cars7.data.storage.dto.CardDto;
import ru.melvono.cars7.data.storage.dto.CertificationDto;
import ru.melvono.cars7.data.storage.dto.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuPaymentModel extends AbstractModel {

    public Observable<CardDto> updateBindings() {
        return mRestService.updateBinding(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CardBindings> getBindings() {
        // The save in doOnNext sits after observeOn, so saveCard runs on the main thread for each
        // emitted CardBindings, before downstream subscribers receive it.
        return mRestService.getBindings(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(cardBindings -> saveCard((CardBindings) cardBindings));
    }

    public Observable<CardBindings> addBill(String bill) {
        return mRestService.addBill(mPreferencesManager.getToken(), bill)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void saveCard(CardBindings cardBindings) {
        // Only a result code of 200 counts as success here; any other code stores empty card and
        // bill lists in place of the server data.
        if (cardBindings.getResult() == 200) {
            mDataManager.saveCards(cardBindings.getBindings());
            saveBill(cardBindings.getBills());
        } else {
            mDataManager.saveCards(new ArrayList<>());
            saveBill(new ArrayList<>());
        }
    }

    /**
     * Saves each bill's organisation id, last PAN digits and active flag one at a time; an empty
     * list saves nothing.
     */
    private void saveBill(List<CardDto> bills) {
        for (CardDto bill : bills) {
            mDataManager.saveBill(bill.getOrganisationId(),
                    bill.getPanLast(),
                    bill.isActive());
        }
    }

    public void saveBill(String bill, String last, boolean isActive) {
        // clearActive runs before the save on every call, whatever the value of isActive.
        mDataManager.clearActive();
        // Keeps only the last four characters of last, so "1234567812345678" is stored as "5678";
        // a value shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException, and null throws NullPointerException.
        mDataManager.saveBill(bill, last.substring(last.length() - 4), isActive);
    }

    public List<Card> getCards() {
        return mDataManager.getCards();
    }

    public Observable<CardDto> setActiveCard(String id) {
        return mRestService.setActiveCard(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CardDto> setActiveBill(String id) {
        return mRestService.setActiveBill(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result> sendCode(String code) {
        return mRestService.sendPromoCode(mPreferencesManager.getToken(), code)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CardDto> removeCard(String id) {
        return mRestService.removeBindedCard(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CardBindings> removeBill(String id) {
        // The removal result is dropped: each item it emits starts getBindings, so subscribers
        // receive the refreshed bindings, already saved locally, and an error from either call
        // ends the stream.
        return mRestService.removeBill(mPreferencesManager.getToken(), id)
                .compose(mRestCallTransformer)
                .flatMap(result -> getBindings())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CertificationDto> getCertification() {
        return mRestService.getCertifications(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void removeAccount() {
        // Touches preferences only; no server request is made.
        mPreferencesManager.removeAccount();
    }
}
