/*
 * Holds an ID, Name and FullName. The constructor sets only ID and Name, so getFullName returns
 * null unless the field is set by reflection.
 */
package ru.melvono.cars7.data.storage.dto;

public class KeyboardDto {
    private String ID;
    private String Name;
    private String FullName;

    public KeyboardDto(String ID, String Name) {
        this.ID = ID;
        this.Name = Name;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getFullName() {
        return FullName;
    }
}
