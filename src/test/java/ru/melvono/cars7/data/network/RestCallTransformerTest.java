/*
 * Puts Observables of Retrofit Responses through RestCallTransformer and collects the results with
 * TestSubscriber. A successful response emits its body. An error response becomes an ApiError that
 * holds the HTTP code and the body's Message field. With no active network, the transformer fails
 * with NetworkAvailableError without subscribing to the source.
 */
package ru.melvono.cars7.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import ru.melvono.cars7.data.network.error.ApiError;
import ru.melvono.cars7.data.network.error.NetworkAvailableError;
import rx.Observable;
import rx.observers.TestSubscriber;

/** The transformer every request goes through: success bodies, parsed error answers, and no network. */
@RunWith(RobolectricTestRunner.class)
public class RestCallTransformerTest {

    /**
     * compose inserts the transformer between the source and the subscriber. Observable.just emits
     * as soon as it is subscribed, so results are ready when this method returns.
     */
    private static <T> TestSubscriber<T> run(Observable<Response<T>> call) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        call.compose(new RestCallTransformer<T>()).subscribe(subscriber);
        return subscriber;
    }

    private static ResponseBody json(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    @Test
    public void passesSuccessAndParsesErrorAnswers() {
        run(Observable.just(Response.success("ok"))).assertValue("ok");

        // A 400 response whose body carries Message turns into an ApiError with that code and that
        // message.
        ApiError error = (ApiError) run(Observable.just(Response.<String>error(400, json("{\"Message\":\"Неверный код\"}"))))
                .getOnErrorEvents().get(0);
        assertEquals(400, error.getStatusCode());
        assertEquals("Неверный код", error.getMessage());

        // A body that is not JSON still gives an ApiError with the HTTP code.
        error = (ApiError) run(Observable.just(Response.<String>error(502, json("Bad Gateway")))).getOnErrorEvents().get(0);
        assertEquals(502, error.getStatusCode());
        // The message stays null because "Bad Gateway" has no Message field to read.
        assertNull(error.getMessage());
    }

    @Test
    public void noNetworkGivesNetworkAvailableErrorWithoutARequest() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app looks offline to anything that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        AtomicBoolean requested = new AtomicBoolean();

        // defer runs its lambda only on subscription, so requested stays false unless the
        // transformer subscribes upstream.
        TestSubscriber<String> subscriber = run(Observable.defer(() -> {
            requested.set(true);
            return Observable.just(Response.success("ok"));
        }));

        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof NetworkAvailableError);
        assertFalse(requested.get());
    }
}
