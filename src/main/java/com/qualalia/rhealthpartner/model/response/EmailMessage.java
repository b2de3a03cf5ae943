package com.qualalia.rhealthpartner.model.response;

/**
 * One message of an e-mail thread (result.messages[]).
 */
public class EmailMessage {

    private String senderName;
    private String message;
    private String messageTime;
    private String attachment;

    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getAttachment() {
        return attachment;
    }
}
