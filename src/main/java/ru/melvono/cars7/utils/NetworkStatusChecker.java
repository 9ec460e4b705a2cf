/*
 * Reports whether an active network is connected or connecting. It reads the system service
 * through App.getContext, so App.onCreate must have run first.
 */
package ru.melvono.cars7.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rx.Observable;

public class NetworkStatusChecker {

    public static boolean isNetworkAvailable(){
        ConnectivityManager cm = (ConnectivityManager) App.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null && netInfo.isConnectedOrConnecting()){
            return true;
        }
        return false;
    }

    public static Observable<Boolean> isInternetAvailable(){
        // The check runs when this method is called, not on subscribe, so every subscriber sees
        // the same value.
        return Observable.just(isNetworkAvailable());
    }
}
