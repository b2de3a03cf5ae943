package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "sendotp" tag; PostParams maps them to the wire keys.
 */
public class SendOtpParamModel extends PostParamModel {

    private String mSource;
    /**
     * The phone number is raw text. No format or country-code check happens here.
     */
    private String mPhoneNumber;

    public String getmSource() {
        return mSource;
    }

    public String getmPhoneNumber() {
        return mPhoneNumber;
    }
}
