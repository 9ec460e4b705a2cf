package ru.melvono.cars7.data.network.error;

/**
 * A server answer other than HTTP 200/204. Message is read from the error body when it is JSON.
 */
public class ApiError extends Exception {
    int statusCode;
    private String Message;

    public ApiError() {
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getMessage() {
        return Message;
    }
}
