/*
 * Holds an edited profile: a doctor id, first and last names, email, phone number, date of birth,
 * gender and an image value. Each is a String with a getter and setter.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "updateProfile" tag; PostParams maps them to the wire keys.
 */
public class UpdateProfileParamModel extends PostParamModel {

    /**
     * mDoctorId is separate from the inherited mUserId, so setting one does not set the other.
     */
    private String mDoctorId;
    private String mFirstName;
    private String mLastName;
    private String mEmailID;
    private String mPhonenumber;
    /**
     * The date of birth is plain text in whatever format the caller sets, and no parsing or age
     * check happens here.
     */
    private String mDob;
    private String mGender;
    /**
     * The image is held as one String, and this class does not read or transform its contents.
     */
    private String mDoctorImage;

    public String getmDoctorId() {
        return mDoctorId;
    }

    public void setmDoctorId(String mDoctorId) {
        this.mDoctorId = mDoctorId;
    }

    public String getmFirstName() {
        return mFirstName;
    }

    public void setmFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public String getmLastName() {
        return mLastName;
    }

    public void setmLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public String getmEmailID() {
        return mEmailID;
    }

    public void setmEmailID(String mEmailID) {
        this.mEmailID = mEmailID;
    }

    public String getmPhonenumber() {
        return mPhonenumber;
    }

    public void setmPhonenumber(String mPhonenumber) {
        this.mPhonenumber = mPhonenumber;
    }

    public String getmDob() {
        return mDob;
    }

    public void setmDob(String mDob) {
        this.mDob = mDob;
    }

    public String getmGender() {
        return mGender;
    }

    public void setmGender(String mGender) {
        this.mGender = mGender;
    }

    public String getmDoctorImage() {
        return mDoctorImage;
    }

    public void setmDoctorImage(String mDoctorImage) {
        this.mDoctorImage = mDoctorImage;
    }
}
