package ru.melvono.cars7.data.storage.dto;

/**
 * One track point of a trip: latitude, longitude and speed.
 */
public class TrekDto {
    public double Lat;
    public double Lng;
    public double Speed;

    public double getLat() {
        return Lat;
    }

    public double getLng() {
        return Lng;
    }

    public double getSpeed() {
        return Speed;
    }
}
