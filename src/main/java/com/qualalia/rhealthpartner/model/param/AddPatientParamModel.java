/*
 * Holds a patient's details for the "savePatient" request, on top of whatever PostParamModel
 * holds. All ten values, including age, are plain Strings with matching getters and setters.
 * Nothing is checked or converted before PostParams reads them.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "savePatient" tag; PostParams maps them to the wire keys.
 */
public class AddPatientParamModel extends PostParamModel {

    /**
     * The user id and patient id are separate fields; both are plain text copied as given.
     */
    private String userId;
    private String mobileNo;
    private String lastName;
    private String firstName;
    private String patientId;
    /**
     * Stored as whatever text the caller provides; no time zone format is enforced here.
     */
    private String clientTimeZone;
    private String gender;
    private String hospitalId;
    private String bundleId;
    /**
     * Age is text like every other field, so a non-numeric or empty value passes through
     * unchanged.
     */
    private String age;

    /**
     * Each getter returns the last value set, or null if its setter was never called.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getClientTimeZone() {
        return clientTimeZone;
    }

    public void setClientTimeZone(String clientTimeZone) {
        this.clientTimeZone = clientTimeZone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
