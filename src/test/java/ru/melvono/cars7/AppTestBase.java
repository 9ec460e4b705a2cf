package ru.melvono.cars7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.data.storage.database.DaoMaster;
import ru.melvono.cars7.data.storage.database.DaoSession;
import ru.melvono.cars7.ui.activities.MainActivity;
import ru.melvono.cars7.data.storage.req.MessageReq;
import ru.melvono.cars7.utils.App;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;

/**
 * Runs the app from its start under Robolectric against the stand-in server on 127.0.0.1: the
 * base-URL setting (system property cars7.baseUrl) points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final LatLng HERE = new LatLng(55.7570, 37.6100);
    protected StandInServer server;
    protected ActivityController<MainActivity> activityController;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Frames wait for the clock, so endless animations can't hold the looper.
        ShadowChoreographer.setPaused(true);
        // This host has no media decoder: every sound the app plays is taken as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        server = StandInServer.start(0);
        System.setProperty("cars7.baseUrl", server.baseUrl());
        // App keeps its DAO session in a static across tests of one JVM: start each test with empty tables.
        DaoSession session = App.getDaoSession();
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), true);
        session.clear();
    }

    @After
    public void stopServer() {
        if (activityController != null) activityController.pause().stop().destroy();
        server.stop();
    }

    protected MainActivity launch() {
        activityController = Robolectric.buildActivity(MainActivity.class).setup();
        activity = activityController.get();
        return activity;
    }

    protected Router router() {
        return (Router) field(activity, "router");
    }

    /** A field of the object or of one of its superclasses, read by reflection. */
    protected static Object field(Object owner, String name) {
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + owner.getClass());
    }

    protected Controller top() {
        Router router = router();
        return router.getBackstackSize() == 0 ? null
                : router.getBackstack().get(router.getBackstackSize() - 1).controller();
    }

    /** Lets the main looper and its clock run (with real time for the network threads) until the condition holds. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        waitUntil(what, 50, condition);
    }

    /** The same, with the clock moving stepMillis a step. */
    protected void waitUntil(String what, long stepMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what + "; screen: " + screenText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends Controller> T waitForScreen(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(top()) && top().getView() != null);
        return (T) top();
    }

    /** Runs the main looper's clock forward. */
    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of the visible text views on screen, in layout order. */
    protected String screenText() {
        return activity == null ? "" : texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under root, in layout order. */
    protected static String texts(View root) {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence value = ((TextView) view).getText();
            if (value != null && value.toString().trim().length() > 0) text.append(value.toString().trim()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** A whole trip made through the app's API (another device): reserve, inspect, drive, finish, skip photos and rating. */
    void tripThroughTheApi(String token, int car, String tariff, LatLng parkedAt) {
        RestService api = api();
        String order = api.makeReservation(token, car, tariff, HERE.getLatitude(), HERE.getLongitude()).toBlocking().first().body().getLease().getID();
        api.startInspection(token, order).toBlocking().first();
        api.setStatusLease(token, order).toBlocking().first();
        assertEquals(0, api.finishLease(token, order).toBlocking().first().body().getResult());
        api.skipPhotoCar(token, order, parkedAt.getLatitude(), parkedAt.getLongitude()).toBlocking().first();
        api.skipRating(token, order).toBlocking().first();
    }

    /** The app's own API, pointed at the stand-in server. */
    protected RestService api() {
        return new Retrofit.Builder().baseUrl(server.baseUrl())
                .addConverterFactory(MoshiConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(RestService.class);
    }

    /**
     * A user who registered through the API as the chat does and was verified (which needs a bound
     * card: bound here by test-only code), signed in on this device. Returns the session token.
     */
    protected String signedInUser(String phone) throws Exception {
        RestService api = api();
        String token = api.deviceRegister(0, "1.0", 1, 35, true, "").execute().body().getToken();
        api.checkPhone(token, phone, 55.75, 37.62).toBlocking().first();
        api.sendCode(token, server.codeFor(phone)).toBlocking().first();
        String[] data = {"ivan@example.com", "0", "Иванов", "Иван", "Иванович", "01.01.1990", "4510 123456", "", "", "", "7701 123456"};
        for (int type : new int[]{0, 1, 2, 3, 4, 5, 6, 10}) api.saveDataLessee(token, type, new MessageReq(data[type])).toBlocking().first();
        for (int kind : new int[]{2, 3, 5, 6, 12, 14}) api.savePhotoLessee(token, kind, new MessageReq("", "cGhvdG8=")).toBlocking().first();
        bindCard(phone);
        api.updateStatus(token).toBlocking().first();
        api.checkStateLessee(token).toBlocking().first();
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        prefs.saveApiToken(token);
        prefs.setConfirm(true);
        prefs.setFirstStart();
        // As signing in on the device does, the user's data is stored before the map starts.
        DataManager.getInstance().saveUserData(api.getLesseeInfo(token).toBlocking().first().body());
        return token;
    }

    /** Test-only: puts a bound card into the stand-in server's state for this user (billing answers unpaid otherwise). */
    protected void bindCard(String phone) throws Exception {
        Method digits = StandInServer.class.getDeclaredMethod("digits", String.class);
        digits.setAccessible(true);
        Field users = StandInServer.class.getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((Map<?, ?>) users.get(server)).get(digits.invoke(null, phone));
        Map<String, Object> card = new HashMap<>();
        card.put("BindingId", "b1");
        card.put("PanFirst", "411111");
        card.put("PanLast", "1111");
        card.put("IsActive", true);
        card.put("Type", 0);
        Field field = user.getClass().getDeclaredField("card");
        field.setAccessible(true);
        synchronized (server) {
            field.set(user, card);
        }
    }
}
