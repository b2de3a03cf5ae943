/*
 * Holds one appointment record read from JSON by Gson, with each field bound to a key by
 * @SerializedName. Identifiers, times and flags are boxed Integer, Long and Boolean values. A key
 * missing from the response leaves the field null, and unboxing that null into int, long or
 * boolean throws NullPointerException. Rates stay as text and need parsing. The accessors store
 * and return values unchanged.
 */
package com.qualalia.rhealthpartner.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnConfirmedAppointments implements Serializable {

    /**
     * id and appId come from two separate keys, both read as Integer. Gson fails with
     * JsonSyntaxException if either holds a fraction such as 3.5 or a number beyond int range.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("patientName")
    @Expose
    private String patientName;
    @SerializedName("appointmentType")
    @Expose
    private String appointmentType;
    @SerializedName("attachment")
    @Expose
    private String attachment;
    /**
     * A Long, so any JSON whole number within long range fits. getAppTime returns null when the
     * key is absent, which must be checked before unboxing.
     */
    @SerializedName("appTime")
    @Expose
    private Long appTime;
    @SerializedName("avgChatTime")
    @Expose
    private Integer avgChatTime;
    @SerializedName("isSessionBased")
    @Expose
    private Boolean isSessionBased;
    @SerializedName("requestedDate")
    @Expose
    private String requestedDate;
    @SerializedName("isDoctorInitiated")
    @Expose
    private Boolean isDoctorInitiated;
    @SerializedName("hospitalName")
    @Expose
    private String hospitalName;
    @SerializedName("ratePerSession")
    @Expose
    private String ratePerSession;
    /**
     * The annotation values "ratePesSessionAudio" and "ratePerMinut" must keep this exact spelling
     * to match the response keys. The accessor names mirror that spelling.
     */
    @SerializedName("ratePesSessionAudio")
    @Expose
    private String ratePesSessionAudio;
    @SerializedName("ratePerMinut")
    @Expose
    private String ratePerMinut;
    /**
     * An Integer, not a Boolean. A JSON true under this key makes Gson fail with
     * JsonSyntaxException, and callers compare the number instead of testing truth.
     */
    @SerializedName("hasAudioChat")
    @Expose
    private Integer hasAudioChat;
    @SerializedName("appId")
    @Expose
    private Integer appId;
    @SerializedName("appointmentDate")
    @Expose
    private String appointmentDate;


    public String getRatePerSession() {
        return ratePerSession;
    }

    public void setRatePerSession(String ratePerSession) {
        this.ratePerSession = ratePerSession;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public Integer getAppId() {
        return appId;
    }

    public void setAppId(Integer appId) {
        this.appId = appId;
    }

    public String getRatePerMinut() {
        return ratePerMinut;
    }

    public void setRatePerMinut(String ratePerMinut) {
        this.ratePerMinut = ratePerMinut;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getRequestedDate() {
        return requestedDate;
    }

    public void setRequestedDate(String requestedDate) {
        this.requestedDate = requestedDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getAvgChatTime() {
        return avgChatTime;
    }

    public void setAvgChatTime(Integer avgChatTime) {
        this.avgChatTime = avgChatTime;
    }

    /**
     * Returns a boxed Boolean. Boolean.TRUE.equals(getIsDoctorInitiated()) treats an absent key as
     * false without a NullPointerException.
     */
    public Boolean getIsDoctorInitiated() {
        return isDoctorInitiated;
    }

    public void setIsDoctorInitiated(Boolean isDoctorInitiated) {
        this.isDoctorInitiated = isDoctorInitiated;
    }

    public String getRatePesSessionAudio() {
        return ratePesSessionAudio;
    }

    public void setRatePesSessionAudio(String ratePesSessionAudio) {
        this.ratePesSessionAudio = ratePesSessionAudio;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public Boolean getIsSessionBased() {
        return isSessionBased;
    }

    public void setIsSessionBased(Boolean isSessionBased) {
        this.isSessionBased = isSessionBased;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public Long getAppTime() {
        return appTime;
    }

    public void setAppTime(Long appTime) {
        this.appTime = appTime;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public Integer getHasAudioChat() {
        return hasAudioChat;
    }

    public void setHasAudioChat(Integer hasAudioChat) {
        this.hasAudioChat = hasAudioChat;
    }

}
