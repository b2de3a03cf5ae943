package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "saveChatPayment" tag; PostParams maps them to the wire keys.
 */
public class SaveChatPaymentParamModel extends PostParamModel {

    private String hospitalId;
    private String userId;
    private String amount;
    private String paymentId;

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
