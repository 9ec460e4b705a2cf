/*
 * One track point: latitude, longitude and speed, set once by the constructor.
 */
package ru.melvono.cars7.data.storage.req;

public class Trek {
    private double Lat;
    private double Lng;
    private double Speed;

    public Trek(double lat, double lng, double speed) {

        Lat = lat;
        Lng = lng;
        Speed = speed;
    }
}
