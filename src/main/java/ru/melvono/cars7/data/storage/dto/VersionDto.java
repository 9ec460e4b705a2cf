/*
 * Pairs a result code with an int version number, each read through its getter.
 */
package ru.melvono.cars7.data.storage.dto;

public class VersionDto {
    private int Result;
    private int Version;

    public int getResult() {
        return Result;
    }

    public int getVersion() {
        return Version;
    }
}
