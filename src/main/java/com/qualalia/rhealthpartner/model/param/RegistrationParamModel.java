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

    public String getmFirstName() {
        return mFirstName;
    }

    public void setmFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public String getmLastName() {
        return mLastName;
    }

    public void setmLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public String getmEmailID() {
        return mEmailID;
    }

    public void setmEmailID(String mEmailID) {
        this.mEmailID = mEmailID;
    }

    public String getmPhonenumber() {
        return mPhonenumber;
    }

    public void setmPhonenumber(String mPhonenumber) {
        this.mPhonenumber = mPhonenumber;
    }

    public String getmOtp() {
        return mOtp;
    }

    public void setmOtp(String mOtp) {
        this.mOtp = mOtp;
    }

    public String getmBranch() {
        return mBranch;
    }

    public void setmBranch(String mBranch) {
        this.mBranch = mBranch;
    }

    public String getmMembershipNumber() {
        return mMembershipNumber;
    }

    public void setmMembershipNumber(String mMembershipNumber) {
        this.mMembershipNumber = mMembershipNumber;
    }

    public String getmHospitalName() {
        return mHospitalName;
    }

    public void setmHospitalName(String mHospitalName) {
        this.mHospitalName = mHospitalName;
    }

    public String getmSiteId() {
        return mSiteId;
    }

    public void setmSiteId(String mSiteId) {
        this.mSiteId = mSiteId;
    }

    public String getmSource() {
        return mSource;
    }

    public void setmSource(String mSource) {
        this.mSource = mSource;
    }
}
