package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "emailViewDetails" tag; PostParams maps them to the wire keys.
 */
public class EmailViewDetailsParamModel extends PostParamModel {

    private String userId;
    /**
     * Its own field, independent of the inherited mGroupId. Setting one leaves the other null.
     */
    private String messageGroupId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public void setMessageGroupId(String messageGroupId) {
        this.messageGroupId = messageGroupId;
    }
}
