package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "markNotificationAsRead" tag; PostParams maps them to the wire keys.
 */
public class MarkNotificationReadParamModel extends PostParamModel {

    /**
     * The one field specific to this tag. It stays null until the setter is called.
     */
    private String mNotificationId;

    public String getmNotificationId() {
        return mNotificationId;
    }

    public void setmNotificationId(String mNotificationId) {
        this.mNotificationId = mNotificationId;
    }
}
