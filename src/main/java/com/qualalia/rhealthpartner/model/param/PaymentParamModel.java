package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "payment" tag; PostParams maps them to the wire keys.
 */
public class PaymentParamModel extends PostParamModel {

    /**
     * Independent of the inherited mHospitalId. The two may hold different values.
     */
    private String hospitalId;

    public String getHospitalId() {
        return hospitalId;
    }
}
