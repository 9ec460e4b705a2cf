/*
 * Wraps a result code and a list of Tariff entries. Each Tariff holds identifiers, a type, money
 * and count values, and its own list of TariffTimes, each with start and end times as strings, a
 * cost and a type. Data is reached along TariffDataDto to Tariff to TariffTimes through getters
 * that return the stored objects. Both nested classes are static, so they are built and used
 * without a TariffDataDto instance.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class TariffDataDto {
    private int Result;
    /**
     * The field is named List, like the imported type; in type positions the name still means
     * java.util.List, so the declaration compiles.
     */
    private List<Tariff> List;

    public int getResult() {
        return Result;
    }

    /**
     * The return type spells out java.util.List; it is the same type as the import.
     */
    public java.util.List<Tariff> getList() {
        return List;
    }

    public static class Tariff {
        private String ID, CityId, Title;
        private int Type;
        private double Mileage, Amount;
        private double ParkingDay;
        private double ParkingNight;
        private boolean IsCasco;
        /**
         * Four int counts declared together, each with its own getter and a default of 0.
         */
        private int Franchise, Hours, Days, Months;
        private String ClassCar;
        private int Limit;
        private double PriceLimit;
        /**
         * Refers to the sibling static class TariffTimes; the list can be null or empty, and
         * nothing here sorts its entries.
         */
        private List<TariffTimes> TimeTariffs;
        private String Description;

        public String getID() {
            return ID;
        }

        public double getMileage() {
            return Mileage;
        }

        public String getCityId() {
            return CityId;
        }

        public int getType() {
            return Type;
        }

        public String getTitle() {
            return Title;
        }

        public double getAmount() {
            return Amount;
        }

        public double getParkingDay() {
            return ParkingDay;
        }

        public double getParkingNight() {
            return ParkingNight;
        }

        public boolean isCasco() {
            return IsCasco;
        }

        public int getFranchise() {
            return Franchise;
        }

        public int getHours() {
            return Hours;
        }

        public int getDays() {
            return Days;
        }

        public int getMonths() {
            return Months;
        }

        public String getClassCar() {
            return ClassCar;
        }

        public int getLimit() {
            return Limit;
        }

        public double getPriceLimit() {
            return PriceLimit;
        }

        public List<TariffTimes> getTimeTariffs() {
            return TimeTariffs;
        }

        public String getDescription() {
            return Description;
        }
    }

    public static class TariffTimes {
        /**
         * Start and end times are kept as raw strings; nothing here parses or compares them, so
         * they are not checked against each other.
         */
        private String StartTime, EndTime;
        private double Cost;
        private int Type;

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public double getCost() {
            return Cost;
        }

        public int getType() {
            return Type;
        }
    }
}
