/*
 * Holds the identifiers of a video session being ended (doctor, patient, hospital, time slot and
 * video schedule), plus a billing end time and two type strings. Every field is a plain String
 * with a matching getter and setter, so values pass through unchanged and unset ones stay null.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "disconnectVideoCall" tag; PostParams maps them to the wire keys.
 */
public class DisconnectVideoCallParamModel extends PostParamModel {

    private String doctorId;
    private String patientId;
    /**
     * This hospitalId is separate from the mHospitalId inherited from PostParamModel, so setting
     * one leaves the other null.
     */
    private String hospitalId;
    private String scheduleTimeSlotId;
    private String doctorVideoScheduleId;
    /**
     * The end time is held as text in whatever format the caller supplies, and this class neither
     * parses it nor compares it with any other time.
     */
    private String billingEndTime;
    private String type;
    private String callType;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getScheduleTimeSlotId() {
        return scheduleTimeSlotId;
    }

    public void setScheduleTimeSlotId(String scheduleTimeSlotId) {
        this.scheduleTimeSlotId = scheduleTimeSlotId;
    }

    public String getDoctorVideoScheduleId() {
        return doctorVideoScheduleId;
    }

    public void setDoctorVideoScheduleId(String doctorVideoScheduleId) {
        this.doctorVideoScheduleId = doctorVideoScheduleId;
    }

    public String getBillingEndTime() {
        return billingEndTime;
    }

    public void setBillingEndTime(String billingEndTime) {
        this.billingEndTime = billingEndTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
