package ru.melvono.cars7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.mapbox.geojson.Feature;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.data.storage.database.Radar;
import ru.melvono.cars7.data.storage.dto.RadarDto;
import ru.melvono.cars7.data.storage.req.Location;
import ru.melvono.cars7.fcm.FireBaseMessagingService;
import ru.melvono.cars7.mvp.presenters.MainPresenter;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.main.SplashController;
import ru.melvono.cars7.ui.custom_views.buttons.SlideButton;
import ru.melvono.cars7.ui.dialog.BigDialog;
import ru.melvono.cars7.ui.dialog.RightDialog;

/**
 * Pushes (jobs 42–46) and the background work they rest on: each push is handed to the app's own
 * messaging service, as the push host does, while the screen it concerns is showing.
 */
public class PushJobsTest extends AppTestBase {

    private static final String PHONE = "9161234567";

    // ---------------------------------------------------------------- jobs

    /** Job 42: a lock push on the map clears the account's local data, shows the lock dialog, and its button leads to sign-in. */
    @Test
    public void accountLockPushLocksTheAppAndLeadsToSignIn() throws Exception {
        signedInUser(PHONE);
        launch();
        waitForScreen(MainController.class);
        push("type", "7", "title", "Блокировка", "message", "Аккаунт заблокирован");

        assertFalse(new PreferencesManager(RuntimeEnvironment.getApplication()).isConfirm());
        Shown lock = dialog(R.string.title_lock_user);
        assertEquals(text(R.string.dialog_lock), lock.button.getText().toString());
        lock.button.performClick();
        waitForScreen(SignInController.class);
    }

    /**
     * Job 43: during a trip the open and close pushes answer the car commands (the door state on the map), the
     * light push ends the waiting spinner, and the car's warnings and its alarm show their dialogs.
     */
    @Test
    public void carPushesChangeTheDoorStateAndShowTheCarsWarnings() throws Exception {
        MainController main = tripWithDoorsLocked();
        slide("topBtn");                                         // "open the car": the spinner runs, the doors are polled every 3 s
        waitUntil("the spinner", this::progressShown);
        push("type", "4");
        assertFalse(progressShown());
        push("type", "5", "message", "success");                 // before the first poll: the push alone opens
        assertEquals(2, field(main, "mStatus"));

        activity.findViewById(R.id.btn_lock).performClick();     // "lock the doors"
        push("type", "6", "message", "success");
        assertEquals(3, field(main, "mStatus"));
        dialog(R.string.title_tariff_wait).button.performClick();

        int[] titles = {R.string.title_close_door, R.string.title_close_hood, R.string.title_close_trunk,
                R.string.title_transmission_parking, R.string.title_off_engine};
        for (int type = 18; type <= 22; type++) {
            push("type", String.valueOf(type));
            dialog(titles[type - 18]).button.performClick();
            idle(300);
        }
        push("type", "11", "title", "Тревога", "message", "Сработала сигнализация");
        dialog(R.string.title_alarm);
    }

    /** Job 44, found: the radar's car-found push shows the car and where it waits; its button picks that car on the map. */
    @Test
    public void radarFoundPushShowsTheCarAndPicksIt() throws Exception {
        String token = signedInUser(PHONE);
        RestService api = api();
        api.createRadar(token, new Location(55.758, 37.611, 500, 30, 0, 1, "Тверская ул., 7")).toBlocking().first();
        launch();
        MainController main = waitForScreen(MainController.class);
        waitUntil("the map", () -> field(main, "mSymbolManager") != null);
        api.searchCar(token).toBlocking().first();               // the server's search finds car 101
        RadarDto radar = api.isExistsRadar(token).toBlocking().first().body();
        push("type", "14", "Trademark", radar.Trademark, "Address", "Тверская ул., 7", "Number", radar.Number,
                "DeviceId", String.valueOf(radar.Device), "Date", "2026-12-17T09:30:00.1234567Z", "title", "Радар", "message", "Найден");

        Shown found = dialog("Найден\nKia Rio");
        assertTrue(found.text, found.text.contains("по адресу: Тверская ул., 7"));
        assertFalse(radar(main).getIsExistsRadar());
        found.button.performClick();
        waitUntil("car 101 picked", () -> field(main, "mCurrentMarker") != null
                && "101".equals(((Feature) field(main, "mCurrentMarker")).getStringProperty("id_car")));
        assertEquals(1, notifications().size());
    }

    /** Job 44, booked: the radar's car-booked push names the car; its button loads the reservation onto the map. */
    @Test
    public void radarBookedPushOpensTheReservation() throws Exception {
        String token = signedInUser(PHONE);
        RestService api = api();
        api.createRadar(token, new Location(55.758, 37.611, 500, 30, 15, 0, "Тверская ул., 7")).toBlocking().first();
        launch();
        MainController main = waitForScreen(MainController.class);
        waitUntil("the map", () -> field(main, "mSymbolManager") != null);
        api.searchCar(token).toBlocking().first();               // the server finds car 101 and books it
        RadarDto radar = api.isExistsRadar(token).toBlocking().first().body();
        push("type", "15", "Trademark", radar.Trademark, "Address", "Тверская ул., 7", "Number", radar.Number,
                "Date", "2026-12-17T09:30:00.123Z", "title", "Радар", "message", "Забронирован");

        dialog("Забронирован Kia Rio\nА101АА").button.performClick();
        waitUntil("the reservation on the map", () -> Integer.valueOf(1).equals(field(main, "mStatus")));
    }

    /** Job 44, payment failed: the push turns the radar off, shows "not enough money" and a notification. */
    @Test
    public void paymentFailedPushStopsTheRadar() throws Exception {
        String token = signedInUser(PHONE);
        api().createRadar(token, new Location(55.758, 37.611, 500, 30, 0, 1, "Тверская ул., 7")).toBlocking().first();
        launch();
        MainController main = waitForScreen(MainController.class);
        waitUntil("the radar on the map", () -> field(main, "mSymbolManager") != null && radar(main).getIsExistsRadar());
        push("type", "9", "title", "Оплата", "message", "Не удалось списать оплату");

        dialog(R.string.title_not_cash);
        assertFalse(radar(main).getIsExistsRadar());
        assertEquals("Не удалось списать оплату", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * Job 45: a text push notifies and refreshes the map's notification feed; a news push only notifies; the
     * chat-bot push fetches the new support messages into the map's unread badge.
     */
    @Test
    public void textNewsAndChatPushesReachTheMap() throws Exception {
        signedInUser(PHONE);
        launch();
        MainController main = waitForScreen(MainController.class);
        waitUntil("the map", () -> field(main, "mSymbolManager") != null);
        TextView badge = activity.findViewById(R.id.count_message);

        push(server.sendPush(PHONE, 3, "Акция", "Скидка 20% на выходные"));
        waitUntil("the feed to show the text", () -> screenText().contains("Скидка 20% на выходные"));
        assertEquals("Скидка 20% на выходные", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));

        int feeds = server.hits("GET mobile/GetPushes");
        push(server.sendPush(PHONE, 8, "Новости", "Новые автомобили в парке"));
        assertEquals("Новые автомобили в парке", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        idle(1000);
        assertEquals(feeds, server.hits("GET mobile/GetPushes"));

        push(server.sendPush(PHONE, 10, "Поддержка", "Ответ оператора"));
        waitUntil("the unread badge", () -> "1".contentEquals(badge.getText()) && badge.isShown());
    }

    /** Job 46: a confirmation-code push that comes while the splash shows is sent on by the splash to confirm this device. */
    @Test
    public void confirmationCodePushOnTheSplashConfirmsTheDevice() throws Exception {
        signedInUser(PHONE);
        launch();
        assertTrue(top() instanceof SplashController);
        push("type", "0", "code", "5820");
        waitUntil("the device confirmed", () -> server.hits("POST v5/lessee/DeviceConfirm") == 1);
        waitForScreen(MainController.class);
    }

    // ---------------------------------------------------------------- rules and background

    /** In the background the lock, chat and alarm pushes only notify: the account stays, nothing is fetched, no dialog shows. */
    @Test
    public void inTheBackgroundPushesOnlyNotify() throws Exception {
        signedInUser(PHONE);
        launch();
        MainController main = waitForScreen(MainController.class);
        waitUntil("the map", () -> field(main, "mSymbolManager") != null);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo();
        other.processName = "com.android.launcher";
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(other));
        int chats = server.hits("GET v3/chat/GetMessages");

        push("type", "7", "title", "Блокировка", "message", "Аккаунт заблокирован");
        assertTrue(new PreferencesManager(RuntimeEnvironment.getApplication()).isConfirm());
        assertEquals("Блокировка", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        push(server.sendPush(PHONE, 10, "Поддержка", "Ответ оператора"));
        assertEquals("Ответ оператора", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        push("type", "11", "title", "Тревога", "message", "Сработала сигнализация");
        assertEquals("Тревога", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertFalse(shown(R.string.title_alarm));
        assertEquals(chats, server.hits("GET v3/chat/GetMessages"));
        assertTrue(top() instanceof MainController);

        // As a device lists it: only the app's own process, in the background.
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo();
        own.processName = activity.getPackageName();
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(own));
        push("type", "7", "title", "Блокировка аккаунта", "message", "Аккаунт заблокирован");
        assertTrue(new PreferencesManager(RuntimeEnvironment.getApplication()).isConfirm());
        assertTrue(notifications().stream().anyMatch(n -> "Блокировка аккаунта".equals(n.extras.getString(Notification.EXTRA_TITLE))));
    }

    /** A car command's push counts once: a failed open leaves the doors to the poll, and a repeated success changes nothing more. */
    @Test
    public void doorPushesCountOncePerCommand() throws Exception {
        MainController main = tripWithDoorsLocked();
        slide("topBtn");
        push("type", "5", "message", "failure");
        assertEquals(3, field(main, "mStatus"));
        waitUntil("the poll to find the doors open", () -> Integer.valueOf(2).equals(field(main, "mStatus")));
        push("type", "6", "message", "success");                 // no lock command was given
        assertEquals(2, field(main, "mStatus"));
    }

    /** Background: a new push token goes to the server for this device's session. */
    @Test
    public void aNewPushTokenIsSentToTheServer() throws Exception {
        String token = signedInUser(PHONE);
        launch();
        waitForScreen(MainController.class);
        ServiceController<FireBaseMessagingService> service = Robolectric.buildService(FireBaseMessagingService.class).create();
        service.get().onNewToken("push-token-1");
        service.destroy();
        waitUntil("the token on the server", () -> "push-token-1".equals(pushTokenOf(token)));
    }

    /** Background: the map's polls (price, mileage, cars) stop when the map goes. */
    @Test
    public void mapPollingStopsWhenTheMapGoes() throws Exception {
        MainController main = tripWithDoorsLocked();
        idle(16_000);
        waitUntil("the price and mileage polls", () -> server.hits("GET v3/lease/GetPrice") > 0 && server.hits("GET v3/lease/GetMileage") > 0);
        push("type", "7", "title", "Блокировка", "message", "Аккаунт заблокирован");
        dialog(R.string.title_lock_user).button.performClick();
        waitForScreen(SignInController.class);
        waitUntil("the map to go", main::isDestroyed);          // once the change to sign-in has run its frames
        Thread.sleep(500);                                      // requests sent before the map went have landed
        int price = server.hits("GET v3/lease/GetPrice"), mileage = server.hits("GET v3/lease/GetMileage"),
                cars = server.hits("GET v3/device/GetDevices");
        idle(60_000);
        Thread.sleep(500);
        assertEquals(price, server.hits("GET v3/lease/GetPrice"));
        assertEquals(mileage, server.hits("GET v3/lease/GetMileage"));
        assertEquals(cars, server.hits("GET v3/device/GetDevices"));
    }

    // ---------------------------------------------------------------- helpers

    /** A signed-in user in a trip in car 101 with its doors locked (as the app's own calls leave it), on the map. */
    private MainController tripWithDoorsLocked() throws Exception {
        String token = signedInUser(PHONE);
        RestService api = api();
        String order = api.makeReservation(token, 101, "t1", 55.75, 37.62).toBlocking().first().body().getOrderId();
        api.startInspection(token, order).toBlocking().first();
        api.startLease(token, order).toBlocking().first();
        api.setStatusLease(token, order).toBlocking().first();
        launch();
        MainController main = waitForScreen(MainController.class);
        waitUntil("the trip on the map", () -> Integer.valueOf(3).equals(field(main, "mStatus")) && field(main, "mSymbolManager") != null);
        return main;
    }

    /** Hands a push with these data (key, value, ...) to the app's messaging service, as the push host does. */
    private void push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        push(data);
    }

    private void push(Map<String, String> data) {
        ServiceController<FireBaseMessagingService> service = Robolectric.buildService(FireBaseMessagingService.class).create();
        service.get().onMessageReceived(new RemoteMessage(data));
        service.destroy();
        idle(500);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The system notifications on show, newest first. */
    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * The app's progress dialog once the fragment transactions it committed have run: a dismissal is committed at
     * once, but its message may wait behind a view traversal until the next frame, which comes only as the clock moves.
     */
    private boolean progressShown() {
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment progress = activity.getSupportFragmentManager().findFragmentByTag("progress_dialog");
        return progress != null && progress.isAdded();
    }

    private static Radar radar(MainController main) {
        return ((MainPresenter) field(main, "mPresenter")).getRadar();
    }

    private String pushTokenOf(String token) {
        synchronized (server) {
            return (String) field(((Map<?, ?>) field(server, "sessions")).get(token), "pushToken");
        }
    }

    /** The big or side dialogs on show. */
    private List<Shown> dialogs() {
        List<View> views = new ArrayList<>();
        find(activity.getWindow().getDecorView(), views);
        List<Shown> shown = new ArrayList<>();
        for (View view : views) {
            Shown dialog = new Shown();
            dialog.title = ((TextView) view.findViewById(R.id.title_dialog)).getText().toString();
            dialog.text = ((TextView) view.findViewById(R.id.text_dialog)).getText().toString();
            dialog.button = view.findViewById(R.id.btn_positive);
            shown.add(dialog);
        }
        return shown;
    }

    /** The dialog on show with this title. */
    private Shown dialog(String title) {
        List<String> titles = new ArrayList<>();
        for (Shown dialog : dialogs()) {
            if (dialog.title.equals(title)) return dialog;
            titles.add(dialog.title);
        }
        throw new AssertionError("no dialog \"" + title + "\" on show; shown: " + titles);
    }

    private Shown dialog(int titleId) {
        return dialog(text(titleId));
    }

    private boolean shown(int titleId) {
        for (Shown dialog : dialogs()) if (dialog.title.equals(text(titleId))) return true;
        return false;
    }

    private static final class Shown {
        String title, text;
        TextView button;
    }

    private static void find(View view, List<View> found) {
        if (view instanceof BigDialog && ((BigDialog) view).isShow() || view instanceof RightDialog && ((RightDialog) view).isShow()) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Slides one of the map's order-panel slide buttons to its end, as a finger does. */
    private void slide(String name) throws Exception {
        Object binding = field(top(), "mBinding");
        Object panel = field(binding, "bottomPanelOrder");
        SlideButton button = (SlideButton) field(panel, name);
        View handle = (View) field(button, "mImage");
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100_000, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100_000, 0, 0));
    }
}
