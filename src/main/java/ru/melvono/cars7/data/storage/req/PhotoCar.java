/*
 * Carries up to two photo strings and a coordinate pair; each constructor fills a different
 * subset.
 */
package ru.melvono.cars7.data.storage.req;

public class PhotoCar {
    /**
     * Unset photos stay empty strings, not null; unset coordinates stay 0.0.
     */
    private String FirstPhoto = "";
    private String SecondPhoto = "";
    private double Lat;
    private double Lng;

    public PhotoCar(double lat, double lng) {
        Lat = lat;
        Lng = lng;
    }

    public PhotoCar(String firstPhoto) {
        FirstPhoto = firstPhoto;
    }

    public PhotoCar(String firstPhoto, String secondPhoto, double lat, double lng) {
        FirstPhoto = firstPhoto;
        SecondPhoto = secondPhoto;
        Lat = lat;
        Lng = lng;
    }
}
