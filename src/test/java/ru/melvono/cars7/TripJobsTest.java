/*
 * Drives the app's trip under Robolectric, from a booked car to the rating. Each test first moves
 * the server's order forward with RestService calls through a chain of helpers (booked,
 * inspecting, driving, parked, finished), each calling the one before it. It then launches the
 * activity and acts on the screens by clicking views, sliding buttons and waiting on conditions.
 * Checks read both the screen and the server: through the app's CheckLease request, or by
 * reflection into the server's orders and cars maps. The token and order fields set by booked feed
 * every later helper and check, so a stage helper must run before launch, lease or serverState.
 */
package ru.melvono.cars7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.data.storage.dto.OrderDto;
import ru.melvono.cars7.databinding.BottomSheetMoveBinding;
import ru.melvono.cars7.databinding.ControllerCameraBinding;
import ru.melvono.cars7.databinding.ControllerInspectionBinding;
import ru.melvono.cars7.databinding.ControllerMainBinding;
import ru.melvono.cars7.databinding.ControllerPhotoCarBinding;
import ru.melvono.cars7.databinding.ControllerPhotoDamageBinding;
import ru.melvono.cars7.databinding.ControllerRatingBinding;
import ru.melvono.cars7.ui.controllers.main.CameraController;
import ru.melvono.cars7.ui.controllers.main.DamageCameraController;
import ru.melvono.cars7.ui.controllers.main.InspectionController;
import ru.melvono.cars7.ui.controllers.main.PhotoCarController;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.main.RatingController;
import ru.melvono.cars7.ui.custom_views.buttons.SlideButton;

/**
 * Jobs 22–30, the trip: from the app's start with a booked car, through MainController, the
 * inspection, the trip, its finish, the end photos and the rating, against the stand-in server.
 */
public class TripJobsTest extends AppTestBase {

    /**
     * Passed to signedInUser; the same number is used by every test in the class.
     */
    private static final String PHONE = "9161234567";
    /**
     * Null until booked runs; every RestService call below sends it, so calling lease or any api
     * step before a stage helper sends a null token.
     */
    private String token;
    /**
     * The order id from the reservation, used as the key into the server's orders map by
     * serverState.
     */
    private String order;
    /** The car to book: 101 by default; 103 has fuel below the limit. */
    private int car = 101;

    /** Signs the user in and books the car on the per-minute tariff, as MakeReservation does for the app. */
    private void booked() throws Exception {
        // signedInUser returns the token that authorises every later request in the setup chain.
        token = signedInUser(PHONE);
        // toBlocking().first() holds this test thread until the first answer arrives, so the order
        // already exists on the server when the app is launched. The reservation is for whatever
        // car holds at this moment, which is why a test must set car before calling any stage
        // helper.
        OrderDto dto = api().makeReservation(token, car, "t1", 55.7575, 37.6105).toBlocking().first().body();
        // Result 0 is taken as success here and in every later step, so a failing reservation
        // stops the test at this line rather than later on a missing order.
        assertEquals(0, dto.getResult());
        order = dto.getOrderId();
    }

    /** Booked, the inspection started; with open, the lease signed and the doors opened (status 10). */
    private void inspecting(boolean open) throws Exception {
        booked();
        RestService api = api();
        // Each step asserts result 0, so a refused step stops the setup at that step instead of
        // leaving the order half-advanced.
        assertEquals(0, api.startInspection(token, order).toBlocking().first().body().getResult());
        // With open false the doors stay shut, leaving the screen at its first stage so a test can
        // open them through the screen or from outside it.
        if (open) {
            assertEquals(0, api.startLease(token, order).toBlocking().first().body().getResult());
            assertEquals(0, api.openDoor(token, order).toBlocking().first().body().getResult());
        }
    }

    /** Inspected and driving, doors open (status 2). */
    private void driving() throws Exception {
        inspecting(true);
        // Requires the inspecting(true) state built just above; the status this leaves (2) is what
        // the trip-sheet tests wait for.
        assertEquals(0, api().setStatusLease(token, order).toBlocking().first().body().getResult());
    }

    /** Driving, then parked with the doors locked (status 3). */
    private void parked() throws Exception {
        driving();
        assertEquals(0, api().closeDoor(token, order).toBlocking().first().body().getResult());
    }

    /** Parked, then finished (status 4, the end photos). */
    private void finished() throws Exception {
        parked();
        assertEquals(0, api().finishLease(token, order).toBlocking().first().body().getResult());
    }

    /** A field of the stand-in server's state for this test's order, or of its car ("car.name"). */
    private Object serverState(String name) throws Exception {
        // Reads the server's maps while holding the server object's monitor, so the read is
        // ordered with any server code that also synchronises on it while the app's requests run.
        synchronized (server) {
            // The order's record on the server, looked up by the id saved in booked.
            Object o = field(server, "orders", Map.class).get(order);
            // A plain name such as "cause" or "endPhotos" is read straight off the order record.
            if (!name.startsWith("car.")) return field(o, name, Object.class);
            // For "car.open": the order's integer car field, say 101, picks the record in the cars
            // map, and substring(4) strips "car." to leave "open".
            return field(field(server, "cars", Map.class).get(field(o, "car", Integer.class)), name.substring(4), Object.class);
        }
    }

    private static <T> T field(Object owner, String name, Class<T> type) throws Exception {
        // Class.cast lets null through and throws ClassCastException when the value is of another
        // type, so a wrong type fails here rather than at the caller.
        return type.cast(field(owner, name));
    }

    /** The order as the server holds it now (CheckLease, the app's own request). */
    private OrderDto lease() {
        // Uses the same request the app makes, so it reports what the app would see rather than
        // the raw server record.
        return api().checkLease(token).toBlocking().first().body();
    }

    /** Slides a slide button's handle to its far end and lets go. */
    private void slide(SlideButton button) {
        // The handle is taken to be the button's second child; the touch events go to it, not to
        // the button.
        View handle = button.getChildAt(1);
        // All three events share one timestamp; the move to x 100000 lies far past any screen
        // width, so the handle reaches the far end whatever the button's width.
        long t = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100_000, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100_000, 0, 0));
    }

    /** Taps the shown view whose text contains the label. */
    private void tap(String label) {
        // Searching from the decor view covers everything in the activity window, including
        // dialogs drawn inside it.
        View view = find(activity.getWindow().getDecorView(), label);
        // The failure message lists every text on screen, so a missing label shows what was there
        // instead.
        assertTrue("no \"" + label + "\" on screen: " + screenText(), view != null);
        // performClick runs the view's click handling directly, without synthesising a touch.
        view.performClick();
    }

    private boolean shows(String label) {
        return find(activity.getWindow().getDecorView(), label) != null;
    }

    private static View find(View view, String label) {
        // A view that is not VISIBLE hides its whole subtree, so hidden labels never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A substring match: a label also matches any longer text that contains it. Buttons are
        // TextViews, so their captions match too; a null text becomes "null" through
        // String.valueOf.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(label)) return view;
        if (view instanceof ViewGroup) {
            // Depth-first, children in order; the first match wins, so with duplicate labels the
            // earliest in view order is the one tapped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A controller's view binding (its private mBinding), to reach the views a person sees on it. */
    @SuppressWarnings("unchecked")
    private static <T> T binding(Object controller) {
        try {
            // getDeclaredField searches only the runtime class, not its superclasses, so an
            // mBinding declared in a parent class ends in the AssertionError below.
            java.lang.reflect.Field field = controller.getClass().getDeclaredField("mBinding");
            field.setAccessible(true);
            // Unchecked: T comes from the caller's target type, so a wrong binding class shows up
            // as a ClassCastException at the caller's assignment.
            return (T) field.get(controller);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the app's progress dialog (shown while a request is under way) is up. */
    private boolean waitingForTheServer() {
        // Runs pending work first, so a dialog shown or dismissed by posted work has settled
        // before the lookup.
        idle(100);
        return activity.getSupportFragmentManager().findFragmentByTag("progress_dialog") != null;
    }

    private ControllerMainBinding main() {
        // Resolves the current MainController on each call, so lambdas that call main() always see
        // the binding of the screen now on top, even after it was replaced.
        return binding(waitForScreen(MainController.class));
    }

    // ---------------------------------------------------------------- job 22

    @Test
    public void opensTheCarAndStartsTheInspection() throws Exception {
        booked();
        launch();
        // The timer text appears once the booking panel is filled in, which makes it a reliable
        // sign that the screen is ready for the slide.
        waitUntil("the reservation timer", () -> main().timeWait.getText().length() > 0);
        slide(main().bottomPanelOrder.topBtn);
        waitForScreen(InspectionController.class);
        // Status 10 is what inspecting(true) also reaches, so sliding the button starts the
        // inspection and signs the lease on the server.
        assertEquals(10, lease().getLease().getStatus());
        waitUntil("stage 0", () -> shows("Открыть двери"));
        tap("Открыть двери");
        waitUntil("the sign dialog", () -> shows(activity.getString(R.string.btn_sign_doc)));
        tap(activity.getString(R.string.btn_sign_doc));
        waitUntil("doors open, stage 1", () -> shows("Осмотрите салон"));
        // isOpen 1 confirms the signed dialog led to the doors actually being opened on the
        // server.
        assertEquals(1, lease().getIsOpen());
    }

    /** The 5 s poll of CheckStateInspection moves the screen on when the doors were opened another way. */
    @Test
    public void inspectionPollSeesDoorsOpenedElsewhere() throws Exception {
        // Doors closed, so the screen waits at its first stage.
        inspecting(false);
        launch();
        waitForScreen(InspectionController.class);
        waitUntil("stage 0", () -> shows("Открыть двери"));
        // Opened straight through the API, bypassing the screen.
        api().startLease(token, order).toBlocking().first();
        api().openDoor(token, order).toBlocking().first();
        // Right after the calls the screen has not moved on, which shows that only the poll below
        // can move it.
        assertFalse(shows("Осмотрите салон"));
        // Lets one full 5 s poll period pass on the app's clock.
        idle(5000);
        waitUntil("stage 1 by the poll", () -> shows("Осмотрите салон"));
    }

    // ---------------------------------------------------------------- job 23

    @Test
    public void photographsDamageOneAtATimeDuringTheInspection() throws Exception {
        inspecting(false);
        // Granted through the application shadow before launch, so the app's permission checks
        // pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        ControllerInspectionBinding screen = binding(waitForScreen(InspectionController.class));
        idle(500);
        assertEquals(View.VISIBLE, screen.btnTakePhoto.getVisibility());
        screen.btnTakePhoto.performClick();
        DamageCameraController camera = waitForScreen(DamageCameraController.class);
        ControllerPhotoDamageBinding cameraScreen = binding(camera);
        cameraScreen.btnCamera.performClick();
        // The done button appears after the first photo, so it marks that the first capture
        // finished.
        waitUntil("the first photo", () -> cameraScreen.btnDone.getVisibility() == View.VISIBLE);
        cameraScreen.btnCamera.performClick();
        // Two items in the photo list mean both captures were queued.
        waitUntil("the second photo", () -> cameraScreen.listPhoto.getAdapter().getItemCount() == 2);
        cameraScreen.btnDone.performClick();
        // Back on the inspection (a new view): the start button waits while the queue is uploaded photo by photo.
        InspectionController again = waitForScreen(InspectionController.class);
        // mAdapter stays null until the returned screen has finished setting itself up.
        waitUntil("the return to end", () -> field(again, "mAdapter") != null);
        ControllerInspectionBinding back = binding(again);
        // Read right after the return, while the queued uploads are still pending.
        assertFalse(back.btnTop.isEnabled());
        waitUntil("both photos uploaded", () -> back.btnTop.isEnabled());
        // Both uploads reached the server, and CheckLease reports the same two photo ids.
        assertEquals(2, ((List<?>) serverState("preCar")).size());
        assertEquals(2, lease().getLease().getIDPhotoPreCar().size());
    }

    /** A single photo taken earlier in the inspection is shown in place of the take-photo button. */
    @Test
    public void oneEarlierInspectionPhotoIsShown() throws Exception {
        inspecting(false);
        // A three-byte body in the "image" part is enough for the server to record one inspection
        // photo.
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", "image", RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("image/*")));
        assertEquals(0, api().sendPhotoInspection(token, order, photo).toBlocking().first().body().getResult());
        launch();
        ControllerInspectionBinding screen = binding(waitForScreen(InspectionController.class));
        // INVISIBLE, not GONE, so the button's space stays in the layout while the photo takes its
        // place.
        waitUntil("the earlier photo", () -> screen.btnTakePhoto.getVisibility() == View.INVISIBLE);
    }

    // ---------------------------------------------------------------- job 24

    @Test
    public void finishesTheInspectionAndStartsTheTrip() throws Exception {
        inspecting(true);
        launch();
        waitForScreen(InspectionController.class);
        waitUntil("stage 1", () -> shows("Завершить осмотр"));
        tap("Завершить осмотр");
        waitForScreen(MainController.class);
        // Status 2 means the trip started on the server, matching what driving() builds directly.
        assertEquals(2, lease().getLease().getStatus());
        // Both the visible sheet and its label are needed: the sheet can be visible before its
        // texts are filled in.
        waitUntil("the trip sheet", () -> main().sheetMove.getVisibility() == View.VISIBLE && shows("Минуты"));
    }

    /** Inspecting with the doors open, the user says what is missing: the inspection screen shows its checklist. */
    private ControllerInspectionBinding onTheChecklist() throws Exception {
        // Builds on inspecting(true), so the screen opens at the stage where the doors are already
        // open.
        inspecting(true);
        launch();
        ControllerInspectionBinding screen = binding(waitForScreen(InspectionController.class));
        waitUntil("stage 1", () -> shows("Хочу сообщить"));
        tap("Хочу сообщить");
        waitUntil("the checklist", () -> shows("чего не хватает"));
        return screen;
    }

    /** Ticking the СТС or ОСАГО box blocks the start and unlocks the refusal; the comment joins the causes. */
    @Test
    public void refusesTheCarOverMissingDocuments() throws Exception {
        ControllerInspectionBinding screen = onTheChecklist();
        // With nothing ticked the start button works and the refusal is locked.
        assertTrue(screen.btnTop.isEnabled());
        assertFalse(screen.btnBottom.isEnabled());
        screen.checkboxCtc.performClick();
        screen.checkboxFuelCard.performClick();
        // With two boxes ticked, one of them a blocking one, the start locks and the refusal
        // unlocks.
        assertFalse(screen.btnTop.isEnabled());
        assertTrue(screen.btnBottom.isEnabled());
        screen.checkboxCtc.performClick();
        // The fuel-card box is still ticked here, yet the start is enabled again, so that box
        // alone does not block it.
        assertTrue(screen.btnTop.isEnabled());
        assertFalse(screen.btnBottom.isEnabled());
        screen.checkboxOsago.performClick();
        // A direct performClick on the locked button must still not reach the server: no progress
        // dialog appears and the status stays 10.
        screen.btnTop.performClick();
        assertFalse(waitingForTheServer());
        assertEquals(10, lease().getLease().getStatus());

        screen.textOther.performClick();
        EditText comment = screen.bottomSheetComment.findViewById(R.id.et_comment);
        comment.setText("нет аптечки");
        // The Enter key is what commits the typed text into the text-other field.
        comment.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("нет аптечки", screen.textOther.getText().toString());
        screen.btnBottom.performClick();
        waitForScreen(MainController.class);
        // The refusal closes the lease, after which CheckLease answers result 1, as skipsTheRating
        // also checks once the order is closed.
        waitUntil("the lease closed", () -> lease().getResult() == 1);
        // The causes come in checklist order, then the free comment, joined by ", "; the unticked
        // box is left out.
        assertEquals("отсутствует полис ОСАГО, отсутствует топливная карта, нет аптечки", serverState("cause"));
    }

    /** The session ends while the refusal is sent: the lease check then answers 5, and the sign-in stays. */
    @Test
    public void aSessionEndedDuringTheRefusalLeavesTheSignIn() throws Exception {
        ControllerInspectionBinding screen = onTheChecklist();
        screen.checkboxOsago.performClick();
        screen.btnBottom.performClick();
        // The app's answer waits on the main thread, which does not run until the account is gone.
        for (int i = 0; i < 2000 && server.hits("POST v3/lease/CloseLease") == 0; i++) Thread.sleep(10);
        // The account is removed while that answer is still unhandled.
        api().removeAccount(token).toBlocking().first();
        // GetBonus is requested when the main screen loads, so its count before and after shows
        // whether the main screen was shown.
        int mainScreenLoads = server.hits("GET mobile/GetBonus");
        waitForScreen(ru.melvono.cars7.ui.controllers.login.SignInController.class);
        // Gives any late navigation two seconds to happen before the screen on top is checked.
        idle(2000);
        assertTrue(top() instanceof ru.melvono.cars7.ui.controllers.login.SignInController);
        // The main screen was not shown over it.
        assertEquals(mainScreenLoads, server.hits("GET mobile/GetBonus"));
        // The progress of the refusal is gone.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ru.melvono.cars7.ui.dialog.ProgressDialog));
    }

    // ---------------------------------------------------------------- job 25

    @Test
    public void locksAndUnlocksTheCarWhileDriving() throws Exception {
        driving();
        launch();
        waitUntil("the trip sheet", () -> main().sheetMove.getVisibility() == View.VISIBLE && shows("Минуты"));
        // Tapping the close label asks the server to lock the car.
        tap("Закрыть");
        waitUntil("the parking dialog", () -> main().rightDialog.getVisibility() == View.VISIBLE);
        // Checked as soon as the parking dialog shows: the order is parked and the car locked.
        assertEquals(3, lease().getLease().getStatus());
        assertEquals(false, serverState("car.open"));
        assertTrue(shows("Тариф «Ожидание»"));
        // The dialog must be dismissed before the slide button can be reached.
        main().rightDialog.findViewById(R.id.btn_positive).performClick();
        slide(main().bottomPanelOrder.topBtn);
        waitUntil("doors open", () -> lease().getLease().getStatus() == 2);
        // The keep-screen-on window flag coming back marks the return to the trip sheet.
        waitUntil("the trip sheet again", () -> (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(true, serverState("car.open"));
    }

    /** With the engine running the lock is refused (code 10): the ignition dialog, the doors stay open. */
    @Test
    public void refusesToLockWhileTheEngineRuns() throws Exception {
        driving();
        launch();
        waitUntil("the trip sheet", () -> main().sheetMove.getVisibility() == View.VISIBLE && shows("Минуты"));
        // The engine is started on the server before the tap, so the lock request meets a running
        // engine.
        api().runEngine(token, order).toBlocking().first();
        tap("Закрыть");
        waitUntil("the ignition dialog", () -> shows(activity.getString(R.string.title_off_engine)));
        assertEquals(true, serverState("car.open"));
        // Status 2 and open doors: the refused lock changed nothing on the server.
        assertEquals(2, lease().getLease().getStatus());
    }

    // ---------------------------------------------------------------- job 26

    @Test
    public void sendsCarCommandsAndCopiesTheAddress() throws Exception {
        parked();
        launch();
        waitUntil("the parked panel", () -> main().timeWait.getText().length() > 0);
        ControllerMainBinding screen = main();
        screen.containerScroll.btnLight.performClick();
        // uncheckedState turns the checked exception of serverState into an AssertionError inside
        // the lambda; Integer.valueOf(1).equals also copes with the null read before the first
        // flash.
        waitUntil("the lights flashed", () -> Integer.valueOf(1).equals(uncheckedState("car.lights")));
        screen.containerScroll.btnWarm.performClick();
        waitUntil("the warm-up dialog", () -> screen.rightDialog.getVisibility() == View.VISIBLE);
        screen.rightDialog.findViewById(R.id.btn_positive).performClick();
        waitUntil("the engine running", () -> Boolean.TRUE.equals(uncheckedState("car.engine")));
        // Type 2 is set only after the app's engine check agrees, not on the command's answer
        // alone.
        waitUntil("the engine check confirming it", () -> screen.containerScroll.btnWarm.getType() == 2);
        screen.containerScroll.btnWarm.performClick();
        waitUntil("the stop dialog", () -> screen.rightDialog.getVisibility() == View.VISIBLE);
        screen.rightDialog.findViewById(R.id.btn_positive).performClick();
        waitUntil("the engine stopped", () -> Boolean.FALSE.equals(uncheckedState("car.engine")));
        // Type 0 after the stop, the state the button started in.
        assertEquals(0, screen.containerScroll.btnWarm.getType());
        screen.containerScroll.btnCopyAddress.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the address shown on the panel.
        assertEquals(screen.containerScroll.textAddress.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---------------------------------------------------------------- job 27

    @Test
    public void followsLiveTripInformation() throws Exception {
        driving();
        launch();
        waitUntil("the trip sheet", () -> main().sheetMove.getVisibility() == View.VISIBLE && shows("Минуты"));
        MainController controller = waitForScreen(MainController.class);
        // Both fields stay null until the controller has built the zone sources from the server's
        // data.
        waitUntil("parking and limitation zones", () -> field(controller, "mSourceParking") != null && field(controller, "mSourceLimitation") != null);
        // querySourceFeatures(null) applies no filter, so any feature in the source counts.
        assertFalse(((GeoJsonSource) field(controller, "mSourceParking")).querySourceFeatures(null).isEmpty());
        assertFalse(((GeoJsonSource) field(controller, "mSourceLimitation")).querySourceFeatures(null).isEmpty());
        // The position from the car's telemetry: the car reports a new place (server side).
        main().btnTypeDevice.performClick();
        main().dialog.findViewById(R.id.btn_negative).performClick();
        // The car's new place, sent by the test as telemetry.
        api().sendCoordinate(token, 55.7700, 37.6200).toBlocking().first();
        waitUntil("the car's position on the map", () -> {
            Symbol marker = (Symbol) field(controller, "mLeaseMarker");
            // The marker counts as moved once its latitude is within 1e-6 of 55.77.
            return marker != null && Math.abs(marker.getLatLng().getLatitude() - 55.77) < 1e-6;
        });
        // binding works on any object with a declared mBinding field, so it also reaches the sheet
        // view's own binding.
        BottomSheetMoveBinding sheet = binding(main().sheetMove);
        String timer = sheet.txtTimer.getText().toString();
        idle(15_000);
        // After 15 s on the app's clock the trip timer text must differ.
        assertNotEquals(timer, sheet.txtTimer.getText().toString());
        // Only the leading "1.4" is matched, so the number of decimals shown does not matter; the
        // server's mileage is 1.45 within 0.005.
        waitUntil("mileage", () -> sheet.txtMileage.getText().toString().startsWith("1.4"));
        assertEquals(1.45, lease().getMileage(), 0.005);
        waitUntil("the price", () -> sheet.txtCost.getText().toString().startsWith("8.50"));
    }

    /** While booked, with the phone's position known: the walking route to the car and the waiting timer. */
    @Test
    public void showsTheWalkingRouteToTheBookedCar() throws Exception {
        booked();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The phone's position, made the last known GPS fix; a current time keeps the fix from
        // looking stale.
        here.setLatitude(55.7565);
        here.setLongitude(37.6150);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        launch();
        MainController controller = waitForScreen(MainController.class);
        waitUntil("the route", () -> field(controller, "mSourceRouteBlue") != null);
        waitUntil("the route drawn", () -> routePoints(controller).size() > 1);
        // Earlier frames may hold part of the line; it is complete once its last longitude is
        // within 1e-4 of 37.6110.
        waitUntil("the whole route drawn", () -> Math.abs(last(routePoints(controller)).longitude() - 37.6110) < 1e-4);
        List<Point> line = routePoints(controller);
        // The route starts exactly at the phone's longitude, 37.6150.
        assertEquals(37.6150, line.get(0).longitude(), 1e-6);
        String left = main().timeWait.getText().toString();
        idle(2000);
        // After 2 s the waiting timer text must have changed.
        assertNotEquals(left, main().timeWait.getText().toString());
        assertEquals("Бесплатное ожидание", main().titleWait.getText().toString());
    }

    private static List<Point> routePoints(MainController controller) {
        // Assumes the source holds a feature whose geometry is a LineString; otherwise get(0) or
        // the cast throws.
        List<Feature> route = ((GeoJsonSource) field(controller, "mSourceRouteBlue")).querySourceFeatures(null);
        return ((LineString) route.get(0).geometry()).coordinates();
    }

    private static Point last(List<Point> points) {
        // Throws on an empty list.
        return points.get(points.size() - 1);
    }

    // ---------------------------------------------------------------- job 28

    @Test
    public void finishesTheTrip() throws Exception {
        parked();
        launch();
        waitUntil("the parked panel", () -> main().timeWait.getText().length() > 0);
        // The bottom slide button asks to finish; the top one in the same panel reopens the doors.
        slide(main().bottomPanelOrder.bottomBtn);
        waitUntil("the finish dialog", () -> main().dialog.getVisibility() == View.VISIBLE);
        assertTrue(shows("Завершить аренду?"));
        main().dialog.findViewById(R.id.btn_positive).performClick();
        waitForScreen(PhotoCarController.class);
        // Status 4 means the end photos are due, the state finished() builds directly.
        assertEquals(4, lease().getLease().getStatus());
    }

    /** Fuel below the limit: "refuel" keeps the trip, "finish with a fine" finishes it; each press is logged. */
    @Test
    public void lowFuelDialogLetsRefuelOrFinishWithAFine() throws Exception {
        // Set before parked(), whose call chain reaches booked(), so the reservation is for the
        // low-fuel car.
        car = 103;
        parked();
        launch();
        waitUntil("the parked panel", () -> main().timeWait.getText().length() > 0);
        slide(main().bottomPanelOrder.bottomBtn);
        waitUntil("the fuel dialog", () -> shows(activity.getString(R.string.btn_finish_with_fine)));
        tap(activity.getString(R.string.btn_refill));
        waitUntil("the dialog closed", () -> main().dialog.getVisibility() != View.VISIBLE);
        // After the refuel choice the order is still parked (status 3), so the trip goes on.
        assertEquals(3, lease().getLease().getStatus());
        slide(main().bottomPanelOrder.bottomBtn);
        waitUntil("the fuel dialog again", () -> shows(activity.getString(R.string.btn_finish_with_fine)));
        tap(activity.getString(R.string.btn_finish_with_fine));
        waitForScreen(PhotoCarController.class);
        assertEquals(true, serverState("lowFuel"));
        // Two log entries, one for each press of the fuel dialog.
        waitUntil("both presses logged", () -> ((List<?>) uncheckedState("log")).size() == 2);
    }

    // ---------------------------------------------------------------- job 29

    @Test
    public void takesTheFourEndPhotosAndReachesTheUnpaidRating() throws Exception {
        finished();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        PhotoCarController photos = waitForScreen(PhotoCarController.class);
        ((ControllerPhotoCarBinding) binding(photos)).btnNext.performClick();
        ControllerCameraBinding camera = binding(waitForScreen(CameraController.class));
        for (int i = 1; i <= 4; i++) {
            camera.btnCamera.performClick();
            // A copy of i, since the lambda needs an effectively final value.
            int count = i;
            // Each photo waits for the server to hold exactly i end photos, so uploads are checked
            // one by one.
            waitUntil("photo " + i + " uploaded", () -> ((List<?>) uncheckedState("endPhotos")).size() == count);
        }
        waitUntil("done", () -> camera.btnDone.getVisibility() == View.VISIBLE);
        // Deleting an uploaded photo removes it on the server too; "done" waits for four again.
        idle(500);
        // Takes the first child of the photo list; the last child of that item is clicked as its
        // delete control.
        ViewGroup newest = (ViewGroup) camera.listPhoto.getChildAt(0);
        newest.getChildAt(newest.getChildCount() - 1).performClick();
        waitUntil("the photo removed", () -> camera.listPhoto.getAdapter().getItemCount() == 3);
        assertEquals(3, ((List<?>) serverState("endPhotos")).size());
        // With three photos the done button hides again and the camera button returns.
        assertFalse(camera.btnDone.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, camera.btnCamera.getVisibility());
        camera.btnCamera.performClick();
        waitUntil("done again", () -> camera.btnDone.getVisibility() == View.VISIBLE);
        assertEquals(4, ((List<?>) serverState("endPhotos")).size());
        camera.btnDone.performClick();
        RatingController rating = waitForScreen(RatingController.class);
        assertEquals("Задолженность", ((ControllerRatingBinding) binding(rating)).txtStatus.getText().toString());
        // Status 9, the one the rating screen shows as owing money.
        assertEquals(9, lease().getLease().getStatus());
    }

    /**
     * Finishing without photos: the top menu opens the skip dialog, whose negative button skips
     * straight to the rating.
     */
    @Test
    public void skipsTheEndPhotos() throws Exception {
        finished();
        launch();
        waitForScreen(PhotoCarController.class);
        ControllerPhotoCarBinding screen = binding(top());
        screen.topMenu.performClick();
        waitUntil("the skip dialog", () -> screen.rightDialog.getVisibility() == View.VISIBLE);
        screen.rightDialog.findViewById(R.id.btn_negative).performClick();
        waitForScreen(RatingController.class);
        assertEquals(9, lease().getLease().getStatus());
    }

    // ---------------------------------------------------------------- job 30

    @Test
    public void ratesTheTripAndEndsInTheReviewFallback() throws Exception {
        finished();
        // Skips the end photos through the API, so the app opens at the rating.
        api().skipPhotoCar(token, order, 0, 0).toBlocking().first();
        launch();
        RatingController rating = waitForScreen(RatingController.class);
        ControllerRatingBinding screen = binding(rating);
        // Without a star "send" does nothing.
        screen.btnNext.performClick();
        // No progress dialog and no cause stored show that no request went out.
        assertFalse(waitingForTheServer());
        assertNull(serverState("cause"));
        // The fifth star, which the server records as a rating of 5.0.
        screen.rating.getChildAt(4).performClick();
        screen.containerComment.performClick();
        EditText comment = screen.bottomSheetComment.findViewById(R.id.et_comment);
        comment.setText("чистая машина");
        // Leaving the sheet with its back button also commits the typed text.
        screen.bottomSheetComment.findViewById(R.id.back).performClick();
        assertEquals("чистая машина", screen.txtComment.getText().toString());
        screen.btnNext.performClick();
        waitForScreen(MainController.class);
        // Unboxes the server's stored value; a value of another type fails the cast here.
        assertEquals(5.0, (double) serverState("rating"), 0);
        assertEquals("чистая машина", serverState("cause"));
        waitUntil("the app's own rating dialog", () -> main().ratingDialog.getVisibility() == View.VISIBLE);
        main().ratingDialog.findViewById(R.id.btn_positive).performClick();
        idle(500);
        Intent market = shadowOf(activity).getNextStartedActivity();
        // The positive button of the app's rating dialog opens the store page for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
    }

    /**
     * Leaving the rating through the toolbar's first child still closes the order on the server.
     */
    @Test
    public void skipsTheRating() throws Exception {
        finished();
        api().skipPhotoCar(token, order, 0, 0).toBlocking().first();
        launch();
        ControllerRatingBinding screen = binding(waitForScreen(RatingController.class));
        screen.toolbar.getChildAt(0).performClick();
        waitForScreen(MainController.class);
        assertEquals(true, serverState("closed"));
        // Result 1 from CheckLease, the same answer seen after the refusal.
        assertEquals(1, lease().getResult());
    }

    /**
     * serverState for use inside lambdas, with any checked exception turned into an
     * AssertionError.
     */
    private Object uncheckedState(String name) {
        try {
            return serverState(name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
