/*
 * Holds one chat entry: type code, image, image type, message and date, all set once by the
 * constructor with no getters.
 */
package ru.melvono.cars7.data.storage.req;

public class ChatData {
    private int Type;
    private String Image;
    private int TypeImage;
    private String Message;
    private String Date;

    public ChatData(int type, String image, int typeImage, String message, String date) {
        this.Type = type;
        this.Image = image;
        this.TypeImage = typeImage;
        this.Message = message;
        this.Date = date;
    }
}
