/*
 * Holds a Lat and Lon pair of doubles, both 0.0 when unset.
 */
package ru.melvono.cars7.data.storage.dto;

public class ElementDto
{
    private double Lat;
    private double Lon;

    public double getLat() {
        return Lat;
    }

    public double getLon() {
        return Lon;
    }
}
