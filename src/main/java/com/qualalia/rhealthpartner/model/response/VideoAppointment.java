package com.qualalia.rhealthpartner.model.response;

/**
 * An upcoming video or audio appointment (result.videoAppointments[]).
 */
public class VideoAppointment {

    private String patientName;
    private String appointmentDate;
    private String appointmentTime;
    private String callType;

    public String getPatientName() {
        return patientName;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getCallType() {
        return callType;
    }
}
