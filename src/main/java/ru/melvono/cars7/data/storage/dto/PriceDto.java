/*
 * Holds fifteen separate double amounts for one price breakdown, each returned unchanged by its
 * getter. No amount is computed from another here, so nothing checks that they agree. Every field
 * is a primitive double, so an unset amount reads 0.0 and never null, and a caller cannot tell an
 * absent value from a real zero.
 */
package ru.melvono.cars7.data.storage.dto;

public class PriceDto {
    private double PriceLease;
    private double PriceSimple;
    private double PayBonusSum;
    private double PaySumm;
    /**
     * Price here is a double, unlike the float Price in OrderDto.
     */
    private double Price;
    private double PriceAboveLimitKM;
    private double PriceFinishOutZone;
    private double PriceKilometerOutZone;
    private double PriceFinishLimitation;
    private double PriceFinishEmptyFuel;
    private double PayDiscountSum;
    private double PriceWarm;
    private double PricePerKM;
    private double PriceCharity;
    private double CreditSum;

    public double getPriceLease() {
        return PriceLease;
    }

    public double getPriceSimple() {
        return PriceSimple;
    }

    public double getPayBonusSum() {
        return PayBonusSum;
    }

    public double getPaySumm() {
        return PaySumm;
    }

    public double getPrice() {
        return Price;
    }

    public double getPriceAboveLimitKM() {
        return PriceAboveLimitKM;
    }

    public double getPriceFinishOutZone() {
        return PriceFinishOutZone;
    }

    public double getPriceKilometerOutZone() {
        return PriceKilometerOutZone;
    }

    public double getPriceFinishLimitation() {
        return PriceFinishLimitation;
    }

    public double getPriceFinishEmptyFuel() {
        return PriceFinishEmptyFuel;
    }

    public double getPayDiscountSum() {
        return PayDiscountSum;
    }

    public double getPriceWarm() {
        return PriceWarm;
    }

    public double getPricePerKM() {
        return PricePerKM;
    }

    public double getPriceCharity() {
        return PriceCharity;
    }

    public double getCreditSum() {
        return CreditSum;
    }
}
