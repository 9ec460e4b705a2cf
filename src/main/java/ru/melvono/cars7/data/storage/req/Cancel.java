/*
 * Carries a single cancellation cause string, set once and read through getCause.
 */
package ru.melvono.cars7.data.storage.req;

public class Cancel {
    private String Cause;
    public Cancel(String cause) {
        this.Cause = cause;
    }
    public String getCause() {
        return Cause;
    }
}
