/*
 * Groups a Result code, an ID and two CardDto lists, Bindings and Bills. The constructor sets only
 * Result, so the other fields stay null unless they are set by reflection.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class CardBindings {
    private int Result;
    private String ID;
    private List<CardDto> Bindings;
    private List<CardDto> Bills;

    public CardBindings(int result) {
        this.Result = result;
    }

    public int getResult() {
        return Result;
    }

    public String getID() {
        return ID;
    }

    public List<CardDto> getBindings() {
        return Bindings;
    }

    public List<CardDto> getBills() {
        return Bills;
    }
}
