/*
 * Shared constants with no logic: server base addresses, string keys for passing or storing
 * values, integer codes for message and dialog types, controller and request codes, and network
 * timeouts. Code on both sides compares against the same constant, so changing a value changes the
 * contract for every place that reads or writes it.
 */
package ru.melvono.cars7.utils;

public class ConstantManager {
    /**
     * Base for API calls; the next two constants use the same host, with image paths resolved
     * against BaseUrlImage and chat photos fetched by appending a value to FolderChat.
     */
    public final static String BaseUrl = "https://web.rental-app.example/api/";
    public final static String BaseUrlImage = "https://web.rental-app.example/";
    public final static String FolderChat = "https://web.rental-app.example/Image/GetPhoto?url=";
    public final static String API_KEY = "YOUR_API_KEY";
    public final static String PUBLIC_ID = "YOUR_PUBLIC_ID";
    /**
     * The string keys from here on are matched by their text, not by the constant's name. Renaming
     * a constant is harmless, but changing its text breaks lookups of values already stored under
     * the old key.
     */
    public static final String TOKEN_NAME = "TOKEN_NAME";
    public static final String TYPE_MESSAGE = "TYPE_MESSAGE";
    public static final String IS_EXIT_LEASE = "IS_EXIT_LEASE";
    public static final String IS_SHOW_DIALOG = "IS_SHOW_DIALOG";
    public static final String RATING_DIALOG = "RATING_DIALOG";
    public static final String TEXT_MESSAGE = "TEXT_MESSAGE";
    public static final String DEVICE_ID = "DEVICE_ID";
    /**
     * Message type codes run without gaps from 100 to 121, one per event or dialog, so they never
     * overlap PushType codes, which stay between 0 and 22.
     */
    public static final int TYPE_PRIMARY_CODE = 100;
    public static final int TYPE_GET_TOKEN = 101;
    public static final int TYPE_REGISTER_SUCCESS = 102;
    public static final int TYPE_REGISTER_FAILURE = 103;
    public static final int TYPE_NOTIFICATION = 104;
    public static final int TYPE_SWITCH_LIGHT = 105;
    public static final int TYPE_SUCCESS_OPEN_DOOR = 106;
    public static final int TYPE_FAiLURE_OPEN_DOOR = 107;
    public static final int TYPE_SUCCESS_CLOSE_DOOR = 108;
    public static final int TYPE_FAILURE_CLOSE_DOOR = 109;
    public static final int TYPE_LOCK_USER = 110;
    public static final int TYPE_PAY_ORDER = 111;
    public static final int TYPE_CHAT_BOT = 112;
    public static final int TYPE_ALARM_DIALOG = 113;
    public static final int TYPE_FIND_CAR_DIALOG = 114;
    public static final int TYPE_BOOKED_CAR_DIALOG = 115;
    public static final int TYPE_DOORS_OPEN_DIALOG = 116;
    public static final int TYPE_HOOD_OPEN_DIALOG = 117;
    public static final int TYPE_TRUNK_OPEN_DIALOG = 118;
    public static final int TYPE_TRANSMISSION_PARKING_DIALOG = 119;
    public static final int TYPE_ENGINE_ON_DIALOG = 120;
    public static final int TYPE_LIGHT_ON_DIALOG = 121;
    public static final String TYPE_VIEW = "TYPE_VIEW";
    public static final String URL = "URL";
    public static final String TITLE_CONTROLLER = "TITLE_CONTROLLER";
    public static final String PHONE = "PHONE";
    public static final String AMOUNT = "AMOUNT";
    public static final String LAT = "LAT";
    public static final String LNG = "LNG";
    public static final String DATE_RADAR = "DARE_RADAR";

    public static final String RESULT = "RESULT";
    public static final String TRANSACTION_ID = "TRANSACTION_ID";
    public static final String LEASE_ID = "LEASE_ID";
    public static final String PRIMARY_CODE_NAME = "PRIMARY_CODE";
    public static final String CODE_VERIFICATION = "CODE_VERIFICATION";
    public static final String DOCUMENT_URL = "DOCUMENT_URL";
    public static final String PRIMARY_RECEIVER_NAME = "PRIMARY_RECEIVER_NAME";

    public static final String NUMBER = "NUMBER";
    public static final String ADDRESS = "ADDRESS";
    public static final String TRADEMARK = "TRADEMARK";
    public static final String PA_REQ = "PA_REQ";
    public static final String ACS_URL = "ACS_URL";
    public static final String TYPE_CONTROLLER = "TYPE_CONTROLLER";
    /**
     * The two controller codes, 0 and 1, are separate from the message codes above.
     */
    public static final int MAIN_CONTROLLER = 0;
    public static final int LOGIN_CONTROLLER = 1;

    /**
     * 9000 is a different value from the photo request codes 3000 and 3001, so results from these
     * requests can be told apart.
     */
    public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Each timeout is 60 * 1000 = 60000, which is one minute if read as milliseconds.
     */
    public static final int MAX_READ_TIMEOUT = 60 * 1000;
    public static final int MAX_WRITE_TIMEOUT = 60 * 1000;
    public static final int MAX_CONNECTION_TIMEOUT = 60 * 1000;

    public static final int REQUEST_PROFILE_PHOTO_CAMERA = 3000;
    public static final int REQUEST_PROFILE_PHOTO_PICKER = 3001;
}
