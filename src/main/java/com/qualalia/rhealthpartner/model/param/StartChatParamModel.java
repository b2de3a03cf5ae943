package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "startChat" tag; PostParams maps them to the wire keys.
 */
public class StartChatParamModel extends PostParamModel {

    private String hospitalId;
    private String userId;
    /**
     * paymentId and chatGroupId are this class's own fields. chatGroupId does not read or write
     * the inherited mGroupId.
     */
    private String paymentId;
    private String chatGroupId;
    private String doctorId;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    public String getDoctorId() {
        return doctorId;
    }
}
