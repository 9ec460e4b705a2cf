/*
 * Holds one user's result code, rating, contact and name strings, confirmation and check flags,
 * corporate status with its date, and a bonus count. Every getter returns its field unchanged.
 */
package ru.melvono.cars7.data.storage.dto;

public class UserInfo {
    private int Result;
    private double Rating;
    private String Gender;
    private String Email;
    private boolean StatusConfirm;
    private String Phone;
    private String PromoCode;
    private boolean IsCheck;
    /**
     * Three name strings declared together; LastName is read back through getSecondName, and there
     * is no getLastName method.
     */
    private String FirstName, LastName, MiddleName;
    private boolean IsCorporate;
    private String DateCorporate;
    private int CountBonus;

    public int getResult() {
        return Result;
    }

    public double getRating() {
        return Rating;
    }

    public String getGender() {
        return Gender;
    }

    public String getEmail() {
        return Email;
    }

    public boolean isStatusConfirm() {
        return StatusConfirm;
    }

    public String getPhone() {
        return Phone;
    }

    public String getPromoCode() {
        return PromoCode;
    }

    public boolean isCheck() {
        return IsCheck;
    }

    public String getFirstName() {
        return FirstName;
    }

    /**
     * Returns LastName; no field named SecondName exists.
     */
    public String getSecondName() {
        return LastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public boolean isCorporate() {
        return IsCorporate;
    }

    public String getDateCorporate() {
        return DateCorporate;
    }

    public int getCountBonus() {
        return CountBonus;
    }
}
