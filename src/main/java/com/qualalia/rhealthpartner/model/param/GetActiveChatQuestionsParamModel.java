package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "getChatQuestions" and "getOldChatQuestions" tags; PostParams maps them to the wire keys.
 */
public class GetActiveChatQuestionsParamModel extends PostParamModel {

    /**
     * Shared by two tags. userId and hospitalId are independent of the inherited mUserId and
     * mHospitalId.
     */
    private String userId;
    private String hospitalId;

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
}
