package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "getAllNotifications" tag; PostParams maps them to the wire keys.
 */
public class GetAllNotificationsParamModel extends PostParamModel {

    /**
     * Distinct from the inherited mUserId. Each keeps only what its own setter stored.
     */
    private String mUsers_Id;

    public String getmUsers_Id() {
        return mUsers_Id;
    }

    public void setmUsers_Id(String mUsers_Id) {
        this.mUsers_Id = mUsers_Id;
    }
}
