package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "sendChatAsMail" tag; PostParams maps them to the wire keys.
 */
public class SendChatAsMailParamModel extends PostParamModel {

    /**
     * Independent of the inherited mUserId and mGroupId. Each holds its own value.
     */
    private String userId;
    private String chatGroupId;

    public String getUserId() {
        return userId;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }
}
