/*
 * Base for the presenters, holding one subscription and one composite of subscriptions; onStart
 * replaces them with an empty subscription and a new composite, and onStop does nothing.
 */
package ru.melvono.cars7.mvp.presenters;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public abstract class AbstractPresenter {
    Subscription subscription;
    CompositeSubscription mSubscriptions;

    public void onStart() {
        subscription = Subscriptions.empty();
        mSubscriptions = new CompositeSubscription();

    }

    public void onStop() {

    }



}
