/*
 * Describes one trip: car identifiers, dates, addresses, coordinates, status and rating, then int
 * durations and a breakdown of prices, discounts, bonus and card payment. It also holds a group of
 * fine details with its own photo, coordinates and status. Dates are kept as strings and never
 * parsed here, and every amount is a double stored as given, so nothing here checks that the parts
 * match Price. Each getter returns its field unchanged; unset numbers read 0 or 0.0 and unset
 * strings read null.
 */
package ru.melvono.cars7.data.storage.dto;

public class TripDto {
    private String OrderId;
    private String DateLease;
    private String NumberCar;
    private String RegionCar;
    private String MarkCar;
    /**
     * Lat and Lng belong to the trip itself; the fine has its own pair, LatitudeFine and
     * LongitudeFine, further down.
     */
    private double Lat, Lng;
    private int Status;
    private double Price;
    private String ImageRoute;
    private String DateStartLease;
    private String DateEndLease;
    private double Rating;
    private String AddressStart;
    private String AddressEnd;
    private String Icon;
    private String Image;
    /**
     * Three int durations declared together; each has a getter and reads 0 when unset.
     */
    private int TimeBooked, TimeLease, TimeParking;
    /**
     * Nine doubles on one line; Discount here is a double, while OrderDto keeps an int Discount.
     */
    private double Mileage, PriceBooked, PriceLease, PriceParking, PriceMileage, PriceFine, Discount, Bonus, PayCard;
    /**
     * Five strings on one line, including DateDiscount and DatePayFine, which stay as unparsed
     * text.
     */
    private String Card, Ruling, Article, DateDiscount, DatePayFine;
    /**
     * Two flags whose getters are isFine and isDiscount; both default to false.
     */
    private boolean IsFine, IsDiscount;
    private double AmountFine, AmountDiscount, Processing;
    private String PhotoFine;
    /**
     * PriceCharity is declared alongside the fine coordinates but has its own getter,
     * getPriceCharity.
     */
    private double LatitudeFine, LongitudeFine, PriceCharity;
    private int StatusFine;
    private int TimeWarm;
    private double PriceWarm;

    public String getDateLease() {
        return DateLease;
    }

    public String getNumberCar() {
        return NumberCar;
    }

    public String getRegionCar() {
        return RegionCar;
    }

    public String getMarkCar() {
        return MarkCar;
    }

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public int getStatus() {
        return Status;
    }

    public double getPrice() {
        return Price;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getImageRoute() {
        return ImageRoute;
    }

    public String getDateStartLease() {
        return DateStartLease;
    }

    public String getDateEndLease() {
        return DateEndLease;
    }

    public double getRating() {
        return Rating;
    }

    public String getAddressStart() {
        return AddressStart;
    }

    public String getAddressEnd() {
        return AddressEnd;
    }

    public String getIcon() {
        return Icon;
    }

    public int getTimeBooked() {
        return TimeBooked;
    }

    public int getTimeLease() {
        return TimeLease;
    }

    public int getTimeParking() {
        return TimeParking;
    }

    public double getMileage() {
        return Mileage;
    }

    public double getPriceBooked() {
        return PriceBooked;
    }

    public double getPriceLease() {
        return PriceLease;
    }

    public double getPriceParking() {
        return PriceParking;
    }

    public double getPriceMileage() {
        return PriceMileage;
    }

    public double getPriceFine() {
        return PriceFine;
    }

    public String getImage() {
        return Image;
    }

    public double getDiscount() {
        return Discount;
    }

    public double getPayCard() {
        return PayCard;
    }

    public boolean isFine() {
        return IsFine;
    }

    public String getRuling() {
        return Ruling;
    }

    public String getArticle() {
        return Article;
    }

    public double getAmountFine() {
        return AmountFine;
    }

    public double getBonus() {
        return Bonus;
    }

    public String getCard() {
        return Card;
    }

    public boolean isDiscount() {
        return IsDiscount;
    }

    public double getAmountDiscount() {
        return AmountDiscount;
    }

    public double getProcessing() {
        return Processing;
    }

    public String getDatePayFine() {
        return DatePayFine;
    }

    public String getDateDiscount() {
        return DateDiscount;
    }

    public String getPhotoFine() {
        return PhotoFine;
    }

    public double getLatitudeFine() {
        return LatitudeFine;
    }

    public double getLongitudeFine() {
        return LongitudeFine;
    }

    public int getStatusFine() {
        return StatusFine;
    }

    public double getPriceCharity() {
        return PriceCharity;
    }

    public int getTimeWarm() {
        return TimeWarm;
    }

    public double getPriceWarm() {
        return PriceWarm;
    }
}
