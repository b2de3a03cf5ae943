/*
 * Carries the values for accepting an appointment, on top of whatever PostParamModel holds. Every
 * field, including the rates and the two flags, is a String, because CustomLoader posts a Map of
 * String to String. The class does no parsing or validation.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "acceptAppointment" tag; PostParams maps them to the wire keys.
 */
public class AcceptAppointmentParamModel extends PostParamModel {

    /**
     * Every field starts as null and keeps that value until its setter is called, so a field the
     * caller does not set reaches PostParams as null.
     */
    private String appointmentId;
    private String functionName;
    private String appointmentDate;
    private String appointmentTime;
    private String siteId;
    /**
     * The audio and regular rates are kept as text, so no numeric format or range is checked here.
     */
    private String ratePerSession;
    private String ratePerSessionAudio;
    /**
     * The flags are Strings rather than booleans, so the caller chooses the exact text that goes
     * into the request.
     */
    private String isConfirmAndDeduct;
    private String isReferralWithOtp;

    /**
     * The getters return the stored value unchanged, and the setters accept any value, including
     * null and the empty string.
     */
    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getRatePerSession() {
        return ratePerSession;
    }

    public void setRatePerSession(String ratePerSession) {
        this.ratePerSession = ratePerSession;
    }

    public String getRatePerSessionAudio() {
        return ratePerSessionAudio;
    }

    public void setRatePerSessionAudio(String ratePerSessionAudio) {
        this.ratePerSessionAudio = ratePerSessionAudio;
    }

    public String getIsConfirmAndDeduct() {
        return isConfirmAndDeduct;
    }

    public void setIsConfirmAndDeduct(String isConfirmAndDeduct) {
        this.isConfirmAndDeduct = isConfirmAndDeduct;
    }

    public String getIsReferralWithOtp() {
        return isReferralWithOtp;
    }

    public void setIsReferralWithOtp(String isReferralWithOtp) {
        this.isReferralWithOtp = isReferralWithOtp;
    }
}
