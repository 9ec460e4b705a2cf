/*
 * Card binding flow. getUrl fetches a card form address, updateCardBinding reports a url back and
 * then loads the bindings list, and getBindings loads that list directly. removeAccount and
 * saveCard touch only preferences.
 */
package ru.melvono.cars7.mvp.models;

import ru.melvono.cars7.data.storage.dto.CardBindings;
import ru.melvono.cars7.data.storage.dto.CardDto;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardModel extends AbstractModel {
    public void removeAccount() {
        mPreferencesManager.removeAccount();
    }

    public Observable<CardDto> getUrl() {
        return mRestService.getCardFormUrl(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Success here is result 200, not 0 as in other models. On 200, the response of the bindings
     * request is emitted. Otherwise no second request is made and a CardBindings holding the code
     * is emitted; for example, result 400 yields new CardBindings(400).
     */
    public Observable<CardBindings> updateCardBinding(String url) {
        return mRestService.updateCardBinding(mPreferencesManager.getToken(), url)
                .compose(mRestCallTransformer)
                .flatMap(item -> {
                    CardDto cardDto = (CardDto) item;
                    if(cardDto.getResult() == 200) {
                        return mRestService.getBindings(mPreferencesManager.getToken())
                                .compose(mRestCallTransformer);
                    } else {
                        return Observable.just(new CardBindings(cardDto.getResult()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CardBindings> getBindings() {
        return mRestService.getBindings(mPreferencesManager.getToken())
                .compose(mRestCallTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no card data and only sets the preference flag.
     */
    public void saveCard() {
        mPreferencesManager.setCard();
    }
}
