package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "verifyotp" tag; PostParams maps them to the wire keys.
 */
public class VerifyOtpParamModel extends PostParamModel {

    private String mPhoneNumber;
    private String mOtp;
    /**
     * Named source here but mSource in SendOtpParamModel. The getter follows this class's name.
     */
    private String source;

    public String getmPhoneNumber() {
        return mPhoneNumber;
    }

    public String getmOtp() {
        return mOtp;
    }

    public String getSource() {
        return source;
    }
}
