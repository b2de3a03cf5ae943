package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "videoStartChat" tag; PostParams maps them to the wire keys.
 */
public class StartVideoChatParamModel extends PostParamModel {

    private String doctorId;
    private String doctorVideoscheduleId;
    private String isFree;
    private String isSessionBased;
    private String cardId;
    private String requestFrom;
    private String sessionChatNo;
    private String callType;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorVideoscheduleId() {
        return doctorVideoscheduleId;
    }

    public void setDoctorVideoscheduleId(String doctorVideoscheduleId) {
        this.doctorVideoscheduleId = doctorVideoscheduleId;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getIsSessionBased() {
        return isSessionBased;
    }

    public void setIsSessionBased(String isSessionBased) {
        this.isSessionBased = isSessionBased;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    public String getSessionChatNo() {
        return sessionChatNo;
    }

    public void setSessionChatNo(String sessionChatNo) {
        this.sessionChatNo = sessionChatNo;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }
}
