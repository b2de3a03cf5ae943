package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "rejectAppointment" tag; PostParams maps them to the wire keys.
 */
public class RejectAppointmentParamModel extends PostParamModel {

    private String appointmentId;
    /**
     * functionName is carried as plain data. Nothing here restricts which names are accepted.
     */
    private String functionName;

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
}
