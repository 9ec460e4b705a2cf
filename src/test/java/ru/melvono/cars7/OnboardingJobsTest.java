/*
 * Drives the whole app under Robolectric through its onboarding screens and checks both what the
 * screens show and what the test server recorded. Each step taps a view of the top controller,
 * advances the clock with idle, and polls with waitUntil until a screen, chat message, button or
 * dialog appears. Job tests walk the flow from launch, while rule tests start partway along. They
 * do this through setup helpers: confirmedUser and submittedUser build server state with direct
 * RestService calls, chatAt sets the local chat stage, and toSignIn, toConfirmCode and toEnterCode
 * chain the UI steps. Bot texts are looked up by key from the server's chat data, which is fetched
 * with the saved token on first use and cached for that test instance. A few helpers read or shift
 * the server's private state by reflection.
 */
package ru.melvono.cars7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.melvono.cars7.data.managers.DataManager;
import ru.melvono.cars7.data.managers.PreferencesManager;
import ru.melvono.cars7.data.network.RestService;
import ru.melvono.cars7.data.storage.database.Chat;
import ru.melvono.cars7.data.storage.models.StageChat;
import ru.melvono.cars7.data.storage.req.MessageReq;
import ru.melvono.cars7.ui.controllers.login.CardController;
import ru.melvono.cars7.ui.controllers.login.ChatController;
import ru.melvono.cars7.ui.controllers.login.ConfirmCodeController;
import ru.melvono.cars7.ui.controllers.login.EnterCodeController;
import ru.melvono.cars7.ui.controllers.login.OfferController;
import ru.melvono.cars7.ui.controllers.login.PhotoController;
import ru.melvono.cars7.ui.controllers.login.SignInController;
import ru.melvono.cars7.ui.controllers.login.TutorialController;
import ru.melvono.cars7.ui.controllers.main.InfoController;
import ru.melvono.cars7.ui.controllers.main.LegalInfoController;
import ru.melvono.cars7.ui.controllers.main.MainController;
import ru.melvono.cars7.ui.controllers.main.SplashController;
import ru.melvono.cars7.ui.controllers.menu.PasswordController;
import ru.melvono.cars7.ui.custom_views.DotCodeView;

/**
 * Onboarding jobs 2–11 from the app's start against the stand-in server (job 1's first start and restore are in
 * StartTest): tutorial, sign-in by phone, the confirming call, the code, the registration chat with its photos,
 * card and documents, verification and the PIN unlock; then the rules these jobs rest on.
 */
public class OnboardingJobsTest extends AppTestBase {

    /**
     * Ten digits with no country code. The server's users and auth records are looked up by this
     * exact string in serverUserField and ageServerAuth, so every helper must register this same
     * value.
     */
    private static final String PHONE = "9161234567";
    /**
     * Indexed by digit value. keypad maps a character c to DIGITS[c - '0'], so '7' gives index 7,
     * btn_seven, and "2580" taps two, five, eight and zero in that order.
     */
    private static final int[] DIGITS = {R.id.btn_zero, R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four,
            R.id.btn_five, R.id.btn_six, R.id.btn_seven, R.id.btn_eight, R.id.btn_nine};

    // ------------------------------------------------------------------ jobs

    @Test
    public void job2_tutorialPagesLeadToSignIn() {
        launch();
        waitForScreen(TutorialController.class);
        ViewPager pager = view(R.id.pager);
        // Six dots mean six pages. The loop below therefore taps next five times, and after each
        // tap the pager's index must equal the tap count.
        assertEquals(6, ((android.view.ViewGroup) view(R.id.layout_dots)).getChildCount());
        for (int page = 1; page < 6; page++) {
            tap(R.id.btn_next);
            // Lets the page scroll settle before the current item is read.
            idle(500);
            assertEquals(page, pager.getCurrentItem());
        }
        // On the last page the next button reads the start string, and one more tap leaves the
        // tutorial.
        assertEquals(activity.getString(R.string.start), ((TextView) view(R.id.btn_next)).getText().toString());
        tap(R.id.btn_next);
        waitForScreen(SignInController.class);
        // The back stack holds only one controller, so the tutorial is not left below sign-in.
        assertEquals(1, router().getBackstackSize());
    }

    @Test
    public void job3_signInWithAPhoneNumberAndTheDeviceLocation() {
        // Granted before launch so the app may read the location. The fix itself is pushed only
        // once sign-in is showing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        toSignIn();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(55.75);
        here.setLongitude(37.62);
        here.setTime(System.currentTimeMillis());
        // Delivers the fix to the location manager's listeners. The short idle after it lets the
        // app take the fix in before the phone number is sent.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        idle(100);
        typePhone(PHONE);
        tap(R.id.btn_sign_in);
        waitForScreen(ConfirmCodeController.class);
        // The confirm title shows the typed digits formatted with the +7 prefix. The assertion
        // message dumps the screen text if it fails.
        assertTrue(screenText(), ((TextView) view(R.id.title_confirm_code)).getText().toString().contains("+7 (916) 123-45-67"));
        // Exactly one phone check is sent, and the server has generated a code for this number.
        // The user object keeps the bare ten digits.
        assertEquals(1, server.hits("GET v3/registration/CheckPhone"));
        assertNotNull(server.codeFor(PHONE));
        assertEquals(PHONE, DataManager.getInstance().getUser().getMPhone());
    }

    @Test
    public void job4_confirmThePhoneByACall() {
        // CALL_PHONE lets the call button start an ACTION_CALL intent, and READ_PHONE_STATE lets
        // the app follow the call state that endCall changes.
        allowCalls();
        toConfirmCode();
        tap(R.id.btn_call);
        Intent call = waitForCall();
        // The dialled number arrives as the intent's tel: data.
        assertEquals("tel:+75550100001", call.getDataString());
        endCall();
        waitForScreen(EnterCodeController.class);
        // One call request is saved and one is checked; neither is repeated.
        assertEquals(1, server.hits("GET v5/lessee/SaveRequestCode"));
        assertEquals(1, server.hits("GET v5/lessee/CheckRequestCode"));
    }

    @Test
    public void job5_theFourDigitCodeOpensTheRegistrationChat() {
        toEnterCode();
        // Types the very code the server generated for this phone during sign-in.
        keypad(server.codeFor(PHONE));
        tap(R.id.btn_set_code);
        waitForScreen(ChatController.class);
        waitForBot(chatText("HelloText"));
        // Entering the right code sets the confirmed flag in preferences.
        assertTrue(new PreferencesManager(activity).isConfirm());
    }

    @Test
    public void job6_registerPersonalAndPassportDataThroughTheChat() throws Exception {
        // Builds a confirmed user through the API, so launch opens the chat directly.
        confirmedUser(PHONE);
        launch();
        waitForScreen(ChatController.class);
        // These three taps step past the intro buttons to the first question.
        chatButton("Начнем");
        chatButton("Понятно");
        chatButton("Зарегистрироваться");
        answer("EmailEnter", "ivan@example.com");
        waitForBot(chatText("GenderEnter"));
        // The first item of the gender list; the server stores it as "0".
        pick(0);
        answer("SecondNameEnter", "Иванов");
        answer("FirstNameEnter", "Иван");
        answer("MiddleNameEnter", "Иванович");
        waitForBot(chatText("BornDateEnter"));
        // Months here are 1-based; pickDate converts them for the DatePicker.
        pickDate(1990, 1, 15);
        answer("PassportEnter", "4510 123456");
        answer("IssuedEnter", "ОВД Тверского района");
        waitForBot(chatText("DatePassportEnter"));
        pickDate(2010, 3, 1);
        answer("AddressEnter", "Москва, Тверская, 1");
        waitForBot(chatText("PhotoPassport"));
        waitForButton("Сделать фотографию");
        // The local registration stage has reached the passport photo step.
        assertEquals(StageChat.PhotoPassport.getStage(), DataManager.getInstance().getStatusRegistration());
        // The server's data map is keyed by each stage's string, so every assertion below reads
        // one answered field. The picked date is stored as two-digit day, two-digit month and
        // four-digit year, separated by dots.
        java.util.Map<?, ?> data = serverUserField("data", java.util.Map.class);
        assertEquals("ivan@example.com", data.get(StageChat.Email.getStage()));
        assertEquals("0", data.get(StageChat.Gender.getStage()));
        assertEquals("15.01.1990", data.get(StageChat.BornDate.getStage()));
        assertEquals("4510 123456", data.get(StageChat.Passport.getStage()));
        assertEquals("Москва, Тверская, 1", data.get(StageChat.AddressPassport.getStage()));
    }

    @Test
    public void job7_photographDocumentsAndSelfiesFromTheChat() throws Exception {
        // The photo screen needs camera and storage permissions.
        allowCamera();
        // Seeds the stage before launch, so the chat opens at the passport photo step.
        chatAt(StageChat.PhotoPassport);
        launch();
        waitForScreen(ChatController.class);
        chatButton("Сделать фотографию");
        // Two shots, going to the second side after the first.
        photograph(2);
        waitForBot(chatText("DriverCardEnter"));
        answer("DriverCardEnter", "77 01 123456");
        waitForBot(chatText("DateDriverCardEnter"));
        pickDate(2012, 5, 20);
        answer("CategoryEnter", "B");
        waitForBot(chatText("TypeDriverCard"));
        pick(0);
        waitForBot(chatText("PhotoDriverCard"));
        chatButton("Сделать фотографию");
        photograph(2);
        waitForBot(chatText("TextSelfie"));
        chatButton("Сделать фотографию");
        photograph(1);
        waitForBot(chatText("PhotoSelfieGesture"));
        chatButton("Сделать селфи");
        photograph(1);
        waitForBot(chatText("CardEnter"));
        waitForButton("Добавить карту");
        // Set equality ignores order, but a missing or extra photo kind on the server fails the
        // test.
        assertEquals(java.util.Set.of(2, 3, 5, 6, 7, 13), serverUserField("photos", java.util.Map.class).keySet());
    }

    @Test
    public void job8_theBankDeclinesTheCardAndTheChatAsksAgain() throws Exception {
        // Opens the chat at the card step, with its add-card button.
        chatAt(StageChat.BankCard);
        launch();
        waitForScreen(ChatController.class);
        chatButton("Добавить карту");
        waitForScreen(CardController.class);
        // Lets the change to the card screen play to its end before the WebView is read.
        frames(1000);
        WebView web = view(R.id.web_view);
        // The card screen first loads the bank page. Its address is needed before the redirect can
        // be followed.
        waitUntil("bank page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // Fetches the page itself and pulls out the address its script redirects to.
        String next = followBankPage(shadowOf(web).getLastLoadedUrl());
        // Hands that redirect to the app's WebViewClient. It must return true, meaning the app
        // takes the address itself instead of loading it, which here brings the user back to the
        // chat.
        assertTrue(next, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        waitForScreen(ChatController.class);
        waitForBot("Упс.. Банк отказался добавлять карту. Скорее всего Вы ошиблись при вводе имени, даты выдачи или при вводе CVC кода.");
        waitForButton("Добавить карту");
        // A declined card never reaches the card binding update.
        assertEquals(0, server.hits("POST v5/mobile/binding/UpdateCardBinding"));
    }

    @Test
    public void job9_readTheLegalDocumentsFromTheChat() throws Exception {
        confirmedUser(PHONE);
        launch();
        waitForScreen(ChatController.class);
        chatButton("Начнем");
        chatButton("Понятно");
        waitForBot(chatText("RegistrationText"));
        // Finds the TextView whose whole text is the document title.
        View document = findText("Договор аренды транспортного средства без экипажа");
        while (!document.hasOnClickListeners()) document = (View) document.getParent();
        document.performClick();
        waitForScreen(OfferController.class);
        WebView web = view(R.id.web_view);
        // The chat opens the contract through a document viewer, with the contract address
        // URL-encoded in the query.
        assertEquals("https://drive.google.com/viewer?url=http%3A%2F%2Fcompany.example%2Fcontract.pdf", shadowOf(web).getLastLoadedUrl());
        // Back returns to the chat, where the register button is still offered.
        activity.onBackPressed();
        waitForScreen(ChatController.class);
        waitForButton("Зарегистрироваться");
    }

    @Test
    public void job9_readTheLegalDocumentsFromTheMenu() throws Exception {
        signedInUser(PHONE);
        launch();
        waitForScreen(MainController.class);
        // Waits until the drawer's items have listeners, so opening the menu and tapping the info
        // entry works.
        waitUntil("the drawer", () -> view(R.id.text_info).hasOnClickListeners());
        tap(R.id.btn_menu);
        idle(300);
        tap(R.id.text_info);
        waitForScreen(LegalInfoController.class);
        frames(1000);
        tap(R.id.contract_text);
        waitForScreen(InfoController.class);
        WebView web = view(R.id.web_view);
        // The menu path uses a different viewer address, and here the contract address is not
        // encoded.
        assertEquals("https://docs.google.com/gview?url=http://legal-docs.example/contract.pdf", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLeadsToSignIn() {
        // A token unknown to the server, marked confirmed and past the first start, so launch
        // skips the tutorial and checks the lease with this token.
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        prefs.saveApiToken("forgotten-session");
        prefs.setConfirm(true);
        prefs.setFirstStart();
        launch();
        idle(100);                                               // the splash is attached and its 1.5 s timer set
        // The server answers before that timer: the clock moves 1 ms a step until the lease check is handled.
        waitUntil("the answer to the lease check", 1, () -> !prefs.isConfirm());
        // Once the splash ends, the forgotten session leads to sign-in and not to the main screen.
        waitUntil("the next screen", () -> !(top() instanceof SplashController));
        assertTrue(screenText(), top() instanceof SignInController);
    }

    @Test
    public void job10_verificationAsksForARejectedPhotoAgainThenLetsTheUserIn() throws Exception {
        allowCamera();
        // Submitted without photo kind 13, which is in job 7's full set. Verification then asks
        // for that selfie again.
        String token = submittedUser(PHONE, 2, 3, 5, 6, 7);
        bindCard(PHONE);
        // The chat opens at the waiting stage, where the verification answer arrives.
        chatAt(StageChat.Wait);
        launch();
        waitForScreen(ChatController.class);
        chatButton("Сделать селфи");
        // Tapping the selfie button has moved the stage to the selfie retake.
        assertEquals(StageChat.ResetSelfieGesture.getStage(), DataManager.getInstance().getStatusRegistration());
        photograph(1);
        waitForBot(chatText("EndText"));
        waitForButton("ПОЕХАЛИ!");
        // The third welcome text must be among the last three chat messages.
        assertTrue(lastMessages(3).contains(chatText("ThirdWelcomeText")));
        tapChat();
        waitForScreen(MainController.class);
        // Reaching the main screen clears the first-open flag.
        assertFalse(new PreferencesManager(activity).isFirstOpen());
        // Asks the server directly for the lessee state, whose result code must be 0 after
        // verification.
        assertEquals(0, api().checkStateLessee(token).toBlocking().first().body().getResult());
    }

    @Test
    public void job11_unlockWithThePin() throws Exception {
        String token = signedInUser(PHONE);
        // Saves the PIN on the server. The flag below makes launch open the password screen.
        api().savePassword(token, "2580").toBlocking().first();
        new PreferencesManager(RuntimeEnvironment.getApplication()).setIsShowPassword(true);
        launch();
        waitForScreen(PasswordController.class);
        // This device has no fingerprint sensor, so only the keypad unlocks.
        assertEquals(View.INVISIBLE, view(R.id.btn_fingerprint).getVisibility());
        keypad("2580");
        waitForScreen(MainController.class);
        // One password check on the server, and the local copy of the PIN is saved after it
        // succeeds.
        assertEquals(1, server.hits("GET v2/mobile/CheckPassword"));
        assertEquals("2580", new PreferencesManager(activity).getPassword());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void aNumberTheServerRefusesShowsWhy() {
        toSignIn();
        typePhone("916123456N");                                 // the phone keyboard's wait sign: the server reads 9 digits
        tap(R.id.btn_sign_in);
        // The server's refusal text is shown, and the screen stays on sign-in.
        waitUntil("the refusal", () -> screenText().contains("Некорректные данные"));
        assertTrue(top() instanceof SignInController);
    }

    @Test
    public void anIncompletePhoneNumberIsNotSent() {
        toSignIn();
        // Nine digits: the button must not send anything, so the server sees no phone check.
        typePhone("916123456");
        tap(R.id.btn_sign_in);
        idle(500);
        assertTrue(top() instanceof SignInController);
        assertEquals(0, server.hits("GET v3/registration/CheckPhone"));
    }

    @Test
    public void aSixthCallInADayIsRefusedAndLeadsBackToSignIn() {
        allowCalls();
        toConfirmCode();
        // Six calls in a row. Each waitForCall consumes one call intent, so every tap must start
        // its own call.
        for (int i = 0; i < 6; i++) {
            tap(R.id.btn_call);
            waitForCall();
        }
        endCall();
        // After the sixth call ends, the limit dialog appears, and its OK leads back to sign-in.
        assertEquals("Превышен лимит", dialogTitleThenOk());
        waitForScreen(SignInController.class);
    }

    @Test
    public void aCallCheckedAfterTwoMinutesTimesOut() throws Exception {
        allowCalls();
        toConfirmCode();
        tap(R.id.btn_call);
        waitForCall();
        // Moves each recorded call three minutes back before the call ends, so the server's check
        // finds an old call and answers with the timeout dialog.
        ageServerAuth("calls", 3);
        endCall();
        assertEquals("Таймаут", dialogTitleThenOk());
        waitForScreen(SignInController.class);
    }

    @Test
    public void aCodeEnteredAfterTwoMinutesHasExpired() throws Exception {
        toEnterCode();
        // Moves the code's send time three minutes back, so the right code is refused as outdated.
        ageServerAuth("sent", 3);
        keypad(server.codeFor(PHONE));
        tap(R.id.btn_set_code);
        assertEquals("Ваш код устарел", dialogTitleThenOk());
        waitForScreen(SignInController.class);
    }

    @Test
    public void theCodeButtonWaitsForFourDigitsAndAWrongCodeIsShownAndCleared() {
        toEnterCode();
        String code = server.codeFor(PHONE);
        // Picks a code that differs from the real one: if the real code is "1111", the wrong one
        // is "2222", otherwise it is "1111".
        String wrong = code.equals("1111") ? "2222" : "1111";
        // Three digits and a tap: no code is sent, as the next assertion shows.
        keypad(wrong.substring(0, 3));
        tap(R.id.btn_set_code);
        idle(300);
        assertEquals(0, server.hits("GET v5/lessee/SendCode"));
        // The fourth digit completes the code, so this tap sends it.
        keypad(wrong.substring(3));
        tap(R.id.btn_set_code);
        DotCodeView dots = view(R.id.container_code);
        TextView first = dots.findViewById(R.id.txt_one);
        // Waits for the single send, and for the first dot to turn red as the sign of a wrong
        // code.
        waitUntil("wrong code shown", () -> server.hits("GET v5/lessee/SendCode") == 1 && first.getCurrentTextColor() == activity.getResources().getColor(R.color.color_red));
        // The wrong code is then cleared, and the same screen accepts the real code.
        waitUntil("code cleared", () -> dots.getText().isEmpty());
        assertTrue(top() instanceof EnterCodeController);
        keypad(code);
        tap(R.id.btn_set_code);
        waitForScreen(ChatController.class);
    }

    @Test
    public void theChatRefusesAMalformedEmail() throws Exception {
        chatAt(StageChat.Email);
        launch();
        waitForScreen(ChatController.class);
        // Gives the chat time to raise its input bar before the first message.
        idle(1500);
        send("ivan@example");
        // A missing top-level domain is refused, and the stage stays at the email step.
        waitForBot(chatText("NotCorrectEmail"));
        assertEquals(StageChat.Email.getStage(), DataManager.getInstance().getStatusRegistration());
        idle(1000);
        send("ivan@example.com");
        waitForBot(chatText("GenderEnter"));
    }

    @Test
    public void theChatRefusesUnderTwentyOneAndAPassportNotOfTenDigits() throws Exception {
        chatAt(StageChat.BornDate);
        launch();
        waitForScreen(ChatController.class);
        // One day short of 21 years is refused. Exactly 21 years, below, is accepted, which pins
        // the boundary.
        DateTime young = DateTime.now().minusYears(21).plusDays(1);
        pickDate(young.getYear(), young.getMonthOfYear(), young.getDayOfMonth());
        waitForBot(chatText("AfterBornDate"));
        assertTrue(lastMessages(3).contains(chatText("NotCorrectBornDate")));
        DateTime adult = DateTime.now().minusYears(21);
        pickDate(adult.getYear(), adult.getMonthOfYear(), adult.getDayOfMonth());
        waitForBot(chatText("PassportEnter"));
        idle(1000);
        EditText field = view(R.id.message);
        // Setting twelve characters leaves eleven, so the field caps its length at eleven.
        field.setText("4510 1234567");
        assertEquals("4510 123456", field.getText().toString());
        // Refused in turn: nine digits, a letter in place of a digit, and a dot among the digits.
        // The stage stays at the passport step throughout.
        send("4510 12345");
        waitForBot(chatText("ErrorPassportEnter"));
        idle(1000);
        send("45 10 12345А");
        waitForBot(chatText("ErrorPassportEnter"));
        idle(1000);
        send("4510 1.2345");
        waitForBot(chatText("ErrorPassportEnter"));
        assertEquals(StageChat.Passport.getStage(), DataManager.getInstance().getStatusRegistration());
        idle(1000);
        // Spaces may be regrouped. Ten digits with any spacing pass.
        send("45 10 123456");
        waitForBot(chatText("IssuedEnter"));
    }

    @Test
    public void theChatRefusesALicenceNotOfTenCharacters() throws Exception {
        chatAt(StageChat.DriverCard);
        launch();
        waitForScreen(ChatController.class);
        idle(1500);
        // Nine characters are refused. The licence accepts letters among its ten characters,
        // unlike the passport.
        send("77 01 12345");
        waitForBot(chatText("ErrorDriverCardEnter"));
        idle(1000);
        send("77 АВ 123456");
        waitForBot(chatText("DateDriverCardEnter"));
        waitUntil("date picker", () -> datePicker() != null);
    }

    @Test
    public void verificationWithoutACardFailsAndOffersToSendAgain() throws Exception {
        // All six photo kinds but no bound card, so verification fails.
        submittedUser(PHONE, 2, 3, 5, 6, 7, 13);
        chatAt(StageChat.Wait);
        launch();
        waitForScreen(ChatController.class);
        waitForButton("Отправить повторно");
        // The failure message names the bank card, and the stage becomes Failure.
        assertTrue(lastMessages(2).contains("банковская карта"));
        assertEquals(StageChat.Failure.getStage(), DataManager.getInstance().getStatusRegistration());
        // Tapping resend submits again and puts the stage back at Wait.
        tapChat();
        waitForBot(chatText("EndText"));
        assertEquals(StageChat.Wait.getStage(), DataManager.getInstance().getStatusRegistration());
    }

    @Test
    public void threeWrongPinsLockTheKeypadForAMinute() throws Exception {
        signedInUser(PHONE);
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        prefs.setIsShowPassword(true);
        prefs.savePassword("2580");
        launch();
        waitForScreen(PasswordController.class);
        TextView time = view(R.id.txt_time);
        View keys = view(R.id.inc_keyboard);
        for (int i = 0; i < 3; i++) {
            // Waits between tries so the wrong-password state clears before the next PIN.
            if (i > 0) idle(1200);
            keypad("1111");
            idle(300);
            assertEquals("Неверный пароль", ((TextView) view(R.id.title_password)).getText().toString());
        }
        // The third wrong PIN starts a one-minute lock and counts one lock-out in preferences.
        assertEquals("Пароль можно ввести через 01:00", time.getText().toString());
        assertEquals(1, prefs.getCountCode());
        // The keypad is collapsed to a few pixels while locked.
        assertTrue(keys.getLayoutParams().height <= 3);
        // Sixty one-second steps let the countdown run down, clearing the text and restoring the
        // keypad.
        for (int second = 0; second < 60; second++) idle(1000);
        assertEquals("", time.getText().toString());
        assertTrue(keys.getLayoutParams().height > 100);
        keypad("2580");
        waitForScreen(MainController.class);
        // A right PIN resets the lock-out count to 0.
        assertEquals(0, prefs.getCountCode());
    }

    @Test
    public void aFifthLockOutBlocksThisCopyOfTheApp() throws Exception {
        signedInUser(PHONE);
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        prefs.setIsShowPassword(true);
        prefs.savePassword("2580");
        // Five lock-outs, the last one a day back. The count alone keeps the app blocked, with the
        // keypad collapsed.
        prefs.setCountCode(5);
        prefs.setDateCode(DateTime.now().minusDays(1).toString());
        launch();
        waitForScreen(PasswordController.class);
        assertEquals("Копия приложения заблокирована", ((TextView) view(R.id.txt_time)).getText().toString());
        assertTrue(view(R.id.inc_keyboard).getLayoutParams().height <= 3);
    }

    // ------------------------------------------------------------------ steps

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        // Searches only the top controller's view. If the view is absent, the message names the
        // resource and that controller.
        View found = top().getView().findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id) + " on " + top().getClass().getSimpleName(), found);
        return (T) found;
    }

    /** Lets the screen run frame by frame, so a change between screens plays to its end. */
    private void frames(long millis) {
        // Steps of 16 ms, about one frame each; 1000 ms gives 63 steps for t = 0 to 992, 1008 ms
        // in all.
        for (long t = 0; t < millis; t += 16) idle(16);
    }

    private void tap(int id) {
        view(id).performClick();
        // Lets the work posted by the click run before the next step.
        idle(50);
    }

    private void keypad(String digits) {
        for (char c : digits.toCharArray()) tap(DIGITS[c - '0']);
    }

    private void typePhone(String digits) {
        EditText phone = view(R.id.et_phone);
        // Appends one character at a time, so any watcher on the field runs after each digit
        // rather than once for the whole string.
        for (char c : digits.toCharArray()) phone.append(String.valueOf(c));
    }

    private void toSignIn() {
        launch();
        waitForScreen(TutorialController.class);
        // The skip button leaves the tutorial without paging through it.
        tap(R.id.skip);
        waitForScreen(SignInController.class);
    }

    private void toConfirmCode() {
        toSignIn();
        typePhone(PHONE);
        tap(R.id.btn_sign_in);
        waitForScreen(ConfirmCodeController.class);
    }

    private void toEnterCode() {
        allowCalls();
        toConfirmCode();
        tap(R.id.btn_call);
        waitForCall();
        endCall();
        waitForScreen(EnterCodeController.class);
        // Lets the code screen settle before the keypad is used.
        idle(500);
    }

    private void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    private void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Intent waitForCall() {
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] call = new Intent[1];
        waitUntil("outgoing call", () -> {
            // Each poll takes one started intent off the queue. Intents that are not calls are
            // dropped, and polling goes on until a call appears.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_CALL.equals(next.getAction())) call[0] = next;
            return call[0] != null;
        });
        return call[0];
    }

    /** The phone goes off-hook for the call and back to idle when it ends. */
    private void endCall() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The idle between the two states lets the app's listener see off-hook before idle, and it
        // moves on only after that pair.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        idle(100);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
    }

    /** A phone confirmed on this device (code entered) whose registration has not started. */
    private String confirmedUser(String phone) throws Exception {
        RestService api = api();
        // Registers a device to get a token. The phone check then makes the server generate a
        // code, and sending that code confirms the phone.
        String token = api.deviceRegister(0, "1.0", 1, 35, true, "").execute().body().getToken();
        api.checkPhone(token, phone, 55.75, 37.62).toBlocking().first();
        api.sendCode(token, server.codeFor(phone)).toBlocking().first();
        PreferencesManager prefs = new PreferencesManager(RuntimeEnvironment.getApplication());
        // Saving the token and the confirmed flag makes the next launch start as this confirmed
        // user.
        prefs.saveApiToken(token);
        prefs.setConfirm(true);
        return token;
    }

    /** A confirmed user who sent the chat's data and the given photo kinds and submitted them for verification. */
    private String submittedUser(String phone, int... photos) throws Exception {
        String token = confirmedUser(phone);
        RestService api = api();
        // Indexed by data type. The loop sends types 0 to 6 and 10, so entries 7 to 9 are never
        // sent.
        String[] data = {"ivan@example.com", "0", "Иванов", "Иван", "Иванович", "01.01.1990", "4510 123456", "", "", "", "7701 123456"};
        for (int type : new int[]{0, 1, 2, 3, 4, 5, 6, 10}) api.saveDataLessee(token, type, new MessageReq(data[type])).toBlocking().first();
        // Every photo kind gets the same base64 payload.
        for (int kind : photos) api.savePhotoLessee(token, kind, new MessageReq("", "cGhvdG8=")).toBlocking().first();
        // Submits the saved data for verification.
        api.updateStatus(token).toBlocking().first();
        return token;
    }

    /** The app was left in the registration chat at this stage (with the greeting already shown). */
    private void chatAt(StageChat stage) throws Exception {
        // Creates a confirmed user only when no token is saved yet, so a user set up earlier in
        // the test is kept.
        if (new PreferencesManager(RuntimeEnvironment.getApplication()).getToken().isEmpty()) confirmedUser(PHONE);
        DataManager data = DataManager.getInstance();
        // Stores the greeting five minutes back in UTC, so the chat opens with it already shown.
        data.saveMessageToChat(new Chat(chatText("HelloText"), null, 1, DateTime.now(DateTimeZone.UTC).minusMinutes(5).toString()));
        data.updateStatusRegistration(stage);
    }

    private String chatText(String key) {
        try {
            Object data = chatData();
            // Calls the getter named after the key, so "HelloText" calls getHelloText(). Any
            // reflection failure becomes an AssertionError.
            return String.valueOf(data.getClass().getMethod("get" + key).invoke(data));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private Object chatDataCache;

    private Object chatData() throws Exception {
        // Filled once per test instance, using whatever token the preferences hold at the first
        // call.
        if (chatDataCache == null) {
            String token = new PreferencesManager(RuntimeEnvironment.getApplication()).getToken();
            chatDataCache = api().getDataChat(token).toBlocking().first().body().getData();
        }
        return chatDataCache;
    }

    private List<Chat> chat() {
        return DataManager.getInstance().getMessageChat();
    }

    private String lastMessages(int count) {
        List<Chat> all = chat();
        StringBuilder text = new StringBuilder();
        // Takes the last count messages, one per line. With ten messages and a count of 3, indices
        // 7 to 9 are joined; with fewer messages than the count, all are joined.
        for (int i = Math.max(0, all.size() - count); i < all.size(); i++) text.append(all.get(i).getMessage()).append('\n');
        return text.toString();
    }

    private void waitForBot(String text) {
        try {
            waitUntil("chat message: " + text, () -> {
                List<Chat> all = chat();
                // Only the last four messages are checked, so an older message with the same text
                // does not count.
                for (int i = Math.max(0, all.size() - 4); i < all.size(); i++) if (text.equals(all.get(i).getMessage())) return true;
                return false;
            });
        } catch (AssertionError e) {
            // On timeout, the failure also reports the stage, the top controller and the last six
            // messages.
            throw new AssertionError(e.getMessage() + "; stage " + DataManager.getInstance().getStatusRegistration()
                    + " on " + top().getClass().getSimpleName() + "; last messages:\n" + lastMessages(6));
        }
    }

    /** Waits for the chat's bottom button with this label to slide in. */
    private void waitForButton(String label) {
        // All three must hold: the chat is on top, the label matches, and the button's bottom
        // margin is positive, meaning it has slid into view.
        waitUntil("chat button " + label, () -> top() instanceof ChatController && top().getView() != null
                && label.equals(((TextView) top().getView().findViewById(R.id.txt_btn)).getText().toString())
                && ((RelativeLayout.LayoutParams) top().getView().findViewById(R.id.btn_next).getLayoutParams()).bottomMargin > 0);
        // Lets the slide finish before the button is tapped.
        idle(500);
    }

    /** The button's label lies over bg_btn, which takes the tap. */
    private void tapChat() {
        tap(R.id.bg_btn);
    }

    private void chatButton(String label) {
        waitForButton(label);
        tapChat();
    }

    private void send(String text) {
        ((EditText) view(R.id.message)).setText(text);
        tap(R.id.send);
    }

    /** Waits for the bot's question, then types the answer once the input bar is up. */
    private void answer(String questionKey, String text) {
        waitForBot(chatText(questionKey));
        // A bottom margin of 0 means the input bar has risen into place.
        waitUntil("input bar", () -> ((RelativeLayout.LayoutParams) view(R.id.container_edit).getLayoutParams()).bottomMargin == 0);
        idle(300);
        send(text);
    }

    private void pick(int item) {
        // Waits for the latest AlertDialog to be showing before clicking an item.
        waitUntil("picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        // Dismisses the dialog explicitly after the item click.
        dialog.dismiss();
        idle(50);
    }

    private Fragment datePicker() {
        Fragment picker = activity.getFragmentManager().findFragmentByTag("DatePicker");
        // Treats a fragment that is not added, or has no view yet, as absent, so both waits in
        // pickDate can rely on null.
        return picker != null && picker.isAdded() && picker.getView() != null ? picker : null;
    }

    private void pickDate(int year, int month, int day) {
        waitUntil("date picker", () -> datePicker() != null);
        Fragment picker = datePicker();
        ((DatePicker) picker.getView().findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        picker.getView().findViewById(R.id.btn_positive).performClick();
        // Waits until the picker is gone, so the next step sees the chat's reaction.
        waitUntil("date picker closed", () -> datePicker() == null);
    }

    /** The stand-in camera takes each shot; "next" goes on to the second side or back to the chat. */
    private void photograph(int shots) {
        waitForScreen(PhotoController.class);
        frames(1000);
        for (int i = 0; i < shots; i++) {
            tap(R.id.btn_camera);
            // Each shot must show its preview before next moves on.
            waitUntil("preview", () -> view(R.id.preview).getVisibility() == View.VISIBLE);
            tap(R.id.btn_next);
        }
        // After the last shot, the app returns to the chat.
        waitForScreen(ChatController.class);
    }

    private View findText(String text) {
        View[] found = new View[1];
        // Searches the top controller's views again on every poll, until a view with the text
        // appears.
        waitUntil("text " + text, () -> (found[0] = findText(top().getView(), text)) != null);
        return found[0];
    }

    private static View findText(View view, String text) {
        // Depth-first, in child order: the first TextView whose full text equals the given text
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Test-only: a field of this phone's user in the stand-in server's state. */
    private <T> T serverUserField(String name, Class<T> type) throws Exception {
        // Reads the server's private users map, takes this phone's user and then the named field.
        java.lang.reflect.Field users = server.getClass().getDeclaredField("users");
        users.setAccessible(true);
        Object user = ((java.util.Map<?, ?>) users.get(server)).get(PHONE);
        java.lang.reflect.Field field = user.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // Holds the server's monitor while reading, so the read does not interleave with code that
        // synchronizes on the server.
        synchronized (server) {
            return type.cast(field.get(user));
        }
    }

    /** Waits for the app's message dialog, returns its title and taps its button. */
    private String dialogTitleThenOk() {
        // Only an appcompat AlertDialog counts; other dialogs are ignored while waiting.
        waitUntil("message dialog", () -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Reads the title from the alertTitle view, then taps the positive button to close the
        // dialog.
        String title = ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return title;
    }

    /** Test-only: moves the stand-in server's record of this phone's code ("sent") or calls ("calls") minutes back. */
    @SuppressWarnings("unchecked")
    private void ageServerAuth(String what, int minutes) throws Exception {
        java.lang.reflect.Field auths = server.getClass().getDeclaredField("auths");
        auths.setAccessible(true);
        Object auth = ((java.util.Map<?, ?>) auths.get(server)).get(PHONE);
        java.lang.reflect.Field field = auth.getClass().getDeclaredField(what);
        field.setAccessible(true);
        // Computed in long: 3 minutes gives 180000 ms.
        long back = minutes * 60_000L;
        synchronized (server) {
            // "sent" is a single long time. Otherwise the field is a list of times, each one moved
            // back.
            if (what.equals("sent")) field.setLong(auth, field.getLong(auth) - back);
            else ((List<Long>) field.get(auth)).replaceAll(time -> time - back);
        }
    }

    /** What the browser does with the bank's page: loads it and follows the address its script goes to. */
    private static String followBankPage(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Captures the quoted address inside location.replace('...') in the page script.
            Matcher next = Pattern.compile("location\\.replace\\('([^']+)'\\)").matcher(page);
            // Fails with the page body as the message if no redirect is found. Otherwise the first
            // match is returned.
            assertTrue(page, next.find());
            return next.group(1);
        }
    }
}
