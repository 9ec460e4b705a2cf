package ru.melvono.cars7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.geojson.Feature;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.ui.bottom_sheet.BottomSheetCar;
import ru.melvono.cars7.ui.controllers.main.CancelController;
import ru.melvono.cars7.ui.controllers.main.ClaimController;
import ru.melvono.cars7.ui.controllers.main.DamageCameraController;
import ru.melvono.cars7.ui.controllers.main.DamageController;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.main.RatingController;
import ru.melvono.cars7.ui.custom_views.TariffListView;
import ru.melvono.cars7.utils.App;

/**
 * Jobs 12–21 from the app's start (a signed-in user, MainActivity, the stand-in server and map): the map,
 * picking a car, fuel stations, booking, the contract, debts, a compensation claim, the radar, cancelling
 * with a reason and reporting damage.
 */
public class MapJobsTest extends AppTestBase {

    static final LatLng KIA = new LatLng(55.7580, 37.6110);

    String token;

    /** A signed-in user whose location is allowed and known. */
    String user() throws Exception {
        return user(HERE);
    }

    String user(LatLng place) throws Exception {
        token = signedInUser("9161234567");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(place.getLatitude());
        fix.setLongitude(place.getLongitude());
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        return token;
    }

    /** Launches to the map; returns once the cars are on it and the camera is at the user's place. */
    MainController launchToMap() {
        launch();
        MainController main = waitForScreen(MainController.class);
        waitUntil("cars on the map", () -> map(main) != null && map(main).getStyle() != null
                && map(main).getStyle().getSource("source_car") != null
                && features(main, "source_car").size() > 0);
        waitUntil("the camera at my place", () -> map(main).getCameraPosition().zoom == 15.0);
        // The search hint comes and goes on timers of 2 s and more.
        idle(3000);
        return main;
    }

    /** A user who signed the current contract, on the map. */
    MainController startOnMap() throws Exception {
        user();
        api().signContract(token).toBlocking().first();
        return launchToMap();
    }

    /** Test-only: the operator publishes a new version of the rental contract on the stand-in server. */
    @SuppressWarnings("unchecked")
    void publishNewContract() {
        Map<String, Object> data = (Map<String, Object>) field(server, "data");
        synchronized (server) {
            data.put("contractVersion", ((Number) data.get("contractVersion")).intValue() + 1.0);
        }
    }

    static MapboxMap map(MainController main) {
        return (MapboxMap) field(main, "mMap");
    }

    static List<Feature> features(MainController main, String source) {
        GeoJsonSource found = (GeoJsonSource) map(main).getStyle().getSource(source);
        return found == null ? List.of() : found.querySourceFeatures(null);
    }

    static <T extends View> T view(MainController main, int id) {
        return main.getView().findViewById(id);
    }

    /** A finger tap on the map view at the screen point where the place is drawn. */
    void tapOnMap(MainController main, LatLng place) {
        MapView mapView = view(main, R.id.map);
        PointF point = map(main).getProjection().toScreenLocation(place);
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
        idle(100);
    }

    /** The visible view under root showing exactly this text, or null. */
    static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text under root, then taps it (or the clickable view holding it). */
    void tapText(View root, String text) {
        waitUntil("'" + text + "'", () -> findText(root, text) != null);
        View view = findText(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle(300);
    }

    /** Taps the car's point, then the order button of its first tariff card. */
    void chooseCarAndTariff(MainController main) {
        tapOnMap(main, KIA);
        BottomSheetCar sheet = view(main, R.id.sheet_car);
        waitUntil("the car sheet", () -> sheet.getCards() != null && sheet.getCards().size() > 0
                && screenText().contains("А101АА"));
        idle(500);
        sheet.getCard(0).findViewById(R.id.btn_next).performClick();
        idle(300);
    }

    @Test
    public void job12_theMapShowsCarsObjectsCitiesAndZonesAndRefreshesTheCars() throws Exception {
        MainController main = startOnMap();
        assertEquals(5, features(main, "source_car").size());
        assertEquals(1, features(main, "source_object").size());
        assertEquals(1, features(main, "source_cities").size());
        waitUntil("zones", () -> features(main, "source_fill").size() > 0 && features(main, "source_fill_service").size() > 0);

        // The same user books the Kia on another device: after the 15 s device timer the map no longer shows it.
        assertEquals(0, api().makeReservation(token, 101, "t1", HERE.getLatitude(), HERE.getLongitude()).toBlocking().first().body().getResult());
        idle(15_000);
        waitUntil("the timer refresh", () -> features(main, "source_car").size() == 4);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void job13_tappingACarShowsItsSheetTariffsAndTheBigTariffCard() throws Exception {
        // The 3-hour package comes without a description.
        ((List<Map<String, Object>>) ((Map<String, Object>) field(server, "data")).get("tariffs")).get(1).put("Description", "");
        MainController main = startOnMap();
        tapOnMap(main, KIA);
        BottomSheetCar sheet = view(main, R.id.sheet_car);
        waitUntil("the car sheet", () -> sheet.getCards() != null && sheet.getCards().size() == 3 && screenText().contains("А101АА"));
        String text = screenText();
        // The econom tariffs of the car's city: by the minute, the 3-hour and the one-day package.
        assertTrue(text, text.contains("Kia Rio") && text.contains("8.5") && text.contains("3ч") && text.contains("1д"));

        idle(500);
        sheet.getCard(0).findViewById(R.id.btn_info).performClick();
        idle(500);
        View big = view(main, R.id.list_tariff);
        waitUntil("the big tariff card", () -> big.findViewById(R.id.pager).getVisibility() == View.VISIBLE);
        waitUntil("the tariff's prices", () -> texts(big).contains("8.50  у/минута - c 07:00 до 23:00"));
        ((androidx.viewpager.widget.ViewPager) big.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil("the package's prices", () -> texts(big).contains("у/пакет"));

        // Back closes the big card and keeps the car; a tap elsewhere on the map then deselects it.
        activity.onBackPressed();
        idle(500);
        assertTrue(!((TariffListView) big).isShow() && field(main, "mCurrentMarker") != null);
        tapOnMap(main, new LatLng(55.7500, 37.6000));
        idle(1000);
        assertEquals(null, field(main, "mCurrentMarker"));
    }

    @Test
    public void job13_tappingAnObjectShowsItsSheet() throws Exception {
        MainController main = startOnMap();
        tapOnMap(main, new LatLng(55.7650, 37.6050));
        waitUntil("the object sheet", () -> screenText().contains("Автомобиль можно купить. Подробности в поддержке."));
        assertEquals("5f1a2b3c4d5e6f7a8b9c0d1e", field(main, "mObjectId"));
    }

    @Test
    public void job13_theMapControlsAndTheNearestCar() throws Exception {
        MainController main = startOnMap();
        view(main, R.id.btn_plus).performClick();
        waitUntil("zoom in by a half", () -> map(main).getCameraPosition().zoom == 15.5);
        view(main, R.id.btn_minus).performClick();
        waitUntil("zoom out by a half", () -> map(main).getCameraPosition().zoom == 15.0);

        // The nearest car within 25 km is the Kia, 130 m away: it gets selected.
        view(main, R.id.img_btn_search).performClick();
        idle(1000);
        Feature picked = (Feature) field(main, "mCurrentMarker");
        assertEquals("101", picked.getStringProperty("id_car"));

        // My location deselects it and brings the camera back to the user.
        idle(1000);
        view(main, R.id.btn_location).performClick();
        waitUntil("the camera back at my place", () -> field(main, "mCurrentMarker") == null
                && map(main).getCameraPosition().target.getLatitude() == HERE.getLatitude());
    }

    @Test
    public void job13_noCarWithin25KmIsSaidSo() throws Exception {
        user(new LatLng(59.9343, 30.3351));
        api().signContract(token).toBlocking().first();
        MainController main = launchToMap();
        view(main, R.id.img_btn_search).performClick();
        View dialog = view(main, R.id.dialog);
        waitUntil("the not found dialog", () -> texts(dialog).contains(activity.getString(R.string.title_not_find_car)));
        assertEquals(null, field(main, "mCurrentMarker"));
    }

    @Test
    public void job14_fuelStationsShowAndHide() throws Exception {
        MainController main = startOnMap();
        view(main, R.id.btn_more).performClick();
        idle(500);
        view(main, R.id.btn_refill).performClick();
        waitUntil("the fuel stations", () -> features(main, "source_refill").size() == 2);
        view(main, R.id.btn_refill).performClick();
        idle(1000);
        assertEquals(0, features(main, "source_refill").size());
    }

    /** Books the Kia by its first tariff from the map and waits for the reservation on screen. */
    void bookKia(MainController main) {
        chooseCarAndTariff(main);
        tapText(view(main, R.id.dialog), activity.getString(R.string.btn_accept_booked));
        tapText(view(main, R.id.dialog), activity.getString(R.string.btn_plain));
        waitUntil("the reservation", () -> (int) field(main, "mStatus") == 1);
    }

    @Test
    public void job15_bookingACarReservesItWithTimerRouteAndPrice() throws Exception {
        MainController main = startOnMap();
        chooseCarAndTariff(main);
        View dialog = view(main, R.id.dialog);
        waitUntil("the booking terms", () -> texts(dialog).contains("Мы забронируем 250"));
        tapText(dialog, activity.getString(R.string.btn_accept_booked));
        // The reservation dialog names the free minutes the server gave.
        waitUntil("the reservation dialog", () -> texts(dialog).contains("на дорогу бесплатно"));
        tapText(dialog, activity.getString(R.string.btn_plain));
        waitUntil("the reservation", () -> (int) field(main, "mStatus") == 1);
        waitUntil("the route to the car", () -> features(main, "source_polyline_blue").size() > 0
                || features(main, "source_polyline_gray").size() > 0);
        // The order panel: the free-wait countdown, the price so far and the slide buttons.
        waitUntil("the order panel", () -> screenText().contains("Стоимость:") && screenText().contains("Начать осмотр")
                && screenText().contains("Отменить бронь") && screenText().matches("(?s).*\\| 1\\d:\\d\\d \\|.*"));

        // The server holds the order for this car; the app keeps it as its lease.
        assertEquals(1, api().checkLease(token).toBlocking().first().body().getLease().getStatus());
        assertEquals(1, (int) App.getDaoSession().getLeaseDao().loadAll().get(0).getStatus());
    }

    @Test
    public void job15_bookingIsStoppedByACarBookedMeanwhileOrByNoCard() throws Exception {
        MainController main = startOnMap();
        // The Kia is booked from another device after the map loaded it.
        api().makeReservation(token, 101, "t1", HERE.getLatitude(), HERE.getLongitude()).toBlocking().first();
        chooseCarAndTariff(main);
        View dialog = view(main, R.id.dialog);
        tapText(dialog, activity.getString(R.string.btn_accept_booked));
        waitUntil("the car busy dialog", () -> texts(dialog).contains(activity.getString(R.string.title_car_busy)));
        tapText(dialog, activity.getString(R.string.btn_plain));
        assertEquals(-1, (int) field(main, "mStatus"));

        // Without a bound card the paid-up check sends the user to add one.
        api().cancelLease(token, api().checkLease(token).toBlocking().first().body().getLease().getID()).toBlocking().first();
        api().removeBindedCard(token, "b1").toBlocking().first();
        idle(1000);
        chooseCarAndTariff(main);
        tapText(dialog, activity.getString(R.string.btn_accept_booked));
        waitUntil("the add card dialog", () -> texts(dialog).contains(activity.getString(R.string.title_add_card)));
        assertTrue(App.getDaoSession().getLeaseDao().loadAll().isEmpty());
    }

    @Test
    public void job16_anUpdatedContractIsSignedFromTheRightDialog() throws Exception {
        user();
        publishNewContract();
        MainController main = launchToMap();
        View right = view(main, R.id.right_dialog);
        waitUntil("the contract dialog", () -> texts(right).contains(activity.getString(R.string.title_legal_info)));
        tapText(right, activity.getString(R.string.btn_sign_doc));
        idle(1000);
        assertEquals(0, api().checkVersionContract(token).toBlocking().first().body().getResult());
    }

    @Test
    public void job16_bookingWithAnOldContractAsksToSignFirstThenBooks() throws Exception {
        user();
        publishNewContract();
        MainController main = launchToMap();
        View right = view(main, R.id.right_dialog);
        // "Read later" closes the dialog shown at the start; booking asks again.
        tapText(right, activity.getString(R.string.btn_read_letter));
        chooseCarAndTariff(main);
        tapText(view(main, R.id.dialog), activity.getString(R.string.btn_accept_booked));
        tapText(right, activity.getString(R.string.btn_sign_doc));
        tapText(view(main, R.id.dialog), activity.getString(R.string.btn_plain));
        waitUntil("the reservation", () -> (int) field(main, "mStatus") == 1);
    }

    /** Slides the reservation's bottom button (cancel) to its end, as a finger would. */
    void slideCancel(MainController main) {
        View button = view(main, R.id.bottom_panel_order).findViewById(R.id.bottom_btn);
        View handle = (View) field(button, "mImage");
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10_000, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10_000, 0, 0));
    }

    /** Cancels the reservation and gives the reason typed in the comment sheet. */
    void cancelWithOwnReason(MainController main, String reason) {
        slideCancel(main);
        CancelController cancel = waitForScreen(CancelController.class);
        cancel.getView().findViewById(R.id.other_cause).performClick();
        idle(500);
        ((EditText) cancel.getView().findViewById(R.id.et_comment)).setText(reason);
        cancel.getView().findViewById(R.id.btn_cancel).performClick();
    }

    @Test
    public void job20_cancellingWithAReasonOffersThatReasonNextTime() throws Exception {
        MainController main = startOnMap();
        bookKia(main);
        cancelWithOwnReason(main, "Нашёл машину ближе");
        MainController again = waitForScreen(MainController.class);
        waitUntil("the cars back on the map", () -> map(again) != null && map(again).getStyle() != null
                && features(again, "source_car").size() == 5);
        assertTrue(App.getDaoSession().getLeaseDao().loadAll().isEmpty());

        waitUntil("the camera at my place", () -> map(again).getCameraPosition().zoom == 15.0);
        idle(3000);
        bookKia(again);
        slideCancel(again);
        CancelController cancel = waitForScreen(CancelController.class);
        cancel.getView().findViewById(R.id.other_cause).performClick();
        idle(500);
        // The comment sheet lists the reason given last time.
        assertNotNull(findText(cancel.getView().findViewById(R.id.list_comment), "Нашёл машину ближе"));
    }

    @Test
    public void job20_aFixedCauseEndsTheCancelOnTheMap() throws Exception {
        MainController main = startOnMap();
        bookKia(main);
        slideCancel(main);
        CancelController cancel = waitForScreen(CancelController.class);
        // A reservation cancelled within the free minutes costs nothing.
        assertTrue(texts(cancel.getView()), texts(cancel.getView()).contains("Подробнее в моих поездках"));
        tapText(cancel.getView(), "Изменились планы");
        waitForScreen(MainController.class);
        assertEquals(1, api().checkLease(token).toBlocking().first().body().getResult());
    }

    @Test
    public void job21_damageIsReportedWithPhotosAfterCancelling() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainController main = startOnMap();
        bookKia(main);
        slideCancel(main);
        CancelController cancel = waitForScreen(CancelController.class);
        RecyclerView causes = cancel.getView().findViewById(R.id.list_cause);
        causes.scrollToPosition(4);
        idle(300);
        tapText(causes, "Автомобиль поврежден");
        DamageController damage = waitForScreen(DamageController.class);
        damage.getView().findViewById(R.id.btn_next).performClick();
        DamageCameraController camera = waitForScreen(DamageCameraController.class);
        camera.getView().findViewById(R.id.btn_camera).performClick();
        waitUntil("a photo", () -> camera.getView().findViewById(R.id.btn_done).getVisibility() == View.VISIBLE);
        camera.getView().findViewById(R.id.btn_camera).performClick();
        idle(1000);
        camera.getView().findViewById(R.id.btn_done).performClick();
        waitForScreen(MainController.class);
        assertTrue(App.getDaoSession().getLeaseDao().loadAll().isEmpty());
    }

    @Test
    public void job17_aDebtBlocksBookingAndPayingItAnswersUnpaid() throws Exception {
        user();
        api().signContract(token).toBlocking().first();
        // A by-the-minute trip costs money; nothing is charged, so it stays a debt.
        tripThroughTheApi(token, 101, "t1", KIA);
        MainController main = launchToMap();
        chooseCarAndTariff(main);
        View dialog = view(main, R.id.dialog);
        tapText(dialog, activity.getString(R.string.btn_accept_booked));
        waitUntil("the debt dialog", () -> texts(dialog).contains(activity.getString(R.string.title_pay_order)));
        assertTrue(texts(dialog), texts(dialog).contains("У вас есть задолженность. Оплатите её, чтобы продолжить."));
        tapText(dialog, activity.getString(R.string.btn_pay));
        // The bank does not charge: the rating screen opens with the order unpaid.
        RatingController rating = waitForScreen(RatingController.class);
        assertEquals(1, rating.getArgs().getInt("RESULT"));
        assertEquals(22, api().checkOrderState(token).toBlocking().first().body().getResult());
        assertTrue(App.getDaoSession().getLeaseDao().loadAll().isEmpty());
    }

    @Test
    public void job17_aDebtFoundDuringAReservationIsOfferedAndStaysUnpaid() throws Exception {
        user();
        api().signContract(token).toBlocking().first();
        tripThroughTheApi(token, 101, "t1", KIA);
        // A reservation made on another device: the app restores it and checks the current order's debts.
        api().makeReservation(token, 102, "t1", HERE.getLatitude(), HERE.getLongitude()).toBlocking().first();
        launch();
        MainController main = waitForScreen(MainController.class);
        View dialog = view(main, R.id.dialog);
        waitUntil("the debt dialog", () -> texts(dialog).contains(activity.getString(R.string.title_pay_order)));
        tapText(dialog, activity.getString(R.string.btn_pay));
        waitUntil("the unpaid answer", () -> texts(dialog).contains(activity.getString(R.string.title_pay_not_lease)));
        assertEquals(1, (int) field(main, "mStatus"));
    }

    @Test
    public void job18_aCompensationClaimIsShownPaidUnpaidAndRead() throws Exception {
        // The next renter signs up on their own phone; the user makes a trip in the Arkana by the kilometre (0 km: nothing owed).
        String next = signedInUser("9167654321");
        String driver = user();
        tripThroughTheApi(driver, 104, "t5", new LatLng(55.7440, 37.6330));
        // Then the next renter books that car, cancels and reports damage: the claim goes to the user.
        RestService api = api();
        String order = api.makeReservation(next, 104, "t4", HERE.getLatitude(), HERE.getLongitude()).toBlocking().first().body().getLease().getID();
        api.cancelLease(next, order).toBlocking().first();
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", "damage.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        assertEquals(1, api.savePhotoDamageCar(next, order, true, photo).toBlocking().first().body().getResult());

        launch();
        ClaimController claim = waitForScreen(ClaimController.class);
        assertTrue(screenText(), screenText().contains("15"));
        claim.getView().findViewById(R.id.btn_pay).performClick();
        View dialog = claim.getView().findViewById(R.id.dialog);
        waitUntil("the unpaid answer", () -> texts(dialog).contains("не оплачена"));
        tapText(dialog, activity.getString(R.string.btn_plain));

        // Leaving an unread claim asks to confirm; confirming marks it read.
        Toolbar toolbar = claim.getView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        idle(300);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitForScreen(MainController.class);
        waitUntil("the claim read", () -> api.checkOrderState(driver).toBlocking().first().body().getDateRead() != null);
    }

    @Test
    public void job19_theRadarFindsAndBooksACarThenFinishes() throws Exception {
        MainController main = startOnMap();
        view(main, R.id.img_btn_radar).performClick();
        idle(1500);
        View sheet = view(main, R.id.sheet_radar);
        // The stored times (search 55, cancel 45 minutes) come back as the nearest slider times not above them.
        assertEquals("54 мин", ((TextView) sheet.findViewById(R.id.time_search)).getText().toString());
        assertEquals("45 мин", ((TextView) sheet.findViewById(R.id.time_cancel)).getText().toString());
        sheet.findViewById(R.id.btn_create_radar).performClick();
        // Created and searching: the server books the nearest car inside the circle.
        waitUntil("the radar searching", () -> api().isExistsRadar(token).toBlocking().first().body().IsExists
                && api().checkLease(token).toBlocking().first().body().getResult() == 0);

        // On the next start the app learns the radar booked a car, shows it and finishes the radar.
        activityController.pause().stop().destroy();
        MainController next = launchToMap();
        View dialog = view(next, R.id.dialog);
        waitUntil("the booked dialog", () -> texts(dialog).contains("Забронирован"));
        tapText(dialog, activity.getString(R.string.btn_fine));
        waitUntil("the reservation", () -> (int) field(next, "mStatus") == 1);
        assertEquals(false, api().isExistsRadar(token).toBlocking().first().body().IsExists);
    }

    @Test
    public void job19_anActiveRadarIsClosedFromItsSheet() throws Exception {
        MainController main = startOnMap();
        view(main, R.id.img_btn_radar).performClick();
        idle(1500);
        View sheet = view(main, R.id.sheet_radar);
        // "Notify me" only: the radar keeps looking and books nothing.
        sheet.findViewById(R.id.txt_notification).performClick();
        sheet.findViewById(R.id.btn_create_radar).performClick();
        waitUntil("the radar on", () -> api().isExistsRadar(token).toBlocking().first().body().IsExists);
        TextView label = (TextView) view(main, R.id.txt_radar);
        waitUntil("the app showing the search", () -> activity.getString(R.string.text_search_radar).equals(label.getText().toString()));
        view(main, R.id.img_btn_radar).performClick();
        idle(1500);
        sheet.findViewById(R.id.btn_create_radar).performClick();
        waitUntil("the radar off", () -> !api().isExistsRadar(token).toBlocking().first().body().IsExists);
        assertEquals(1, api().checkLease(token).toBlocking().first().body().getResult());
    }
}
