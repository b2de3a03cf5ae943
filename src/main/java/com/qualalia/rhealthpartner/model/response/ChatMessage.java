package com.qualalia.rhealthpartner.model.response;

/**
 * A message of a chat group.
 */
public class ChatMessage {

    private String senderId;
    private String message;
    private String createdOn;

    public String getSenderId() {
        return senderId;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedOn() {
        return createdOn;
    }
}
