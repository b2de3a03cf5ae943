/*
 * Holds the filters for a list request: a hospital id, max and offset values, a search string and
 * a user id. Each is a String with a getter and setter.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "getPatientList", "getHospitalList" and "getAppointmentPatientList" tags; PostParams maps them to the wire keys.
 */
public class PatientListParamModel extends PostParamModel {

    private String hospitalId;
    /**
     * max and offset are text, not numbers, so a value like 20 is set as "20", and nothing here
     * parses or bounds them.
     */
    private String max;
    private String offset;
    private String search;
    private String userId;

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
