/*
 * Holds appointment details for both the "createnewAppointment" and "editAppointment" requests, on
 * top of whatever PostParamModel holds. All sixteen fields are Strings with matching getters and
 * setters, and no value is checked or converted. Most accessors keep the field's "m" prefix, as in
 * getmUsers_Id, but the date and time accessors do not, so callers must use both naming styles
 * exactly as written.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "createnewAppointment" and "editAppointment" tags; PostParams maps them to the wire keys.
 */
public class CreateNewAppointmentParamModel extends PostParamModel {

    /**
     * The accessor names carry the prefix and underscore of the field, so renaming a field here
     * also renames the methods that callers and PostParams use.
     */
    private String mUsers_Id;
    private String mHospital_Id;
    private String mTask;
    private String mStatus_Id;
    private String mPatient_Id;
    private String mFirstName;
    private String mLastName;
    private String mMobileNumber;
    private String mEmail_Id;
    private String mGender;
    private String mAppointmentType;
    /**
     * Start time, end time and appointment time are separate fields, and nothing here keeps them
     * consistent with each other.
     */
    private String mStartTime;
    private String mEndTime;
    /**
     * These two fields have no "m" prefix, so their accessors are getAppointmentDate and
     * setAppointmentDate rather than the prefixed form.
     */
    private String appointmentDate;
    private String appointmentTime;
    /**
     * Stays null unless the caller sets it; the class itself does not require it for either
     * request.
     */
    private String mAppointmentId;

    /**
     * Each getter returns the stored value or null, and no setter rejects empty or malformed text.
     */
    public String getmUsers_Id() {
        return mUsers_Id;
    }

    public void setmUsers_Id(String mUsers_Id) {
        this.mUsers_Id = mUsers_Id;
    }

    public String getmHospital_Id() {
        return mHospital_Id;
    }

    public void setmHospital_Id(String mHospital_Id) {
        this.mHospital_Id = mHospital_Id;
    }

    public String getmTask() {
        return mTask;
    }

    public void setmTask(String mTask) {
        this.mTask = mTask;
    }

    public String getmStatus_Id() {
        return mStatus_Id;
    }

    public void setmStatus_Id(String mStatus_Id) {
        this.mStatus_Id = mStatus_Id;
    }

    public String getmPatient_Id() {
        return mPatient_Id;
    }

    public void setmPatient_Id(String mPatient_Id) {
        this.mPatient_Id = mPatient_Id;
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

    public String getmMobileNumber() {
        return mMobileNumber;
    }

    public void setmMobileNumber(String mMobileNumber) {
        this.mMobileNumber = mMobileNumber;
    }

    public String getmEmail_Id() {
        return mEmail_Id;
    }

    public void setmEmail_Id(String mEmail_Id) {
        this.mEmail_Id = mEmail_Id;
    }

    public String getmGender() {
        return mGender;
    }

    public void setmGender(String mGender) {
        this.mGender = mGender;
    }

    public String getmAppointmentType() {
        return mAppointmentType;
    }

    public void setmAppointmentType(String mAppointmentType) {
        this.mAppointmentType = mAppointmentType;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    /**
     * One of the two accessor pairs without the prefix.
     */
    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    /**
     * Returns null for a new appointment unless the caller sets it.
     */
    public String getmAppointmentId() {
        return mAppointmentId;
    }

    public void setmAppointmentId(String mAppointmentId) {
        this.mAppointmentId = mAppointmentId;
    }
}
