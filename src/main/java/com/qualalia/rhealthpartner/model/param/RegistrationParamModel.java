/*
 * Carries sign-up details: names, email, phone number, a one-time code, a branch, a membership
 * number, hospital name, site id and source, all as Strings.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "fragment_register" tag; PostParams maps them to the wire keys.
 */
public class RegistrationParamModel extends PostParamModel {

    private String mFirstName;
    private String mLastName;
    private String mEmailID;
    private String mPhonenumber;
    private String mOtp;
    private String mBranch;
    private String mMembershipNumber;
    private String mHospitalName;
    private String mSiteId;
    private String mSource;

    /**
     * Each of the ten fields is read through a getter only. This class declares no setter, so its
     * getters return whatever the fields hold, which is null by default.
     */
    public String getmFirstName() {
        return mFirstName;
    }

    public String getmLastName() {
        return mLastName;
    }

    public String getmEmailID() {
        return mEmailID;
    }

    public String getmPhonenumber() {
        return mPhonenumber;
    }

    public String getmOtp() {
        return mOtp;
    }

    public String getmBranch() {
        return mBranch;
    }

    public String getmMembershipNumber() {
        return mMembershipNumber;
    }

    public String getmHospitalName() {
        return mHospitalName;
    }

    public String getmSiteId() {
        return mSiteId;
    }

    public String getmSource() {
        return mSource;
    }
}
