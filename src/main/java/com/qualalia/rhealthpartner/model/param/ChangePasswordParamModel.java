package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "changePassword" tag; PostParams maps them to the wire keys.
 */
public class ChangePasswordParamModel extends PostParamModel {

    private String userId;
    /**
     * Both passwords are sent as POST form fields. No checks are made here.
     */
    private String currentPassword;
    private String newPassword;

    public String getUserId() {
        return userId;
    }

    public String getCurrentPassword() {
        return currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
