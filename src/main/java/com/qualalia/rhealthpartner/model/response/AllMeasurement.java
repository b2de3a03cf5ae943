package com.qualalia.rhealthpartner.model.response;

import java.io.Serializable;

/**
 * One reading; Serializable as it travels in the "tempArrayDetailsList" extra.
 */
public class AllMeasurement implements Serializable {

    private String measuredValue;
    private String measuredSession;
    private String measuredTime;

    public String getMeasuredValue() {
        return measuredValue;
    }

    public String getMeasuredSession() {
        return measuredSession;
    }

    public String getMeasuredTime() {
        return measuredTime;
    }
}
