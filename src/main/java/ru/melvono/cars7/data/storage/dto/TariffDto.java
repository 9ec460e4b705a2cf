/*
 * Holds a title, a type code, and day, hour, month and free-minute counts, each read through a
 * getter that returns the stored int or string unchanged.
 */
package ru.melvono.cars7.data.storage.dto;

public class TariffDto {
    private String AppTitle;
    private int Type, PriceIdle;
    private int CountDays;
    private int CountHours;
    private int CountMonths;
    private int FreeMinute;
    private int FreeMinuteInspection;

    public int getFreeMinute() {
        return FreeMinute;
    }

    public int getFreeMinuteInspection() {
        return FreeMinuteInspection;
    }

    public int getType() {
        return Type;
    }

    public int getCountDays() {
        return CountDays;
    }

    public int getCountHours() {
        return CountHours;
    }

    public int getCountMonths() {
        return CountMonths;
    }

    /**
     * Reads the AppTitle field; no field named Title exists here.
     */
    public String getTitle() {
        return AppTitle;
    }
}
