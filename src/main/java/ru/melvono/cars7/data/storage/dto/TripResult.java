/*
 * Bundles a result code with a list of TripDto entries and a list of TrekDto entries; each getter
 * returns the stored list, which may be null.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class TripResult {
    private int Result;
    private List<TripDto> Trips;
    private List<TrekDto> Trek;

    public int getResult() {
        return Result;
    }

    public List<TripDto> getTrips() {
        return Trips;
    }

    public List<TrekDto> getTrek() {
        return Trek;
    }
}
