/*
 * Holds a Result code and an Image string, exposed only through getters.
 */
package ru.melvono.cars7.data.storage.dto;

public class CarImageDto
{
    private int Result;
    private String Image;

    public int getResult()
    {
        return Result;
    }

    public String getImage()
    {
        return Image;
    }
}
