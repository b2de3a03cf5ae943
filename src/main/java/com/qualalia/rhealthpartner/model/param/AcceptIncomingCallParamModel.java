/*
 * Holds five ids for an incoming-call request. It has getters only and no constructor, so nothing
 * in this class assigns the fields, and a fresh instance returns null from every getter.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "acceptIncomingCall" tag; PostParams maps them to the wire keys.
 */
public class AcceptIncomingCallParamModel extends PostParamModel {

    private String doctorId;
    private String patientId;
    private String hospitalId;
    private String doctorVideoScheduleId;
    private String videoChatRoomId;

    public String getDoctorId() {
        return doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getDoctorVideoScheduleId() {
        return doctorVideoScheduleId;
    }

    public String getVideoChatRoomId() {
        return videoChatRoomId;
    }
}
