/*
 * Immutable price entry holding a title, an amount and a discount flag; all three are set once in
 * the constructor and only read through getters.
 */
package ru.melvono.cars7.data.storage.models;

public class PriceData {
    private String mTitle;
    private double mPrice;
    private boolean mIsDiscount;

    public PriceData(String title, double price, boolean isDiscount) {
        this.mTitle = title;
        this.mPrice = price;
        this.mIsDiscount = isDiscount;
    }

    public double getPrice() {
        return mPrice;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isDiscount() {
        return mIsDiscount;
    }
}
