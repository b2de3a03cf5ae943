/*
 * Scopes a health-file listing by user, patient and hospital ids. These are underscored String
 * fields with plain accessors and no default other than null.
 */
package com.qualalia.rhealthpartner.model.param;

/**
 * Request fields for the "healthFileList" tag; PostParams maps them to the wire keys.
 */
public class HealthFilesParamModel extends PostParamModel {

    /**
     * users_Id is a different field from the inherited mUserId, and the two are not kept in step.
     */
    private String users_Id;
    private String patient_Id;
    private String hospital_Id;

    public String getUsers_Id() {
        return users_Id;
    }

    public void setUsers_Id(String users_Id) {
        this.users_Id = users_Id;
    }

    public String getPatient_Id() {
        return patient_Id;
    }

    public void setPatient_Id(String patient_Id) {
        this.patient_Id = patient_Id;
    }

    public String getHospital_Id() {
        return hospital_Id;
    }

    public void setHospital_Id(String hospital_Id) {
        this.hospital_Id = hospital_Id;
    }
}
