/*
 * Carries sign-in input: an email, a password, a type string and a site id. Each is stored as
 * given and returned unchanged.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "fragment_login" and "save_password" tags; PostParams maps them to the wire keys.
 */
public class LoginParamModel extends PostParamModel {

    /**
     * None of these setters touch the inherited mGroupId, mUserId or mHospitalId, which stay null
     * unless set through PostParamModel's setters.
     */
    private String mEmail;
    private String mPassword;
    private String mType;
    private String mSiteId;

    public String getmEmail() {
        return mEmail;
    }

    public void setmEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public String getmPassword() {
        return mPassword;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmSiteId() {
        return mSiteId;
    }

    public void setmSiteId(String mSiteId) {
        this.mSiteId = mSiteId;
    }
}
