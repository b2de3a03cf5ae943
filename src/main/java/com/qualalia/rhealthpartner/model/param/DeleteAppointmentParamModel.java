/*
 * Carries the user, appointment id, date and time that identify one appointment to delete. Each
 * value is stored as a String exactly as set, with no parsing or checks, and stays null until its
 * setter runs.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "deleteAppointment" tag; PostParams maps them to the wire keys.
 */
public class DeleteAppointmentParamModel extends PostParamModel {

    private String userId;
    private String appointmentId;
    /**
     * Date and time are two separate Strings, and nothing in this class combines them, orders them
     * or checks their format.
     */
    private String appointmentDate;
    private String appointmentTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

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
}
