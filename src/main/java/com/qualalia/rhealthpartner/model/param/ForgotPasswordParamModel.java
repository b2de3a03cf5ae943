package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "forgotPassword" tag; PostParams maps them to the wire keys.
 */
public class ForgotPasswordParamModel extends PostParamModel {

    private String userName;
    /**
     * Stored as given. No check limits it to known type values, and it stays null until set.
     */
    private String mType;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }
}
