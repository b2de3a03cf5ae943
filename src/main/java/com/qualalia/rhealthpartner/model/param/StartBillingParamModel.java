/*
 * Names the parties of a billed session to start (doctor, patient, hospital and a video schedule
 * id) as Strings with plain getters and setters.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "startBilling" tag; PostParams maps them to the wire keys.
 */
public class StartBillingParamModel extends PostParamModel {

    private String doctorId;
    private String patientId;
    private String hospitalId;
    /**
     * Here the schedule id is doctorVideoScheduleId with a capital S, spelled as in
     * DisconnectVideoCallParamModel, while StartVideoChatParamModel uses doctorVideoscheduleId
     * instead.
     */
    private String doctorVideoScheduleId;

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

    public String getDoctorVideoScheduleId() {
        return doctorVideoScheduleId;
    }

    public void setDoctorVideoScheduleId(String doctorVideoScheduleId) {
        this.doctorVideoScheduleId = doctorVideoScheduleId;
    }
}
