/*
 * Packages one outgoing chat message: the sender, the chat group, a prescription flag, the text
 * and a hospital id. Each is a String with a getter and setter.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "saveChat" tag; PostParams maps them to the wire keys.
 */
public class SaveChatMessageParamModel extends PostParamModel {

    private String userId;
    private String chatGroupId;
    /**
     * The prescription flag is a String, not a boolean, so its value is whatever text the caller
     * sets, and nothing converts it.
     */
    private String isPrescription;
    private String message;
    /**
     * mStrHospitalId sits beside the inherited mHospitalId, and the two are separate fields that
     * are set independently.
     */
    private String mStrHospitalId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(String chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public String getIsPrescription() {
        return isPrescription;
    }

    public void setIsPrescription(String isPrescription) {
        this.isPrescription = isPrescription;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getmStrHospitalId() {
        return mStrHospitalId;
    }

    public void setmStrHospitalId(String mStrHospitalId) {
        this.mStrHospitalId = mStrHospitalId;
    }
}
