package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "sendChatAsMail" tag; PostParams maps them to the wire keys.
 */
public class SendChatAsMailParamModel extends PostParamModel {

    private String userId;
    private String chatGroupId;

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
}
