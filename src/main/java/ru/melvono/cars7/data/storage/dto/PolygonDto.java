/*
 * Groups a result code, three nested coordinate collections and a list of Refill entries, each of
 * which carries a position and text details. Getters return the stored lists themselves, so
 * changes a caller makes to them show through this object.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class PolygonDto {
    private int Result;
    /**
     * Four levels of lists ending in Double; a caller must walk each level and check for null,
     * because nothing here replaces a missing list with an empty one.
     */
    private List<List<List<List<Double>>>> Polygon;
    private List<List<List<List<Double>>>> Holes;
    private List<List<List<List<Double>>>> PolygonService;
    private List<Refill> Refills;

    public int getResult() {
        return Result;
    }

    public List<List<List<List<Double>>>> getPolygon() {
        return Polygon;
    }

    public List<List<List<List<Double>>>> getHoles() {
        return Holes;
    }

    public List<List<List<List<Double>>>> getPolygonService() {
        return PolygonService;
    }

    public List<Refill> getRefills() {
        return Refills;
    }

    /**
     * Static, so a Refill exists without an enclosing PolygonDto; its two coordinates are
     * primitive doubles and read 0.0 when never set.
     */
    public static class Refill{
        private double Latitude;
        private double Longitude;
        private String Name;
        private String TimeWork;
        private String Address;

        public double getLatitude() {
            return Latitude;
        }

        public double getLongitude() {
            return Longitude;
        }

        public String getName() {
            return Name;
        }

        public String getTimeWork() {
            return TimeWork;
        }

        public String getAddress() {
            return Address;
        }
    }
}
