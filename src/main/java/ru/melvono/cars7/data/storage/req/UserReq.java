/*
 * Collects a user's name parts, gender, birth date, contact details and coordinates for a request;
 * only the phone can change after construction.
 */
package ru.melvono.cars7.data.storage.req;

public class UserReq {
    private String LastName;
    private String FirstName;
    private String Patronymic;
    private String Gender;
    private String BornDate;
    private String Phone;
    private String Email;
    /**
     * Always "+7": the constructor does not take or set it and no setter exists.
     */
    private String Prefix = "+7";
    private double Lat;
    private double Lng;

    public UserReq(String lastName, String firstName, String middleName,
                   String gender, String birthday, String phone, String email,
                   double lat, double lng) {
        LastName = lastName;
        FirstName = firstName;
        // The middleName parameter is stored as Patronymic, and birthday below as BornDate.
        Patronymic = middleName;
        Gender = gender;
        BornDate = birthday;
        Phone = phone;
        Email = email;
        Lat = lat;
        Lng = lng;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }
}
