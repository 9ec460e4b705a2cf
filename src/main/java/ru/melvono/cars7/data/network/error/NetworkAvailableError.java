package ru.melvono.cars7.data.network.error;

/**
 * Raised by RestCallTransformer instead of making a request while no network is available.
 */
public class NetworkAvailableError extends Exception {

    public NetworkAvailableError() {
    }
}
