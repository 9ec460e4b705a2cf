/*
 * Holds a Lat and Lng pair of doubles, each 0.0 until set.
 */
package ru.melvono.cars7.data.storage.dto;

public class SignalDto {
    private double Lat;
    private double Lng;

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }
}
