/*
 * Holds the ids and the type string for the "completeCall" request. The four String fields each
 * have a plain getter and setter, and none of them is checked.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "completeCall" tag; PostParams maps them to the wire keys.
 */
public class CompleteCallParamModel extends PostParamModel {

    private String doctorId;
    /**
     * Any text is accepted, because this class defines no set of allowed values.
     */
    private String type;
    private String appointmentId;
    private String memberId;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * Returns null until setMemberId is called.
     */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
