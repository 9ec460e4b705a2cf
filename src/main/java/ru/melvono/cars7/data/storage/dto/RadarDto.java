/*
 * Exposes one record's identifiers, result and status codes, fine and discount details, distance,
 * price and address as public fields with no methods, several declared per line.
 */
package ru.melvono.cars7.data.storage.dto;

public class RadarDto {
    public int Result;
    public String ID, Number, Date;
    public boolean IsExists;
    public String Ruling, Fine;
    public boolean isDiscount;
    public int Status, Type, Discount;
    public int Device;
    public double Distance, Price;
    public String Address;
    public String OrderId;
    public String Trademark;
}
