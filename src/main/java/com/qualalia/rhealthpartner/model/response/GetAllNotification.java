package com.qualalia.rhealthpartner.model.response;

/**
 * A notification row; isRead "1" means read.
 */
public class GetAllNotification {

    private String notificationId;
    private String isRead;
    private String senderImage;
    private String message;
    private String dateTime;

    public String getNotificationId() {
        return notificationId;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }
}
