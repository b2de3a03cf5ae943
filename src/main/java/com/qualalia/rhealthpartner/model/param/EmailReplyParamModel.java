/*
 * Gathers what a reply in a message thread needs: the sending user, the thread's group id, the
 * message text and attachments. Each is a String with a getter and setter and no checks.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "emailreply" tag; PostParams maps them to the wire keys.
 */
public class EmailReplyParamModel extends PostParamModel {

    private String userId;
    private String messageGroupId;
    private String emailMessages;
    /**
     * Attachments travel as a single String rather than a collection, so any grouping of several
     * files is up to whoever sets it.
     */
    private String emailAttachments;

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

    public String getEmailMessages() {
        return emailMessages;
    }

    public void setEmailMessages(String emailMessages) {
        this.emailMessages = emailMessages;
    }

    public String getEmailAttachments() {
        return emailAttachments;
    }

    public void setEmailAttachments(String emailAttachments) {
        this.emailAttachments = emailAttachments;
    }
}
