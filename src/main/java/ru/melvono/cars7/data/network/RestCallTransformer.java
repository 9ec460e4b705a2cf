/*
 * Turns a stream of Retrofit responses into a stream of their bodies after a connectivity check:
 * with no network the upstream is never subscribed and a NetworkAvailableError is emitted instead.
 */
package ru.melvono.cars7.data.network;

import com.fernandocejas.frodo.annotation.RxLogObservable;

import retrofit2.Response;

import ru.melvono.cars7.data.network.error.ErrorUtils;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import ru.melvono.cars7.utils.NetworkStatusChecker;

import rx.Observable;

public class RestCallTransformer<R> implements Observable.Transformer<Response<R>, R> {

    @Override
    @RxLogObservable
    public Observable<R> call(Observable<Response<R>> responseObservable) {
        return NetworkStatusChecker.isInternetAvailable()
                .flatMap(isAvailable -> !isAvailable
                        ? Observable.error(new NetworkAvailableError())
                        : responseObservable)
                .flatMap(response -> {
                    int code = response.code();
                    // Only 200 and 204 count as success; a 204 response from Retrofit has a null
                    // body, so null is emitted. Any other code, including other 2xx codes, becomes
                    // the error ErrorUtils builds from the response.
                    if (code == 200 | code == 204) {
                        return Observable.just(response.body());
                    }
                    return Observable.error(ErrorUtils.parseError(response));
                });
    }
}
