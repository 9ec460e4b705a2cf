/*
 * Holds passport details as strings: serial, number, issuing body, date and address, assigned once
 * by the constructor in that order.
 */
package ru.melvono.cars7.data.storage.req;

public class PassportData {
    private String Serial;
    private String Number;
    private String IssuedBy;
    private String Date;
    private String Address;

    public PassportData(String serial, String number, String issuedBy, String date, String address) {
        this.Serial = serial;
        this.Number = number;
        this.IssuedBy = issuedBy;
        this.Date = date;
        this.Address = address;
    }
}
