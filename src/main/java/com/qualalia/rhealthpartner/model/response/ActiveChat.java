package com.qualalia.rhealthpartner.model.response;

/**
 * A chat row of the chat lists.
 */
public class ActiveChat {

    private String modifiedOn;
    private String unreadCount;
    private String memberName;
    private String message;
    private String spImagename;
    private String createdOn;
    private String chatGroupId;
    private String hospitalId;

    public String getModifiedOn() {
        return modifiedOn;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMessage() {
        return message;
    }

    public String getSpImagename() {
        return spImagename;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getHospitalId() {
        return hospitalId;
    }
}
