/*
 * Bundles the values of one order: flags, counters, money amounts, coordinates, text fields and
 * the nested PriceDto, LeaseDto, DeviceDto and TariffDto objects. Only the constructor writes a
 * field, and it sets Result alone. There is no setter, so every other field holds its Java default
 * (0, 0.0, false or null) unless it is filled from outside the class. Each getter hands back its
 * field directly, so the caller shares the nested objects rather than getting copies, and any of
 * them may be null.
 */
package ru.melvono.cars7.data.storage.dto;

public class OrderDto {
    private boolean IsPump;
    private int Result;
    private int Limit;
    private double Amount;
    private String OrderId;
    private int Time;
    private double Credit;
    /**
     * Lower-case price is the nested PriceDto that getPrice returns; it is a separate field from
     * the float Price declared further down, which getPriceLease returns.
     */
    private PriceDto price;
    /**
     * Declares two booleans on one line, read back through isParking and isFinish.
     */
    private boolean isParking, IsFinish;
    private double Mileage;
    private LeaseDto Lease;
    private DeviceDto Device;
    private TariffDto Tariff;
    /**
     * IsOpen is an int, not a boolean, and getIsOpen passes the number through unchanged.
     */
    private int IsOpen;
    private int Bonus;
    private double Lat, Lng;
    private int Bearing;
    private float Price;
    private int Status;
    private int TimeInspection;
    private String Fine;
    private String Ruling;
    private boolean isDiscount;
    private int Discount;
    private int Minute;
    private String DateStart;
    private int CountTime;
    private int Parking;
    private String Url;
    private int Type;
    private String IDPhoto;
    private int Count;
    private int CompensationId;
    private String DateRead;

    /**
     * Sets only Result; for example, new OrderDto(5) gives getResult() 5, while getOrderId()
     * returns null and getAmount() returns 0.0.
     */
    public OrderDto(int result) {
        Result = result;
    }

    public boolean isPump() {
        return IsPump;
    }

    public int getResult() {
        return Result;
    }

    public int getLimit() {
        return Limit;
    }

    public double getAmount() {
        return Amount;
    }

    public String getOrderId() {
        return OrderId;
    }

    public int getTime() {
        return Time;
    }

    public double getCredit() {
        return Credit;
    }

    public PriceDto getPrice() {
        return price;
    }

    public boolean isParking() {
        return isParking;
    }

    public double getMileage() {
        return Mileage;
    }

    public LeaseDto getLease() {
        return Lease;
    }

    public DeviceDto getDevice() {
        return Device;
    }

    public TariffDto getTariff() {
        return Tariff;
    }

    public int getIsOpen() {
        return IsOpen;
    }

    public int getBonus() {
        return Bonus;
    }

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public int getBearing() {
        return Bearing;
    }

    /**
     * Returns the float Price field, not anything from the nested PriceDto, so getPrice and
     * getPriceLease give values of different types.
     */
    public float getPriceLease() {
        return Price;
    }

    public int getStatus() {
        return Status;
    }

    public int getTimeInspection() {
        return TimeInspection;
    }

    public String getFine() {
        return Fine;
    }

    public String getRuling() {
        return Ruling;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public int getDiscount() {
        return Discount;
    }

    public int getMinute() {
        return Minute;
    }

    public String getDateStart() {
        return DateStart;
    }

    public int getCountTime() {
        return CountTime;
    }

    public int getType() {
        return Type;
    }

    public String getIDPhoto() {
        return IDPhoto;
    }

    public int getCount() {
        return Count;
    }

    public boolean isFinish() {
        return IsFinish;
    }

    public int getCompensationId() {
        return CompensationId;
    }

    public String getUrl() {
        return Url;
    }

    public String getDateRead() {
        return DateRead;
    }
}
