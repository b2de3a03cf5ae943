/*
 * Holds the inputs for starting a video chat: doctor and schedule ids, free and session-based
 * flags, a card id, a request source, a session chat number and a call type.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "videoStartChat" tag; PostParams maps them to the wire keys.
 */
public class StartVideoChatParamModel extends PostParamModel {

    /**
     * All eight fields are read-only through this class. Flags such as isFree are Strings, so they
     * carry whatever text was stored and are null by default.
     */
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

    public String getDoctorVideoscheduleId() {
        return doctorVideoscheduleId;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getIsSessionBased() {
        return isSessionBased;
    }

    public String getCardId() {
        return cardId;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public String getSessionChatNo() {
        return sessionChatNo;
    }

    public String getCallType() {
        return callType;
    }
}
