/*
 * Carries message text with an optional image; the one-argument constructor leaves Image null.
 */
package ru.melvono.cars7.data.storage.req;

public class MessageReq {
    private String Message;
    private String Image;

    public MessageReq(String message) {
        Message = message;
    }

    public MessageReq(String message, String image) {
        Message = message;
        Image = image;
    }
}
