/*
 * Mutable location record with public fields: coordinates, distance, two timing values, a type
 * code and an address.
 */
package ru.melvono.cars7.data.storage.req;

public class Location {
    public double Lat;
    public double Lng;
    public double Distance;
    public int TimeRadar;
    public int Type;
    public int TimeBooked;
    public String Address;

    /**
     * Note the parameter order timeBooked then type, which differs from the field order.
     */
    public Location(double lat, double lng, double distance, int timeRadar, int timeBooked, int type, String address) {
        Lat = lat;
        Lng = lng;
        Distance = distance;
        TimeRadar = timeRadar;
        Type = type;
        TimeBooked = timeBooked;
        Address = address;
    }
}
