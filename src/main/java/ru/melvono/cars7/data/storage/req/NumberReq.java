/*
 * Pairs a number string with a name, both set at construction.
 */
package ru.melvono.cars7.data.storage.req;

public class NumberReq {
    private String Number;
    private String Name;

    public NumberReq(String number, String name) {
        Number = number;
        Name = name;
    }
}
