/*
 * Names one chat conversation by user, hospital and chat group id for fetching its earlier
 * messages. Each is a String that is set and read as is.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "getPreviousChatMessages" tag; PostParams maps them to the wire keys.
 */
public class GetOldChatMessagesParamModel extends PostParamModel {

    private String userId;
    /**
     * This field is distinct from the inherited mHospitalId, and only this one is reached through
     * getHospitalId.
     */
    private String hospitalId;
    private String chatGroupId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }
}
