/*
 * Holds one lease record: an ID, three date-time values kept as raw Strings, integer Status and
 * StatePayment codes, and a list of String ids. Nothing is parsed here, and getIDPhotoPreCar
 * returns null when the list is absent.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class LeaseDto
{
    private String ID;
    private String DateTimeStartLease;
    private String DateTimeReservation;
    private String DateTimeStartInspection;
    private int Status;
    private List<String> IDPhotoPreCar;
    private int StatePayment;

    public String getID()
    {
        return ID;
    }

    public String getDateTimeStartLease()
    {
        return DateTimeStartLease;
    }

    public String getDateTimeReservation()
    {
        return DateTimeReservation;
    }

    /**
     * Reads the DateTimeStartInspection field under a shorter getter name.
     */
    public String getDateTimeInspection()
    {
        return DateTimeStartInspection;
    }

    public int getStatus()
    {
        return Status;
    }

    public List<String> getIDPhotoPreCar()
    {
        return IDPhotoPreCar;
    }

    public int getStatePayment() { return StatePayment; }
}
