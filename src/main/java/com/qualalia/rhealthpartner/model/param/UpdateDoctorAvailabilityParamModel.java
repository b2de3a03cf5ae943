/*
 * Carries a current status string and a video schedule id, both stored and returned as given.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "updateDoctorAvailability" tag; PostParams maps them to the wire keys.
 */
public class UpdateDoctorAvailabilityParamModel extends PostParamModel {

    /**
     * The status is free text, not an enum, so any String is accepted, including null.
     */
    private String currentStatus;
    private String doctorVideoScheduleId;

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getDoctorVideoScheduleId() {
        return doctorVideoScheduleId;
    }

    public void setDoctorVideoScheduleId(String doctorVideoScheduleId) {
        this.doctorVideoScheduleId = doctorVideoScheduleId;
    }
}
