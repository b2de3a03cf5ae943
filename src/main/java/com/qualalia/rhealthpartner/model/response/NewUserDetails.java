package com.qualalia.rhealthpartner.model.response;

/**
 * The signed-in doctor in the login reply (result.newUserDetails).
 */
public class NewUserDetails {

    private String id;
    private String emailID;
    private String firstName;
    private String lastName;
    private String dateOfBirth;
    private String gender;
    private String phoneNumber;
    private String imageName;
    private String address;
    private String city;
    private String state;
    private String country;
    private String zip;
    private String isFirstLogin;

    public String getId() {
        return id;
    }

    public String getEmailID() {
        return emailID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getImageName() {
        return imageName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getZip() {
        return zip;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }
}
