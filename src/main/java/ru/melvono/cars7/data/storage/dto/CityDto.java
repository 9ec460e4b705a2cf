/*
 * Holds a result code and a list of cities, each with an id, a name, an icon string and a
 * latitude/longitude pair. There are getters only, and no field has an initializer, so getCities
 * returns null until the list field is filled.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

/**
 * Answer of GetCities: the result code and the cities shown on the map.
 */
public class CityDto {
    private int Result;
    private List<City> Cities;

    public int getResult() {
        return Result;
    }

    public List<City> getCities() {
        return Cities;
    }

    public static class City {
        private String ID;
        private String Name;
        private String Icon;
        private double Lat;
        private double Lng;

        public String getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getIcon() {
            return Icon;
        }

        public double getLat() {
            return Lat;
        }

        public double getLng() {
            return Lng;
        }
    }
}
