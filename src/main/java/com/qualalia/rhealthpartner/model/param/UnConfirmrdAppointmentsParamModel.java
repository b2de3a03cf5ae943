/*
 * Holds a doctor id, a site id and a function name for an unconfirmed-appointments request. Each
 * is set and read unchanged.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "unConfirmedAppointments" tag; PostParams maps them to the wire keys.
 */
public class UnConfirmrdAppointmentsParamModel extends PostParamModel {

    private String doctorId;
    private String siteId;
    /**
     * functionName is only stored and returned, and nothing in this class acts on its value.
     */
    private String functionName;

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
