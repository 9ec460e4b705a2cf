/*
 * Holds a Result code, a Bonus value and a list of Certification entries, each with an ID, Type,
 * Summa and TimeLife. The outer class has getters only, but Certification has setters, so its
 * entries can be changed after they are read in.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class CertificationDto {
    private int Result;
    private int Bonus;
    private List<Certification> List;

    public int getResult() {
        return Result;
    }

    public int getBonus() {
        return Bonus;
    }

    /**
     * The field named List shares its simple name with java.util.List, which the return type here
     * spells out in full; the result is null when no list was set.
     */
    public java.util.List<Certification> getList() {
        return List;
    }

    public static class Certification {
        private String ID;
        private int Type;
        private int Summa;
        private String TimeLife;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getSumma() {
            return Summa;
        }

        public void setSumma(int summa) {
            Summa = summa;
        }

        public String getTimeLife() {
            return TimeLife;
        }

        public void setTimeLife(String timeLife) {
            TimeLife = timeLife;
        }
    }
}
