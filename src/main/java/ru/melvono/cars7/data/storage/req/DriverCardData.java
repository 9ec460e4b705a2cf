/*
 * Holds a driver card's serial, number, date and category as strings, assigned once by the
 * constructor in that order.
 */
package ru.melvono.cars7.data.storage.req;

public class DriverCardData {
    private String Serial;
    private String Number;
    private String Date;
    private String Category;

    public DriverCardData(String serial, String number, String date, String category) {
        this.Serial = serial;
        this.Number = number;
        this.Date = date;
        this.Category = category;
    }
}
