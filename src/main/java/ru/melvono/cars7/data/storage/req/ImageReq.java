/*
 * Carries an image string and an optional full image; the one-argument constructor leaves
 * FullImage null.
 */
package ru.melvono.cars7.data.storage.req;

public class ImageReq {
    private String Image;
    private String FullImage;

    public ImageReq(String image) {
        Image = image;
    }

    public ImageReq(String image, String fullImage) {
        Image = image;
        FullImage = fullImage;
    }
}
