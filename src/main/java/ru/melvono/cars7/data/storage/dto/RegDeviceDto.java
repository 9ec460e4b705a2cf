/*
 * Carries a result code and a token string, each read through a plain getter.
 */
package ru.melvono.cars7.data.storage.dto;

public class RegDeviceDto {
    private int Result;
    private String Token;

    public int getResult() {
        return Result;
    }

    public String getToken() {
        return Token;
    }
}
