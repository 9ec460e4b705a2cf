/*
 * Integer codes for push message types, kept as plain constants to compare against received
 * values. The codes run from 0 to 12, then 14 and 15, then 18 to 22; 13, 16 and 17 are not defined
 * here.
 */
package ru.melvono.cars7.utils;

public class PushType {
    public static final int CONFIRM_CODE = 0;
    public static final int SUCCESS_REGISTER = 1;
    public static final int FAILURE_REGISTER = 2;
    public static final int NOTIFICATION = 3;
    public static final int SWITCH_LIGHT = 4;
    public static final int OPEN_DOOR = 5;
    public static final int CLOSE_DOOR = 6;
    public static final int LOCK = 7;
    public static final int PARKING = 8;
    public static final int PAY_ORDER = 9;
    public static final int CHAT_BOT = 10;
    public static final int ALARM_DIALOG = 11;
    public static final int STOP_TIMER = 12;
    public static final int FIND_CAR = 14;
    public static final int BOOKED_CAR = 15;
    public static final int DOORS_OPEN = 18;
    public static final int HOOD_OPEN = 19;
    public static final int TRUNK_OPEN = 20;
    public static final int TRANSMISSION_PARKING = 21;
    public static final int ENGINE_ON = 22;
}
