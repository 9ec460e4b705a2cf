/*
 * Pairs a result code with a polyline stored as a list of Double lists; getPolyline returns that
 * list itself, which may be null.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class RouteDto {
    private int Result;
    private List<List<Double>> Polyline;

    public List<List<Double>> getPolyline() {
        return Polyline;
    }

    public int getResult() {
        return Result;
    }
}
