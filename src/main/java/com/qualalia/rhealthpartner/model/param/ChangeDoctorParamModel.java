package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "saveChangeDoctor" tag; PostParams maps them to the wire keys.
 */
public class ChangeDoctorParamModel extends PostParamModel {

    private String chatGroupId;
    private String currentDoctorId;
    private String newDoctorId;
    private String reason;

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getCurrentDoctorId() {
        return currentDoctorId;
    }

    public void setCurrentDoctorId(String currentDoctorId) {
        this.currentDoctorId = currentDoctorId;
    }

    public String getNewDoctorId() {
        return newDoctorId;
    }

    public void setNewDoctorId(String newDoctorId) {
        this.newDoctorId = newDoctorId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
