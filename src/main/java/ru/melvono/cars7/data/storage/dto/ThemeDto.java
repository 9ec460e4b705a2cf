/*
 * Carries a result code and an int type, each returned unchanged by its getter.
 */
package ru.melvono.cars7.data.storage.dto;

public class ThemeDto {
    private int Result;
    private int Type;

    public int getResult() {
        return Result;
    }

    public int getType() {
        return Type;
    }
}
