package com.qualalia.rhealthpartner.model.response;

/**
 * One of the doctor's hospitals (result.hospitalList[]).
 */
public class Hospital {

    private String hospitalId;
    private String hospitalName;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }
}
