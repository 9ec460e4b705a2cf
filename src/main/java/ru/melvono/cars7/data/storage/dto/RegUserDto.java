/*
 * Collects the values one record can carry: a message, result and count codes, a bonus, flags, a
 * price, photo references, a list of integers and a list of ChatDto.Message entries. Each getter
 * returns its field directly, and the class sets none of them, so unset fields read as 0, 0.0,
 * false or null.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class RegUserDto {
    private String Message;
    private int Result;
    private int Bonus;
    private boolean IsSound;
    private String Date;
    private double Price;
    private int Pay;
    private boolean IsFull;
    private String FullPhoto;
    private String Photo;
    private String FirstPhoto;
    private String SecondPhoto;
    private boolean Active;
    /**
     * ListPhoto holds boxed Integer values, so an element can be null, and unboxing such an
     * element would throw a NullPointerException.
     */
    private List<Integer> ListPhoto;
    /**
     * The field is named List, the same as the imported type; in type positions such as these
     * declarations the name still resolves to java.util.List, so both uses compile side by side.
     */
    private List<ChatDto.Message> List;
    private int Count;
    private String PromoCode;
    private String Name;
    private boolean IsPassword;

    public String getMessage() {
        return Message;
    }

    public List<Integer> getListPhoto() {
        return ListPhoto;
    }

    public List<ChatDto.Message> getList() {
        return List;
    }

    public int getResult() {
        return Result;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public String getName() {
        return Name;
    }

    public int getBonus() {
        return Bonus;
    }

    public String getFullPhoto() {
        return FullPhoto;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getDate() {
        return Date;
    }

    public boolean isActive() {
        return Active;
    }

    public boolean isSound() {
        return IsSound;
    }

    public int getCount() {
        return Count;
    }

    public String getFirstPhoto() {
        return FirstPhoto;
    }

    public String getSecondPhoto() {
        return SecondPhoto;
    }

    public boolean isPassword() {
        return IsPassword;
    }

    public double getPrice() {
        return Price;
    }

    /**
     * Despite the is prefix, this returns the int Pay rather than a boolean, so callers compare it
     * to a number.
     */
    public int isPay() {
        return Pay;
    }

    public boolean isFull() {
        return IsFull;
    }
}
