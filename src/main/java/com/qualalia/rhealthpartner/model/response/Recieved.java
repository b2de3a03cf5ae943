package com.qualalia.rhealthpartner.model.response;

/**
 * An inbox message thread (result.recieved[]).
 */
public class Recieved {

    private String messageGroupId;
    private String messageCount;
    private String isAttachment;
    private String senderName;
    private String subject;
    private String messageTime;

    public String getMessageGroupId() {
        return messageGroupId;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public String getIsAttachment() {
        return isAttachment;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessageTime() {
        return messageTime;
    }
}
