/*
 * Pairs a transaction id with a PaRes string, both fixed at construction.
 */
package ru.melvono.cars7.data.storage.req;

public class SecurityReq {
    private String TransactionId;
    private String PaRes;

    public SecurityReq(String transactionId, String paRes) {
        TransactionId = transactionId;
        PaRes = paRes;
    }
}
