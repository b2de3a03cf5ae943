package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "loginAgree" tag; PostParams maps them to the wire keys.
 */
public class LoginAgreeParamModel extends PostParamModel {

    /**
     * Separate from the inherited mUserId. Setting one leaves the other null.
     */
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
