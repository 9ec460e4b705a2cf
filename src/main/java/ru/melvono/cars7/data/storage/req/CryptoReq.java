/*
 * Pairs a cryptogram string with its owner name, both fixed at construction.
 */
package ru.melvono.cars7.data.storage.req;

public class CryptoReq {
    private String Cryptogram;
    private String Owner;

    public CryptoReq(String crypto, String owner) {
        this.Cryptogram = crypto;
        this.Owner = owner;
    }
}
