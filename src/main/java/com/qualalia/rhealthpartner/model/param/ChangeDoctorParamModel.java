package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "saveChangeDoctor" tag; PostParams maps them to the wire keys.
 */
public class ChangeDoctorParamModel extends PostParamModel {

    /**
     * Only getters are declared, so all four fields start as null, reason included.
     */
    private String chatGroupId;
    private String currentDoctorId;
    private String newDoctorId;
    private String reason;

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getCurrentDoctorId() {
        return currentDoctorId;
    }

    public String getNewDoctorId() {
        return newDoctorId;
    }

    public String getReason() {
        return reason;
    }
}
