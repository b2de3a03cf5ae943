package com.qualalia.rhealthpartner.sqlite_room_db.entities;

/**
 * One text message exchanged during a video call.
 */
public class VideoCallTextChat {

    public Boolean mRemote;
    public String message;
    public String dateTime;
    private String senderId;

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
