/*
 * Drives the app's side menu end to end under Robolectric. Each test first prepares an account,
 * and sometimes its data, through the REST API and the inherited helpers. It then launches the
 * activity, opens a drawer item and works the Conductor screen that comes up by clicking views and
 * setting texts. Every helper that reads or clicks looks only inside the top controller's view, so
 * it relies on waitForScreen having put the expected controller on top first. Results are checked
 * against what is shown, what preferences or the local database hold, and how often the server saw
 * each request.
 */
package ru.melvono.cars7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.io.File;
import java.io.FileOutputStream;

import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.data.storage.database.Notification;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.menu.CharityController;
import ru.melvono.cars7.ui.controllers.menu.CorporateController;
import ru.melvono.cars7.ui.controllers.menu.MenuFreeTripsController;
import ru.melvono.cars7.ui.controllers.menu.MenuInsuranceController;
import ru.melvono.cars7.ui.controllers.menu.MenuMyTripsController;
import ru.melvono.cars7.ui.controllers.menu.MenuPaymentController;
import ru.melvono.cars7.ui.controllers.menu.PasswordController;
import ru.melvono.cars7.ui.controllers.menu.ProfileController;
import ru.melvono.cars7.ui.controllers.menu.TripController;
import ru.melvono.cars7.utils.App;

/** Jobs 31–41: the side menu, from the start (a signed-in user on the map) through the drawer. */
public class MenuJobsTest extends AppTestBase {
    /**
     * Phone digits of the account most tests run as; the profile test also looks up this account's
     * server record by them.
     */
    static final String PHONE = "9161234567";

    /** On the map once its drawer is filled, opens the drawer and taps the item with the given id (the header for navigation_view). */
    <T extends Controller> T open(int itemId, Class<T> type) {
        // Starts the activity, so open can run only once per test; later visits to the drawer go
        // through open2.
        launch();
        waitForScreen(MainController.class);
        // A click listener on the support item is taken as the sign that the drawer's items are
        // wired; clicking an item before that could reach a view with nothing attached.
        waitUntil("the drawer", () -> activity.findViewById(R.id.nav_support).hasOnClickListeners());
        activity.findViewById(R.id.btn_menu).performClick();
        // Gives the drawer 300 ms of main-looper time to open before an item inside it is clicked.
        idle(300);
        // The navigation_view id stands for the drawer's first header view, which the tests use to
        // reach the profile; any other id is looked up directly in the activity.
        View item = itemId == R.id.navigation_view
                ? ((NavigationView) activity.findViewById(itemId)).getHeaderView(0) : activity.findViewById(itemId);
        item.performClick();
        // Returns the controller once it is on top, so the view helpers below resolve ids on that
        // screen.
        return waitForScreen(type);
    }

    View view(int id) {
        // Lookups stay inside the top controller's view, so an id used on several screens resolves
        // to the visible one; getView() is null while that controller is detached, and the call
        // then throws.
        return top().getView().findViewById(id);
    }

    String text(int id) {
        // EditText is a TextView too, so this also reads input fields, as the length checks on
        // et_promo_code do.
        return ((TextView) view(id)).getText().toString();
    }

    void tap(int id) {
        view(id).performClick();
        // The 100 ms idle lets work the click posts to the main looper run before the next step.
        idle(100);
    }

    void type(int id, String text) {
        ((EditText) view(id)).setText(text);
        // setText fires the field's text watchers, and the idle lets whatever they post run; the
        // PIN screen, for one, is never confirmed with a tap, only typed into.
        idle(100);
    }

    /** The texts shown on the top screen. */
    String shown() {
        // texts is inherited and joins the texts under a view, so callers match substrings of the
        // whole screen.
        return texts(top().getView());
    }

    /** Taps the visible view on the top screen that shows this text (a dialog's button, a row). */
    void tapText(String text) {
        View found = find(top().getView(), text);
        // The error lists everything shown, so a missing label is visible in the failure message.
        if (found == null) throw new AssertionError("no \"" + text + "\" on " + shown());
        found.performClick();
        idle(100);
    }

    /**
     * Depth-first search in child order that returns the first view whose full text equals the
     * argument; substrings do not match, and GONE or INVISIBLE views are skipped together with
     * their whole subtree.
     */
    static View find(View view, String text) {
        // Only the visibility flag counts, not whether the view lies inside the visible area of
        // its parent.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        // Null means no match; find itself never throws, and callers turn null into their own
        // failure.
        return null;
    }

    void waitShown(String text) {
        // getView() is checked first because shown() would pass a null view to texts while the top
        // controller is detached.
        waitUntil("\"" + text + "\"", () -> top().getView() != null && shown().contains(text));
    }

    RecyclerView list(int id) {
        // Throws ClassCastException if the id is not a RecyclerView.
        return (RecyclerView) view(id);
    }

    /** The row of a list that shows the text, laid out. */
    View row(int listId, String text) {
        RecyclerView list = list(listId);
        // Only laid-out children are searched, not all adapter items, so a row scrolled out of
        // view is reported as missing.
        for (int i = 0; i < list.getChildCount(); i++) if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row \"" + text + "\" in " + shown());
    }

    /** The user this test runs as, signed in on this device, after the given users (signed in through the API) did their part. */
    String user(String phone) throws Exception {
        // Delegates to the inherited signedInUser; tests keep the returned token for direct API
        // calls.
        return signedInUser(phone);
    }

    void signInAs(String token) {
        // Puts a token into preferences; the inviteFriends test uses it to sign the first user
        // back in after others were signed in through signedInUser.
        new PreferencesManager(RuntimeEnvironment.getApplication()).saveApiToken(token);
    }

    // ---------------------------------------------------------------- 31

    @Test
    public void inviteFriendsShowsTheCountsAndSharesThePromoCode() throws Exception {
        // Token of the main user; the screen and the API calls below run as this user.
        String token = user(PHONE);
        // The user's own promo code, read through the API so the screen and the share text can be
        // compared with it.
        String code = api().getLesseeInfo(token).toBlocking().first().body().getPromoCode();
        String friend = signedInUser("9160000001");
        // Zero is the result code this test expects when a promo code is accepted.
        assertEquals(0, api().sendPromoCode(friend, code).toBlocking().first().body().getResult());
        // A second friend enters the code and makes two trips: the bonus comes once, after the first.
        String traveller = signedInUser("9160000002");
        assertEquals(0, api().sendPromoCode(traveller, code).toBlocking().first().body().getResult());
        // Two trips by the same friend; the screen must still count that friend once for trips and
        // give a single 300 bonus.
        tripThroughTheApi(traveller, 101, "t1", HERE);
        tripThroughTheApi(traveller, 101, "t1", HERE);
        // signedInUser for the two friends left the last of them signed in, so the first user's
        // token is restored before launch.
        signInAs(token);

        open(R.id.nav_free_trips, MenuFreeTripsController.class);
        // Both friends entered the code, so the friend count is 2, while only one of them rode, so
        // the count below is 1.
        waitUntil("friend count", () -> text(R.id.count_friend).equals("2"));
        assertEquals("1", text(R.id.count_create_order));
        assertEquals("300", text(R.id.txt_bonus));
        assertEquals(code, text(R.id.txt_promo_code));
        assertTrue(text(R.id.text_bottom), text(R.id.text_bottom).startsWith("За каждого друга вы получите 300 бонусов,"));

        tap(R.id.btn_share);
        // Robolectric records started activities; the share goes out as a chooser whose
        // EXTRA_INTENT carries the actual ACTION_SEND intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("промокодом " + code));
    }

    // ---------------------------------------------------------------- 32, 33

    @Test
    public void paymentListsCardsAddsABillByInnSwitchesAndDeletes() throws Exception {
        // The token is not kept here; token() later reads the signed-in user's token from
        // preferences.
        user(PHONE);
        open(R.id.nav_payment, MenuPaymentController.class);
        // The account starts with one bound card, shown by its last four digits.
        waitShown("Карта •••• 1111");

        // The INN dialog reuses the et_promo_code field of the promo-code dialog.
        tap(R.id.btn_add_inn);
        type(R.id.et_promo_code, "7701234567");
        tap(R.id.btn_add);
        // A bill shows the last four digits of its INN: 7701234567 becomes "•••• 4567".
        waitShown("Счёт ИНН •••• 4567");
        // Adding the bill makes it the active way to pay and clears the mark on the card.
        idle(500);
        assertTrue(checked("Счёт ИНН •••• 4567"));
        assertFalse(checked("Карта •••• 1111"));

        // Tapping the card's row makes it active again; the wait checks the mark moved off the
        // bill.
        row(R.id.list_card, "Карта •••• 1111").performClick();
        waitUntil("the card active", () -> checked("Карта •••• 1111") && !checked("Счёт ИНН •••• 4567"));

        ((ViewGroup) row(R.id.list_card, "Счёт ИНН •••• 4567")).getChildAt(3).performClick();
        // The click above hits the bill row's fourth child, which acts as its delete control; the
        // wait and the API call then check the bill is gone from both the screen and the server.
        waitUntil("the bill deleted", () -> !shown().contains("Счёт ИНН"));
        assertEquals(0, api().getBindings(token()).toBlocking().first().body().getBills().size());

        // Adding a card goes to the bank's page, which declines (the page sends the browser on to the
        // failure address): back on the list, nothing new is bound.
        tap(R.id.btn_add_card);
        // CardController is written with its full name because it is not imported.
        Controller card = waitForScreen(ru.melvono.cars7.ui.controllers.login.CardController.class);
        android.webkit.WebView web = card.getView().findViewById(R.id.web_view);
        // The WebView gets a URL from the app before anything can be checked.
        waitUntil("the bank page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Robolectric's WebView neither loads nor runs the page, so the test fetches the same URL
        // itself to read where the page would send the browser.
        String page = new String(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // Captures the single-quoted URL passed to location.replace in the page's script.
        java.util.regex.Matcher next = java.util.regex.Pattern.compile("location.replace\\('([^']+)'\\)").matcher(page);
        assertTrue(next.find());
        // Hands that URL to the app's own WebViewClient as if the browser were navigating; true
        // means the client took over instead of letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next.group(1)));
        waitForScreen(MenuPaymentController.class);
        waitShown("Карта •••• 1111");
        // Still exactly one binding, the card the account started with.
        assertEquals(1, api().getBindings(token()).toBlocking().first().body().getBindings().size());
    }

    String token() {
        // Reads whatever token is in preferences now, that is the signed-in user, unlike the value
        // user() returned earlier.
        return new PreferencesManager(RuntimeEnvironment.getApplication()).getToken();
    }

    /** Whether the payment row with this title shows the active mark. */
    boolean checked(String title) {
        // Lets pending list updates bind before the mark is read.
        idle(50);
        // Child index 2 of a payment row is the active mark, so this depends on the row layout's
        // child order; row throws if no laid-out row shows the title.
        return ((ViewGroup) row(R.id.list_card, title)).getChildAt(2).getVisibility() == View.VISIBLE;
    }

    /**
     * Runs as another phone's account.
     */
    @Test
    public void billAnswersOfTheServerAndTheInnLength() throws Exception {
        user("9167654321");
        open(R.id.nav_payment, MenuPaymentController.class);
        waitShown("Карта •••• 1111");
        tap(R.id.btn_add_inn);
        // Nine digits: tapping add at this length sends nothing to the server.
        type(R.id.et_promo_code, "770123456");
        tap(R.id.btn_add);
        type(R.id.et_promo_code, "7701234567890");
        // Thirteen digits typed, twelve kept: the field caps an INN at 12 characters.
        assertEquals("770123456789", text(R.id.et_promo_code));
        // No AddBill request at all, so the nine-digit attempt above was never sent.
        assertEquals(0, server.hits("POST v5/mobile/binding/AddBill"));

        // Each INN paired with the message the app must show for the server's answer to it.
        String[][] answers = {
                {"7700000000", "Введен не правильный ИНН или вы не являетесь поверенным у этой организации."},
                {"7709876543", "Действие аккаунта выбранной организации, сейчас приостановлено. Пожалуйста, выберите другой способ оплаты."},
                {"7701234567", "Организация ИНН 7701234567, исключила вас из списка провороненных лиц. Пожалуйста, выберите другой способ оплаты."}};
        for (String[] answer : answers) {
            tap(R.id.btn_add_inn);
            type(R.id.et_promo_code, answer[0]);
            tap(R.id.btn_add);
            waitShown(answer[1]);
            // Each message is closed through its btn_plain button before the next round.
            tapText(activity.getString(R.string.btn_plain));
            idle(500);
        }
        // None of the refused INNs became a bill.
        assertFalse(shown().contains("Счёт ИНН"));
    }

    @Test
    public void promoCodeOfFiveLettersGivesACertificate() throws Exception {
        user(PHONE);
        open(R.id.nav_payment, MenuPaymentController.class);
        // The adapter is set only once certificates are loaded, so the count is read after that.
        waitUntil("certificates", () -> list(R.id.list_certification).getAdapter() != null);
        int before = list(R.id.list_certification).getAdapter().getItemCount();

        tap(R.id.btn_add_code);
        // Four letters: tapping add at this length sends nothing.
        type(R.id.et_promo_code, "star");
        tap(R.id.btn_add);
        type(R.id.et_promo_code, "starts");
        // The field keeps five letters: "starts" becomes "start".
        assertEquals("start", text(R.id.et_promo_code));
        tap(R.id.btn_add);
        waitShown("В течение 14 дней арендуйте автомобиль и получите скидку 10% на свою первую поездку.");
        // A single SendPromoCode request shows the four-letter attempt was not sent.
        assertEquals(1, server.hits("GET mobile/SendPromoCode"));
        // Accepting the offer in the dialog, through its btn_add_kupon button, adds the
        // certificate.
        tapText(activity.getString(R.string.btn_add_kupon));
        // The list grows by exactly one, compared with the count taken before.
        waitUntil("the certificate", () -> list(R.id.list_certification).getAdapter().getItemCount() == before + 1);
        assertEquals(1, api().getCertifications(token()).toBlocking().first().body().getList().size());
    }

    @Test
    public void aRejectedPromoCodeShowsTheFailure() throws Exception {
        user(PHONE);
        open(R.id.nav_payment, MenuPaymentController.class);
        tap(R.id.btn_add_code);
        // A code the server refuses; the screen must show the text_failure_code message.
        type(R.id.et_promo_code, "zzzzz");
        tap(R.id.btn_add);
        waitShown(activity.getString(R.string.text_failure_code));
    }

    // ---------------------------------------------------------------- 34

    @Test
    public void tripHistoryIsPagedFromPageOneAndATripShowsItsTrack() throws Exception {
        String token = user(PHONE);
        RestService api = api();
        // Eleven reservations, each cancelled at once: ten on one car and tariff, the eleventh on
        // another, which the newest-first list shows at position 0.
        for (int i = 0; i < 11; i++) {
            // The last, shown first, on the blue Arkana.
            String order = api.makeReservation(token, i < 10 ? 101 : 104, i < 10 ? "t1" : "t4", 55.75, 37.62).toBlocking().first().body().getLease().getID();
            api.cancelLease(token, order).toBlocking().first();
        }
        open(R.id.nav_my_trips, MenuMyTripsController.class);
        RecyclerView trips = list(R.id.list_trips);
        // The first page holds ten trips, one fewer than exist.
        waitUntil("the first page", () -> trips.getAdapter().getItemCount() == 10);
        // Scrolling to the last loaded row triggers the next page; two GetAllTrips hits mean pages
        // one and two, and eleven items in total.
        trips.scrollToPosition(9);
        waitUntil("the second page", () -> trips.getAdapter().getItemCount() == 11 && server.hits("GET v3/lease/GetAllTrips") == 2);
        idle(500);
        // With trips present, the empty-state text stays hidden.
        assertEquals(View.GONE, view(R.id.txt_not_trips).getVisibility());

        trips.scrollToPosition(0);
        // After scrolling back, the holder at position 0 exists only once it is laid out again.
        waitUntil("the first trip laid out", () -> trips.findViewHolderForAdapterPosition(0) != null);
        trips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_trip).performClick();
        waitForScreen(TripController.class);
        // getCreatedFromResId ties the shown picture to its drawable resource, so the newest
        // trip's car picture is checked exactly.
        assertEquals(R.drawable.renault_arcana_blue, shadowOf(((android.widget.ImageView) view(R.id.image_car)).getDrawable()).getCreatedFromResId());
        // The map arrives through a callback, so an AtomicReference carries it into the polling
        // lambda below.
        java.util.concurrent.atomic.AtomicReference<com.mapbox.mapboxsdk.maps.MapboxMap> map = new java.util.concurrent.atomic.AtomicReference<>();
        ((com.mapbox.mapboxsdk.maps.MapView) view(R.id.map)).getMapAsync(map::set);
        // The track counts as drawn once some LineLayer's source holds features; every line
        // layer's source is cast to GeoJsonSource.
        waitUntil("the track on the map", () -> {
            com.mapbox.mapboxsdk.maps.Style style = map.get() == null ? null : map.get().getStyle();
            if (style == null) return false;
            for (com.mapbox.mapboxsdk.style.layers.Layer layer : style.getLayers())
                if (layer instanceof com.mapbox.mapboxsdk.style.layers.LineLayer
                        && !((com.mapbox.mapboxsdk.style.sources.GeoJsonSource) style.getSource(layer.getSourceId())).querySourceFeatures(null).isEmpty())
                    return true;
            return false;
        });
        // The track was requested once, for the opened trip only.
        assertEquals(1, server.hits("GET mobileclient/GetTrekTrip"));
    }

    // ---------------------------------------------------------------- 35, 36

    @Test
    public void profileChangesAndConfirmsTheEmailAndSetsAPickedPhoto() throws Exception {
        user(PHONE);
        open(R.id.navigation_view, ProfileController.class);
        // The account's e-mail arrives from the server unconfirmed, as the status text shows.
        waitUntil("the e-mail", () -> text(R.id.txt_email).equals("ivan@example.com"));
        assertEquals("Не подтвержден отправить повторно", text(R.id.txt_status_confirm));

        tap(R.id.edit_email);
        idle(500);
        ((EditText) view(R.id.container_change_email).findViewById(R.id.edit_text)).setText("petr@example.com");
        // btn_next inside the change-email container submits the new address.
        view(R.id.container_change_email).findViewById(R.id.btn_next).performClick();
        waitUntil("the new e-mail", () -> text(R.id.txt_email).equals("petr@example.com"));

        // The status text is Spanned; its first ClickableSpan is the resend link, clicked here
        // directly since Robolectric does not route touches to spans.
        android.text.Spanned status = (android.text.Spanned) ((TextView) view(R.id.txt_status_confirm)).getText();
        status.getSpans(0, status.length(), android.text.style.ClickableSpan.class)[0].onClick(view(R.id.txt_status_confirm));
        // Right after resending, the status shows a countdown starting at 05:00.
        assertEquals("Не подтвержден 05:00", text(R.id.txt_status_confirm));
        waitUntil("the confirmation mail", () -> server.hits("GET mobile/ConfirmEmailUser") == 1);

        // The photo: picked from the gallery (a JPEG file this test writes as the picker's answer).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage permission was granted just above, so the photo sheet can open the picker
        // without a permission dialog.
        tap(R.id.image_user);
        idle(500);
        sheet().findViewById(R.id.btn_gallery).performClick();
        idle(300);
        // getNextStartedActivityForResult yields the request that receiveResult below must answer.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // Answers the picker with a file URI to the test's JPEG, as if the user had picked it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg())));
        // The photo counts as set once it was uploaded once and the edit icon is visible.
        waitUntil("the photo", () -> server.hits("POST mobile/SetPhoto") == 1 && view(R.id.edit_icon).getVisibility() == View.VISIBLE);

        // The user follows the link of the mail; the profile, opened again, shows the e-mail confirmed.
        String link = server.baseUrl() + "mobile/ConfirmEmailLink?key=" + serverUser(PHONE, "emailKey");
        // Opening the link does what following it in the mail would; the response body is not
        // needed.
        new java.net.URL(link).openStream().close();
        activity.onBackPressed();
        waitForScreen(MainController.class);
        // The activity is already running, so open2 reopens the drawer without launching again.
        open2(R.id.navigation_view, ProfileController.class);
        waitUntil("confirmed", () -> text(R.id.txt_status_confirm).equals(activity.getString(R.string.confirm_email)));
        assertEquals("petr@example.com", text(R.id.txt_email));

        // The system brings a sheet back through its empty constructor, without the screen that opened it: it closes.
        ru.melvono.cars7.ui.bottom_sheet.BottomSheetPhoto restored = new ru.melvono.cars7.ui.bottom_sheet.BottomSheetPhoto();
        // An empty Bundle, as the system would restore it, without the caller that normally set
        // the sheet up.
        restored.setArguments(new android.os.Bundle());
        restored.show(activity.getSupportFragmentManager(), null);
        idle(500);
        // The wait passes once no BottomSheetPhoto is left in the fragment manager.
        waitUntil("the restored sheet closed", () -> activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ru.melvono.cars7.ui.bottom_sheet.BottomSheetPhoto));
    }

    /** Test-only: a field of the stand-in server's user (what the server mailed, for one). */
    Object serverUser(String phone, String field) throws Exception {
        // digits is a private static method of the server class, called with a null receiver to
        // turn the phone into the key of its users map.
        java.lang.reflect.Method digits = server.StandInServer.class.getDeclaredMethod("digits", String.class);
        digits.setAccessible(true);
        java.lang.reflect.Field users = server.StandInServer.class.getDeclaredField("users");
        users.setAccessible(true);
        // Null if no user has those digits, and the field lookup below then throws.
        Object user = ((java.util.Map<?, ?>) users.get(server)).get(digits.invoke(null, phone));
        // getDeclaredField finds only fields declared on the user's own class, not inherited ones.
        java.lang.reflect.Field value = user.getClass().getDeclaredField(field);
        value.setAccessible(true);
        // The read happens under the server object's monitor, so it cannot interleave with code
        // holding that monitor.
        synchronized (server) {
            return value.get(user);
        }
    }

    /** The view of the bottom sheet on top. */
    View sheet() {
        // Returns the decor view of the first DialogFragment in the fragment manager; getDialog is
        // null for one already dismissed, and the chain then throws.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof androidx.fragment.app.DialogFragment)
                return ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
        throw new AssertionError("no sheet");
    }

    File jpeg() throws Exception {
        // Always the same path in the cache directory, overwritten on each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 64 by 48 bitmap filled with one colour and saved as JPEG at quality 90: a small real
        // image file.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Waits until the pushed screen has slid in (the one below it has left), as a person waits before typing. */
    <T extends Controller> T pushed(Class<T> type) {
        T shown = waitForScreen(type);
        // The entry second from the top of the back stack is the screen below; once it is detached
        // the push has finished; with fewer than two entries the index is -1 and get throws.
        waitUntil("the push", () -> !router().getBackstack().get(router().getBackstackSize() - 2).controller().isAttached());
        return shown;
    }

    boolean on(int switchId) {
        // Throws ClassCastException if the id is not a CompoundButton.
        return ((CompoundButton) view(switchId)).isChecked();
    }

    /** A device whose fingerprint is enrolled (or not). */
    void fingerprint(boolean enrolled) {
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(enrolled);
    }

    /**
     * Fingerprint enrolled, so saving a PIN goes on to offer the fingerprint.
     */
    @Test
    public void pinAndFingerprintAreSetAndRemovedFromTheProfile() throws Exception {
        fingerprint(true);
        user(PHONE);
        open(R.id.navigation_view, ProfileController.class);
        // Turning on the PIN switch pushes the PIN screen.
        tap(R.id.switch_password);
        pushed(PasswordController.class);
        // The first four digits enter the PIN; the 300 ms idle lets the screen move to the
        // confirmation step before the same digits are typed again.
        type(R.id.et_pass, "1234");
        idle(300);
        type(R.id.et_pass, "1234");
        // Saved: the app offers the fingerprint, the finger is accepted.
        waitUntil("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // Accepts the current prompt as if the finger matched.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitForScreen(ProfileController.class);
        waitUntil("PIN and fingerprint on", () -> on(R.id.switch_password) && on(R.id.switch_biometric));
        // The PIN was saved on the server exactly once.
        assertEquals(1, server.hits("GET v2/mobile/SavePassword"));

        // The fingerprint is turned off on the profile, the finger confirms it; then the PIN is removed.
        ShadowBiometricPrompt.reset();
        // With the earlier prompt cleared by reset just above, the wait below only passes once
        // tapping this switch has shown a new prompt.
        tap(R.id.switch_biometric);
        waitUntil("the fingerprint prompt", () -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // Read straight from preferences, since the switch state alone does not show what was
        // stored.
        waitUntil("fingerprint off", () -> !new PreferencesManager(RuntimeEnvironment.getApplication()).getBiometric());
        tap(R.id.switch_password);
        pushed(PasswordController.class);
        // Removing takes a single entry of the current PIN, with no confirmation step.
        type(R.id.et_pass, "1234");
        waitForScreen(ProfileController.class);
        // Removing the PIN turns both switches off.
        waitUntil("PIN and fingerprint off", () -> !on(R.id.switch_password) && !on(R.id.switch_biometric));
        assertEquals(1, server.hits("GET v2/mobile/RemovePassword"));
    }

    @Test
    public void pinRulesMismatchWrongPinAndNoEnrolledFingerprint() throws Exception {
        // No fingerprint enrolled on the device.
        fingerprint(false);
        user(PHONE);
        open(R.id.navigation_view, ProfileController.class);
        // Fingerprint without a PIN asks for a PIN first; the confirmation must match.
        tap(R.id.switch_biometric);
        pushed(PasswordController.class);
        type(R.id.et_pass, "1234");
        idle(300);
        type(R.id.et_pass, "4321");
        // A different confirmation is refused with the mismatch title.
        waitUntil("mismatch", () -> text(R.id.title_password).equals("Пароли не совпадают"));
        // The 1.5 s idle lets the mismatch message run its course before the next entry.
        idle(1500);
        // One more entry is enough after the mismatch: the first PIN is kept and only the
        // confirmation is typed again.
        type(R.id.et_pass, "1234");
        waitForScreen(ProfileController.class);
        // The PIN is on; the fingerprint stays off because the device has none enrolled.
        waitUntil("PIN on", () -> on(R.id.switch_password) && !on(R.id.switch_biometric));

        // No fingerprint enrolled: the app sends the user to the device settings.
        tap(R.id.switch_biometric);
        waitShown("Пожалуйста, выполните настройку идентификатора отпечатка пальцев в настройках вашего устройства.");
        // The switch does not stay on while the device asks to be set up.
        assertFalse(on(R.id.switch_biometric));

        // Removing with a wrong PIN three times closes the screen; the PIN stays.
        tapText(activity.getString(R.string.btn_settings_later));
        // The idle lets the dialog close before the PIN switch is tapped.
        idle(500);
        tap(R.id.switch_password);
        pushed(PasswordController.class);
        for (int i = 0; i < 3; i++) {
            type(R.id.et_pass, "9999");
            // The third wrong PIN closes the screen, so the wait also accepts another screen on
            // top; otherwise text() would look for title_password on the profile and throw.
            waitUntil("wrong PIN", () -> !(top() instanceof PasswordController) || text(R.id.title_password).equals("Неверный пароль"));
            idle(1500);
        }
        waitForScreen(ProfileController.class);
        // The PIN switch is still on, and the server saw no removal.
        assertTrue(on(R.id.switch_password));
        assertEquals(0, server.hits("GET v2/mobile/RemovePassword"));

        // Those failures are not unlock failures: the next start asks for the PIN with no lockout.
        activityController.pause().stop().destroy();
        // Launches a fresh activity after the old one was destroyed above.
        launch();
        waitForScreen(PasswordController.class);
        // An empty txt_time means the PIN screen shows no lockout countdown.
        assertEquals("", text(R.id.txt_time));
    }

    // ---------------------------------------------------------------- 37, 38

    @Test
    public void charityPercentIsSentOnLeaving() throws Exception {
        user(PHONE);
        open(R.id.nav_charity, CharityController.class);
        // The segmented control that picks the charity percent.
        ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup group = (ru.melvono.cars7.ui.custom_views.segment_view.SegmentedButtonGroup) view(R.id.count_charity);
        // The third button, at index 2, stands for 10%, as the text below shows.
        group.getButtons().get(2).performClick();
        idle(100);
        assertEquals("Взнос добавит 10% к стоимости.", text(R.id.txt_percent));
        activity.onBackPressed();
        waitForScreen(MainController.class);
        // The percent reaches preferences only after leaving the screen.
        waitUntil("the percent stored", () -> new PreferencesManager(RuntimeEnvironment.getApplication()).getCharityPercent() == 10);

        open2(R.id.nav_charity, CharityController.class);
        assertEquals("Взнос добавит 10% к стоимости.", text(R.id.txt_percent));
        // btn_around picks rounding up instead of a percent.
        tap(R.id.btn_around);
        assertEquals("Взнос округлит стоимость\nдо следующих 100у.", text(R.id.txt_percent));
        activity.onBackPressed();
        // Rounding up is stored as -1 in place of a percent.
        waitUntil("round up stored", () -> new PreferencesManager(RuntimeEnvironment.getApplication()).getCharityPercent() == -1);
    }

    /** Opens the drawer again from the map this test is already on. */
    <T extends Controller> T open2(int itemId, Class<T> type) {
        // Same steps as open, minus the launch and the wait for the drawer to be wired.
        waitForScreen(MainController.class);
        activity.findViewById(R.id.btn_menu).performClick();
        idle(300);
        (itemId == R.id.navigation_view ? ((NavigationView) activity.findViewById(itemId)).getHeaderView(0) : activity.findViewById(itemId)).performClick();
        return waitForScreen(type);
    }

    @Test
    public void corporateRequestIsSentOnce() throws Exception {
        user(PHONE);
        // The corporate entry is opened through txt_corporate rather than a nav_ item.
        open(R.id.txt_corporate, CorporateController.class);
        assertTrue(view(R.id.btn_share).isEnabled());
        tap(R.id.btn_share);
        // Today's date, formatted as the button's text is expected to show it.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        // After the request, the button is disabled, so it cannot be sent twice.
        waitUntil("request sent", () -> !view(R.id.btn_share).isEnabled());
        assertEquals("Заявка на подключение\nотправлена " + today, text(R.id.btn_share));
        // The server now marks the lessee as corporate.
        assertTrue(api().getLesseeInfo(token()).toBlocking().first().body().isCorporate());
    }

    // ---------------------------------------------------------------- 40, 41

    @Test
    public void insuranceOptionIsOpenedFromTheMenuAndSwitched() throws Exception {
        user(PHONE);
        open(R.id.nav_insurance, MenuInsuranceController.class);
        // The button label toggles between add_kasko and delete_kasko.
        assertEquals(activity.getString(R.string.add_kasko), text(R.id.btn_add));
        tap(R.id.btn_add);
        assertEquals(activity.getString(R.string.delete_kasko), text(R.id.btn_add));
        // The preference changes within the tap's 100 ms idle, with no wait for the server.
        assertTrue(new PreferencesManager(RuntimeEnvironment.getApplication()).getInsurance());
        tap(R.id.btn_add);
        assertEquals(activity.getString(R.string.add_kasko), text(R.id.btn_add));
        assertFalse(new PreferencesManager(RuntimeEnvironment.getApplication()).getInsurance());
        // The document link opens the insurance details screen.
        tap(R.id.document);
        waitForScreen(ru.melvono.cars7.ui.controllers.menu.InsuranceController.class);
    }

    @Test
    public void notificationsFeedIsLoadedStoredAndShown() throws Exception {
        user(PHONE);
        // The feed sits on the main screen, so no drawer item is opened.
        launch();
        waitForScreen(MainController.class);
        RecyclerView feed = activity.findViewById(R.id.list_notification);
        waitUntil("the feed", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);
        // The loaded item is also saved in the local database, not only shown.
        Notification stored = App.getDaoSession().getNotificationDao().loadAll().get(0);
        assertEquals("Регистрация", stored.getTitle());
        idle(500);
        assertTrue(find(feed, "Ваша регистрация подтверждена. Можно бронировать автомобили.") != null);

        // A text push in the foreground reloads the feed: only the new item is stored, and it comes first.
        java.util.Map<String, String> push = server.sendPush(PHONE, 3, "Новости", "Новые автомобили в парке.");
        org.robolectric.android.controller.ServiceController<ru.melvono.cars7.fcm.FireBaseMessagingService> service =
                org.robolectric.Robolectric.buildService(ru.melvono.cars7.fcm.FireBaseMessagingService.class).create();
        service.get().onMessageReceived(new com.google.firebase.messaging.RemoteMessage(push));
        // The service is destroyed once the message is handed over.
        service.destroy();
        waitUntil("the news in the feed", () -> feed.getAdapter().getItemCount() == 2);
        // Two stored items show the reload did not store the first item a second time.
        assertEquals(2, App.getDaoSession().getNotificationDao().loadAll().size());
        idle(500);
        // Position 0 holds the new item, so the newest comes first.
        assertEquals("Новости", ((TextView) find(feed.findViewHolderForAdapterPosition(0).itemView, "Новости")).getText().toString());
    }

    // ---------------------------------------------------------------- 39

    /** Taps the key of the bot keyboard with this name. */
    void key(String name) {
        // The key's name is on a TextView inside the row, so the row is looked up first.
        waitUntil("key " + name, () -> find(view(R.id.list_keyboard), name) != null);
        View row = find(view(R.id.list_keyboard), name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle(100);
    }

    /** Waits until the chat has a message containing the text, stored and shown in the list's visible area. */
    void waitChat(String text) {
        waitUntil("chat \"" + text + "\"", () -> App.getDaoSession().getMessageDao().loadAll().stream()
                .anyMatch(m -> m.getMessage() != null && m.getMessage().contains(text)));
        // Stored is not enough: the message must also sit on a laid-out row overlapping the list's
        // visible height.
        RecyclerView list = (RecyclerView) view(R.id.list_chat);
        waitUntil("\"" + text + "\" in the list", () -> java.util.stream.IntStream.range(0, list.getChildCount())
                .mapToObj(list::getChildAt).anyMatch(row -> row.getBottom() > 0 && row.getTop() < list.getHeight() && texts(row).contains(text)));
        // A short idle lets the row finish binding before the next step.
        idle(200);
    }

    /** Types into the chat's input field (beside the send button). */
    void typeMessage(String text) {
        ((EditText) ((View) view(R.id.send).getParent()).findViewById(R.id.message)).setText(text);
        idle(100);
    }

    @Test
    public void supportChatKeysCarNumberOperatorPollingAndLinkPreview() throws Exception {
        // A web page the operator links to.
        com.sun.net.httpserver.HttpServer web = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // A JDK HttpServer on a free port of the loopback address, serving the pages the
        // operator's links lead to.
        web.createContext("/", ex -> {
            // "/car" shows a picture.
            byte[] page = ("<html><head><title>Правила аренды</title></head><body>" + (ex.getRequestURI().getPath().equals("/car") ? "<img src=\"/car.png\">" : "…")
                    + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            // Sends the byte length as the content length, then writes the body and closes the
            // exchange.
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        web.start();
        // The try ensures the web server is stopped even when an assertion fails.
        try {
            user(PHONE);
            open(R.id.nav_support, ru.melvono.cars7.ui.controllers.menu.SupportController.class);
            key("Вопрос по автомобилю");
            // The greeting texts are shown once the first key is tapped.
            assertTrue(shown().contains("Привет✋"));
            assertTrue(shown().contains("Начнем? Выбери из списка интересующий вопрос:"));
            waitChat("Напишите госномер автомобиля.");
            typeMessage("А101АА");
            // The car number is sent as a plain message; the answer gives the car's address.
            tap(R.id.send);
            waitChat("Автомобиль А101АА стоит по адресу:");

            // Empty text is not sent; a question goes to the operator.
            key("Написать оператору");
            waitChat("Напишите свой вопрос:");
            // Sending with the field empty makes no SendMessageManager request.
            tap(R.id.send);
            assertEquals(0, server.hits("POST v3/chat/SendMessageManager"));
            typeMessage("Где оставить ключи?");
            tap(R.id.send);
            waitChat("Сообщение передано оператору.");
            assertEquals(1, server.hits("POST v3/chat/SendMessageManager"));

            // The operator's answers arrive by polling; their links get a preview, the first with a picture.
            String link = "http://127.0.0.1:" + web.getAddress().getPort();
            // The reply is only queued on the server; no push service runs here, so it reaches the
            // chat through polling.
            server.sendPush(PHONE, 10, "Поддержка", "Вот она: " + link + "/car");
            waitChat("Вот она:");
            // Preview of the /car page: its img tag gives the message an image URL.
            waitUntil("the picture", () -> App.getDaoSession().getMessageDao().loadAll().stream().anyMatch(m -> m.getImageUrl() != null));
            Thread.sleep(1000);
            server.sendPush(PHONE, 10, "Поддержка", "Ключи в машине. Подробнее: " + link + "/rules");
            waitChat("Ключи в машине.");
            // The /rules page has a title but no image, so its preview has a title and a null
            // image URL.
            waitUntil("the preview", () -> App.getDaoSession().getMessageDao().loadAll().stream()
                    .anyMatch(m -> "Правила аренды".equals(m.getTitleUrl()) && m.getImageUrl() == null));
            // The row with the picture, bound again to the one without (as on scrolling), hides it.
            RecyclerView chat = list(R.id.list_chat);
            // Position 1 is the message with the picture, as the visibility check below confirms;
            // binding position 0 into the same holder shows whether a reused row hides the image.
            RecyclerView.ViewHolder row = chat.findViewHolderForAdapterPosition(1);
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.image_url).getVisibility());
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) chat.getAdapter()).bindViewHolder(row, 0);
            assertEquals(View.GONE, row.itemView.findViewById(R.id.image_url).getVisibility());

            // Leaving the chat stops its polling.
            activity.onBackPressed();
            // Back on the map, with the chat screen gone.
            waitForScreen(MainController.class);
            // Gives polls started before leaving time to finish before the count is taken.
            idle(2000);
            Thread.sleep(500);
            int polls = server.hits("GET v3/chat/GetMessages");
            // Twenty seconds of looper time, plus some real time for background threads, in which
            // no further poll may arrive.
            for (int i = 0; i < 20; i++) {
                idle(1000);
                Thread.sleep(20);
            }
            assertEquals(polls, server.hits("GET v3/chat/GetMessages"));
        } finally {
            web.stop(0);
        }
    }

    @Test
    public void supportChatSendsAPhotoFromTheCamera() throws Exception {
        user(PHONE);
        open(R.id.nav_support, ru.melvono.cars7.ui.controllers.menu.SupportController.class);
        key("Как забронировать");
        // Camera and storage are granted so the sheet's camera button goes straight to the capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The clip button opens the attachment sheet.
        tap(R.id.clip);
        idle(500);
        sheet().findViewById(R.id.btn_camera).performClick();
        idle(300);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera is asked for through ACTION_IMAGE_CAPTURE with an output URI set by the app.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes its picture where the app asked.
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The file is rebuilt under the app's external DCIM directory from the URI's last path
        // segment, so this assumes that segment is the file's name.
        File shot = new File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DCIM), output.getLastPathSegment());
        // Plays the camera: copies the test JPEG to where the app expects the shot.
        java.nio.file.Files.copy(jpeg().toPath(), shot.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // No result data is passed, as a camera writing to EXTRA_OUTPUT returns none.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        // The picture is uploaded to the chat exactly once.
        waitUntil("the photo sent", () -> server.hits("POST v3/chat/SendFileManager") == 1);
    }
}
