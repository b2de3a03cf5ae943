package com.qualalia.rhealthpartner.model.response;

/**
 * A finished video or audio call (result.videoCallHistory[]).
 */
public class VideoCallHistory {

    private String patientName;
    private String callDate;
    private String videoCallStartTime;
    private String videoCallEndTime;
    private String billedTimeInMinutes;
    private String actualBilledTime;
    private String actualBilledAmount;

    public String getPatientName() {
        return patientName;
    }

    public String getCallDate() {
        return callDate;
    }

    public String getVideoCallStartTime() {
        return videoCallStartTime;
    }

    public String getVideoCallEndTime() {
        return videoCallEndTime;
    }

    public String getBilledTimeInMinutes() {
        return billedTimeInMinutes;
    }

    public String getActualBilledTime() {
        return actualBilledTime;
    }

    public String getActualBilledAmount() {
        return actualBilledAmount;
    }
}
