package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "searchPatient" tag; PostParams maps them to the wire keys.
 */
public class SearchParamModel extends PostParamModel {

    private String hospitalId;
    /**
     * The keyword is stored as given. No trimming or empty check happens here.
     */
    private String keyword;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getKeyword() {
        return keyword;
    }
}
