/*
 * Holds one object's identifiers, display strings, an int Type and a Lat/Lng pair as public
 * fields, which callers read and write directly.
 */
package ru.melvono.cars7.data.storage.dto;

public class ObjectDto {
    public String ID;
    public String Trademark;
    public String Icon;
    public String Text;
    public String Title;
    public String TypeIcon;
    public int Type;
    public double Lat;
    public double Lng;
}
