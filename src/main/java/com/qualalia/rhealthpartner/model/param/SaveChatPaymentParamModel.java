package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "saveChatPayment" tag; PostParams maps them to the wire keys.
 */
public class SaveChatPaymentParamModel extends PostParamModel {

    private String hospitalId;
    private String userId;
    /**
     * The amount is kept as text, so no rounding, parsing or currency handling happens in this
     * class.
     */
    private String amount;
    private String paymentId;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAmount() {
        return amount;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
