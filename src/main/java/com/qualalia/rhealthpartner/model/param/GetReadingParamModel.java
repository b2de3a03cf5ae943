package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "get_readings" tag; PostParams maps them to the wire keys.
 */
public class GetReadingParamModel extends PostParamModel {

    /**
     * These underscore-named fields are independent of the inherited mHospitalId and mUserId. Each
     * keeps only its own setter's value.
     */
    private String hospital_Id;
    private String users_Id;

    public String getHospital_Id() {
        return hospital_Id;
    }

    public void setHospital_Id(String hospital_Id) {
        this.hospital_Id = hospital_Id;
    }

    public String getUsers_Id() {
        return users_Id;
    }

    public void setUsers_Id(String users_Id) {
        this.users_Id = users_Id;
    }
}
