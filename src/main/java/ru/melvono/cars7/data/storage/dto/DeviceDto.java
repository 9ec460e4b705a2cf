/*
 * Holds one record: an int ID, descriptive strings, a Fuel value, a Lat/Lng position, a Bearing, a
 * tariff string and four flags. Fields are private with getters only, so anything never set stays
 * at its Java default. A missing position therefore reads as 0.0, 0.0 rather than null, and these
 * getters alone cannot tell it apart from a real zero coordinate.
 */
package ru.melvono.cars7.data.storage.dto;

public class DeviceDto
{
    private int ID;
    private String CarNumber;
    private String TradeMark;
    private String Region;
    private String Category;
    private String City;
    private String Address;
    private String TypeTransmission;
    private String Image;
    private String Icon;
    private int Fuel;
    private double Lat;
    private double Lng;
    private String TariffString;
    private int Bearing;
    private boolean IsCoon;
    private boolean IsWarn;
    private boolean IsAccess;
    private boolean IsBranded;

    public int getID()
    {
        return ID;
    }

    public String getCarNumber() {
        return CarNumber;
    }

    public String getTradeMark()
    {
        return TradeMark;
    }

    public String getRegion()
    {
        return Region;
    }

    public String getCategory()
    {
        return Category;
    }

    public String getCity()
    {
        return City;
    }

    public String getAddress()
    {
        return Address;
    }

    public String getTypeTransmission()
    {
        return TypeTransmission;
    }


    public String getImage()
    {
        return Image;
    }

    public String getIcon() {
        return Icon;
    }

    public int getFuel() {
        return Fuel;
    }

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public String getTariffString() {
        return TariffString;
    }

    public int getBearing()
    {
        return Bearing;
    }

    public boolean isCoon() {
        return IsCoon;
    }

    /**
     * isWarm reads IsWarn, and isBanded further down reads IsBranded. Because the getter and field
     * names differ, searching by one spelling misses the other.
     */
    public boolean isWarm() {
        return IsWarn;
    }

    public boolean isAccess() {
        return IsAccess;
    }

    public boolean isBanded() {
        return IsBranded;
    }
}
