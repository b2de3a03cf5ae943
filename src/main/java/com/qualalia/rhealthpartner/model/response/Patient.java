package com.qualalia.rhealthpartner.model.response;

/**
 * A patient of the doctor's hospitals (result.patientList[]).
 */
public class Patient {

    private String patientId;
    private String firstName;
    private String lastName;
    private String emailId;
    private String mobileNo;
    private String gender;
    private String hospitalId;
    private String hospitalName;

    public String getPatientId() {
        return patientId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getGender() {
        return gender;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
